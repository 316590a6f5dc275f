package sdk.media.album.core;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class IdRes {
    public static final int camera_fragment = R.id.camera_fragment;
    public static final int close = R.id.close;
    public static final int dismiss_image = R.id.dismiss_image;
    public static final int image_container = R.id.image_container;
    public static final int scroll_view = R.id.scroll_view;
}
