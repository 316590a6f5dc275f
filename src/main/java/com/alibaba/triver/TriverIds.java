package com.alibaba.triver;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class TriverIds {
    public static final int loading = R.id.loading;
}
