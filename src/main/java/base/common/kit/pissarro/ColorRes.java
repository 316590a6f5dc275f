package base.common.kit.pissarro;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class ColorRes {
    public static final int pissarro_gray = R.color.pissarro_gray;
}
