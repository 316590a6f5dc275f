// Stand-in for the GL renderer's shader-capability marker (retrovk.opengl.ShaderCapability): an int of feature bits.
package com.taobao.retrovk.opengl;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ShaderCapability {
}
