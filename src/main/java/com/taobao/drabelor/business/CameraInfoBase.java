package com.taobao.drabelor.business;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class CameraInfoBase {
    public static final int auth_camera_icon = R.drawable.auth_camera_icon;
}
