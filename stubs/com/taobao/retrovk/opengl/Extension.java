// Stands in for the GL extension names of the media SDK's OpenGL helper library (retrovk).
package com.taobao.retrovk.opengl;

public enum Extension {
    GL_EXT_draw_buffers,
    GL_OES_texture_3D,
    GL_EXT_multisampled_render_to_texture
}
