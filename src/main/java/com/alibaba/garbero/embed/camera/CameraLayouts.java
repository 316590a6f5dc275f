package com.alibaba.garbero.embed.camera;

import com.taobao.kepler.R;

/** Layouts of the camera previews, taken from the generated R. */
public final class CameraLayouts {
    public static final int garbero_texture_view = R.layout.garbero_texture_view;
    public static final int garbero_gl_texture_view = R.layout.garbero_gl_texture_view;
}
