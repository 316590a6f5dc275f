package com.alibaba.garbero.embed.camera;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class CameraIds {
    public static final int gl_texture_view = R.id.gl_texture_view;
}
