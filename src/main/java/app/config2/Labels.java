/*
 * Groups forty-two String constants in an interface, where every field is implicitly public,
 * static and final. Each is initialized from a literal, making it a compile-time constant that the
 * compiler copies into any class referring to it, so changing a value means recompiling those
 * classes.
 */
package app.config2;

/**
 * Implementing this interface brings the names into scope unqualified; writing
 * Labels.placeholderNN works without implementing it.
 */
public interface Labels {

  String placeholder01 = "";

  String placeholder02 = "";

  String placeholder03 = "";

  String placeholder04 = "";

  String placeholder05 = "";

  String placeholder06 = "";

  String placeholder07 = "";

  String placeholder08 = "";

  String placeholder09 = "";

  String placeholder10 = "";

  String placeholder11 = "";

  String placeholder12 = "";

  String placeholder13 = "";

  String placeholder14 = "";

  String placeholder15 = "";

  String placeholder16 = "";

  String placeholder17 = "";

  String placeholder18 = "";

  String placeholder19 = "";

  String placeholder20 = "";

  String placeholder21 = "";

  String placeholder22 = "";

  String placeholder23 = "";

  String placeholder24 = "";

  String placeholder25 = "";

  String placeholder26 = "";

  String placeholder27 = "";

  String placeholder28 = "";

  String placeholder29 = "";

  String placeholder30 = "";

  String placeholder31 = "";

  String placeholder32 = "";

  String placeholder33 = "";

  String placeholder34 = "";

  String placeholder35 = "";

  String placeholder36 = "";

  String placeholder37 = "";

  String placeholder38 = "";

  String placeholder39 = "";

  String placeholder40 = "";

  String placeholder41 = "";

  String placeholder42 = "";
}
