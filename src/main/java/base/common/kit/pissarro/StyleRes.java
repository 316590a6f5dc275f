package base.common.kit.pissarro;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class StyleRes {
    public static final int Theme_AppBase_Light = R.style.Theme_AppBase_Light;
}
