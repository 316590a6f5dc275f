package sdk.pissarro.internal.core;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class StringRes {
    public static final int pissarro_camera_permission_denied = R.string.pissarro_camera_permission_denied;
    public static final int pissarro_icon_light = R.string.pissarro_icon_light;
    public static final int pissarro_icon_light_auto = R.string.pissarro_icon_light_auto;
    public static final int pissarro_icon_light_forbid = R.string.pissarro_icon_light_forbid;
}
