package lib.media.pissarro.core;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class IdRes2 {
    public static final int bottom_bar = R.id.bottom_bar;
    public static final int bottom_container = R.id.bottom_container;
    public static final int edit = R.id.edit;
    public static final int ensure = R.id.ensure;
    public static final int media_check = R.id.media_check;
    public static final int original = R.id.original;
    public static final int preview_bar_container = R.id.preview_bar_container;
    public static final int viewpager = R.id.viewpager;
}
