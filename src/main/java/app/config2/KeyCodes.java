/*
 * Declares twenty-three int constants, 101 through 123, inside an annotation type, where fields
 * are implicitly public static final. SOURCE retention means the annotation itself is dropped by
 * the compiler and never appears in class files.
 */
package app.config2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface KeyCodes {

  int keyCode101 = 101;
  int keyCode102 = 102;
  int keyCode103 = 103;
  int keyCode104 = 104;
  int keyCode105 = 105;
  int keyCode106 = 106;
  int keyCode107 = 107;
  int keyCode108 = 108;
  int keyCode109 = 109;
  int keyCode110 = 110;
  int keyCode111 = 111;
  int keyCode112 = 112;
  int keyCode113 = 113;
  int keyCode114 = 114;
  int keyCode115 = 115;
  int keyCode116 = 116;
  int keyCode117 = 117;
  int keyCode118 = 118;
  int keyCode119 = 119;
  int keyCode120 = 120;
  int keyCode121 = 121;
  int keyCode122 = 122;
  int keyCode123 = 123;

}
