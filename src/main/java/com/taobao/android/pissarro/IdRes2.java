package com.taobao.android.pissarro;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class IdRes2 {
    public static final int bottom_container = R.id.bottom_container;
    public static final int ensure = R.id.ensure;
    public static final int gpuImage = R.id.gpuImage;
    public static final int viewpager = R.id.viewpager;
}
