package base.common.kit.pissarro;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class StringRes {
    public static final int pissarro_clip = R.string.pissarro_clip;
}
