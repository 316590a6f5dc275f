package lib.media.pissarro.sdk;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class StringRes {
    public static final int pissarro_all_photos = R.string.pissarro_all_photos;
}
