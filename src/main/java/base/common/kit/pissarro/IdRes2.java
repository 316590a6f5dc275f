/*
 * Copies view ids from the generated R class into public static final fields of the same names, so
 * code in this package can refer to them through IdRes2; each value is exactly the R.id entry of
 * that name.
 */
package base.common.kit.pissarro;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class IdRes2 {
    /**
     * Each field name matches its resource name letter for letter, odd spellings such as
     * check_fliter and the camelCase stickerIds included; a field renamed here no longer matches
     * its layout id by name, though its value is unchanged.
     */
    public static final int album = R.id.album;
    public static final int bitmap_height = R.id.bitmap_height;
    public static final int bitmap_width = R.id.bitmap_width;
    public static final int camera = R.id.camera;
    public static final int camera_or_gallery = R.id.camera_or_gallery;
    public static final int cancel = R.id.cancel;
    public static final int check_cropper = R.id.check_cropper;
    public static final int check_fliter = R.id.check_fliter;
    public static final int check_graffiti = R.id.check_graffiti;
    public static final int check_mosaic = R.id.check_mosaic;
    public static final int check_pose = R.id.check_pose;
    public static final int check_sticker = R.id.check_sticker;
    public static final int cropview = R.id.cropview;
    public static final int edit = R.id.edit;
    public static final int edit_ratio_x = R.id.edit_ratio_x;
    public static final int edit_ratio_y = R.id.edit_ratio_y;
    public static final int ensure = R.id.ensure;
    public static final int facing_back = R.id.facing_back;
    public static final int facing_front = R.id.facing_front;
    public static final int facing_group = R.id.facing_group;
    public static final int fragment_container = R.id.fragment_container;
    public static final int multi_max = R.id.multi_max;
    public static final int preview = R.id.preview;
    public static final int radio_dialog = R.id.radio_dialog;
    public static final int radio_group_mode = R.id.radio_group_mode;
    public static final int radio_group_window = R.id.radio_group_window;
    public static final int radio_multi = R.id.radio_multi;
    public static final int radio_page = R.id.radio_page;
    public static final int radio_single = R.id.radio_single;
    /**
     * A new id needs its own line here mirroring the R.id entry, and an id removed from the
     * layouts makes its line fail to compile.
     */
    public static final int stickerIds = R.id.stickerIds;
    public static final int sticker_max = R.id.sticker_max;
    public static final int text = R.id.text;
    public static final int toolbar = R.id.toolbar;
}
