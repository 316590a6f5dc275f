/*
 * Copies the generated ids of the album, camera and image grid views into static fields, so
 * callers in this package read them from one class.
 */
package sdk.pissarro.internal.core;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class IdRes2 {
    public static final int album_container = R.id.album_container;
    public static final int album_name = R.id.album_name;
    public static final int camera = R.id.camera;
    public static final int camera_toolbar = R.id.camera_toolbar;
    public static final int cancel = R.id.cancel;
    /**
     * Reads the same R.id.close as sdk.media.album.core.IdRes, so both fields hold one value; the
     * same goes for toolbar here and in the picker's IdRes2.
     */
    public static final int close = R.id.close;
    public static final int discrete_scroll_view = R.id.discrete_scroll_view;
    public static final int fragment_container = R.id.fragment_container;
    public static final int image_grid_fragment = R.id.image_grid_fragment;
    public static final int list = R.id.list;
    public static final int switch_camera = R.id.switch_camera;
    public static final int switch_flash = R.id.switch_flash;
    public static final int toolbar = R.id.toolbar;
    public static final int unfold = R.id.unfold;
}
