package app.pissarro.sdk.core;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class DimenRes {
    public static final int pissarro_paster_grid_horizontal_spacing = R.dimen.pissarro_paster_grid_horizontal_spacing;
    public static final int pissarro_paster_grid_vertical_spacing = R.dimen.pissarro_paster_grid_vertical_spacing;
}
