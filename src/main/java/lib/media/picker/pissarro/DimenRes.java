package lib.media.picker.pissarro;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class DimenRes {
    public static final int pissarro_grid_spacing = R.dimen.pissarro_grid_spacing;
}
