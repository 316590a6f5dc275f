package sdk.media.picker.core;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class StyleRes {
    public static final int Theme_AppBase_Dracula = R.style.Theme_AppBase_Dracula;
}
