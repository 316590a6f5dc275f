package com.alibaba.triver.basic.api;

import com.taobao.kepler.R;

/** Style ids its callers read, taken from the generated R so they stay constant expressions. */
public final class GarberoStyles {
    public static final int TbBottomDialog = R.style.TbBottomDialog;
}
