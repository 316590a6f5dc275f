package com.taobao.kepler;

/**
 * Ids of the bindable properties that this app's layouts declare; the binding classes pass them to
 * setVariable and notifyPropertyChanged.
 */
public class BR {
  public static final int _all = 0;

  public static final int balanceCardShow = 1;

  public static final int loginShow = 2;

  public static final int onClick = 3;
}
