package pissarro.sdk.internal.core;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class StringRes {
    public static final int pissarro_album_total = R.string.pissarro_album_total;
    public static final int pissarro_maximum_pic = R.string.pissarro_maximum_pic;
}
