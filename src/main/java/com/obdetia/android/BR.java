/*
 * Declares one public constant, _all, set to zero, and nothing else.
 */
package com.obdetia.android;

public class BR {
  public static final int _all = 0;
}
