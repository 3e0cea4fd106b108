/*
 * Integer ids for data-binding variables, the numbers a binding's setVariable receives as
 * variableId.
 */
package com.braravel.wayk;

public class BR {
  public static final int _all = 0;

  public static final int mViewModel = 1;
}
