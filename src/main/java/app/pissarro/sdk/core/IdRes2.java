package app.pissarro.sdk.core;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class IdRes2 {
    public static final int divider = R.id.divider;
    public static final int group_image = R.id.group_image;
    public static final int group_item = R.id.group_item;
    public static final int recycler = R.id.recycler;
    public static final int sticker_imageView = R.id.sticker_imageView;
}
