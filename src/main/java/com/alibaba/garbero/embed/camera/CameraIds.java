package com.alibaba.garbero.embed.camera;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class CameraIds {
    public static final int gl_texture_view = R.id.gl_texture_view;
    public static final int texture_view = R.id.texture_view;
    public static final int backend = R.id.backend;
    public static final int total = R.id.total;
}
