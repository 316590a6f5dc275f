package com.taobao.drabelor.business;

import com.taobao.kepler.R;

/** Theme attribute ids its callers read, taken from the generated R. */
public final class Attrs {
    public static final int custom_attr_color = R.attr.custom_attr_color;
}
