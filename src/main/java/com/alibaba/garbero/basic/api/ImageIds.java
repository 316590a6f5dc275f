package com.alibaba.garbero.basic.api;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class ImageIds {
    public static final int location_icon_2x = R.drawable.location_icon_2x;
    public static final int search_icon = R.drawable.search_icon;
}
