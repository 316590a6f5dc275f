// Stand-in for the media SDK's length value (UnitFloat): a number with its unit, filled in by getProperty.
package com.taobao.tixel.dom.value;

public class UnitFloat {
    public float value;
    public int unitType;
}
