package sdk.pissarro.internal.core;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class DimenRes {
    public static final int pissarro_horizontal_spacing = R.dimen.pissarro_horizontal_spacing;
    public static final int pissarro_vertical_spacing = R.dimen.pissarro_vertical_spacing;
}
