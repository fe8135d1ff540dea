package com.prisavia.nav;

/**
 * Data binding's BR ids. The bindings pass their variable ids as literals; only {@code _all} (a
 * change of the whole binding) is read by name.
 */
public class BR {
  /**
   * Id 0 stands for every property; it is the only id the mapper turns back into a name.
   */
  public static final int _all = 0;
}
