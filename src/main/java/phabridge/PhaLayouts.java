package phabridge;

import com.taobao.kepler.R;

/** Layout ids its callers read, taken from the generated R so they stay constant expressions. */
public final class PhaLayouts {
    public static final int pha_root_container = R.layout.pha_root_container;
}
