package sdk.media.picker.core;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class IdRes2 {
    public static final int anew = R.id.anew;
    public static final int apply = R.id.apply;
    public static final int edit = R.id.edit;
    public static final int preview = R.id.preview;
    public static final int toolbar = R.id.toolbar;
}
