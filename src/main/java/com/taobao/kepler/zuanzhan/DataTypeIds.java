/*
 * Integer ids for bindable variables: the binding classes compare setVariable's variableId against
 * them and pass them to notifyPropertyChanged.
 */
package com.taobao.kepler.zuanzhan;

public class DataTypeIds {
    public static final int _all = 0;
    public static final int accountDTO=1;
    public static final int adapter=2;
    public static final int adzoneDTO=3;
    public static final int crowdDTO=4;
    public static final int data=5;
    public static final int dataDTO=6;
    public static final int dataDTO1=7;
    public static final int dataDTO2=8;
    public static final int dataDTO3=9;
    public static final int profitAdapter=10;
    public static final int profitDTO=11;
}
