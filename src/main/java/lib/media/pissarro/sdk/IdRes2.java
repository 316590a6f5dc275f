/*
 * Re-exports the view ids listed below from the app's generated R class for code in this package.
 */
package lib.media.pissarro.sdk;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class IdRes2 {
    /**
     * Each field mirrors the R.id field of the same name. If an id is renamed or removed from the
     * layouts, this class fails to compile rather than failing at run time. Callers reading ids
     * through this class need no import of the app's R.
     */
    public static final int album_container = R.id.album_container;
    public static final int album_name = R.id.album_name;
    public static final int bottom_edit = R.id.bottom_edit;
    public static final int bottom_filter = R.id.bottom_filter;
    public static final int bottom_sticker = R.id.bottom_sticker;
    public static final int cancel = R.id.cancel;
    public static final int close = R.id.close;
    public static final int color_selector = R.id.color_selector;
    public static final int confirm = R.id.confirm;
    public static final int cut = R.id.cut;
    public static final int image_grid_fragment = R.id.image_grid_fragment;
    public static final int mosaic = R.id.mosaic;
    public static final int pen = R.id.pen;
    public static final int toolbar = R.id.toolbar;
    public static final int undo = R.id.undo;
    public static final int unfold = R.id.unfold;
}
