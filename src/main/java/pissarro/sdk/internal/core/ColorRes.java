package pissarro.sdk.internal.core;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class ColorRes {
    public static final int pissarro_orange = R.color.pissarro_orange;
}
