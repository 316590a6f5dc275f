package com.taobao.kepler;

/** Styleables its callers read, taken from the generated R (values/attrs_resids.xml). */
public final class AttrStyles {

    public static final class Styleable {
        public static final int[] KNavBar = R.styleable.KNavBar;
    }
}
