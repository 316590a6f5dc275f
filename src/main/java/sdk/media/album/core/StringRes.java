package sdk.media.album.core;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class StringRes {
    public static final int pissarro_album_rational_str = R.string.pissarro_album_rational_str;
    public static final int pissarro_camera_rational_str = R.string.pissarro_camera_rational_str;
}
