package lib.media.picker.pissarro;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class IdRes2 {
    public static final int cancel = R.id.cancel;
    public static final int confirm = R.id.confirm;
    public static final int crop_image = R.id.crop_image;
    public static final int ensure = R.id.ensure;
    public static final int grid = R.id.grid;
    public static final int original = R.id.original;
    public static final int preview = R.id.preview;
    public static final int reset = R.id.reset;
    public static final int rorate = R.id.rorate;
}
