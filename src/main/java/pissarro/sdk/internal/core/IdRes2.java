package pissarro.sdk.internal.core;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class IdRes2 {
    public static final int album_cover = R.id.album_cover;
    public static final int album_display_name = R.id.album_display_name;
    public static final int album_total = R.id.album_total;
    public static final int bottom_image = R.id.bottom_image;
    public static final int filter_image = R.id.filter_image;
    public static final int filter_name = R.id.filter_name;
    public static final int image = R.id.image;
    public static final int media_check = R.id.media_check;
    public static final int media_image = R.id.media_image;
}
