package lib.media.picker.pissarro;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class StringRes {
    public static final int pissarro_ensure = R.string.pissarro_ensure;
    public static final int pissarro_ensure_number = R.string.pissarro_ensure_number;
}
