package com.taobao.kepler.host;

import com.taobao.tixel.graphics.opengl.NativeDraw2D;
import com.taobao.tixel.graphics.opengl.NativeDraw2DContext;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.ByteBuffer;

/**
 * Stand-in for the native 2D draw library (a renderer, with no library under Robolectric): one instance, one
 * context, a 64-byte parameter block on 1-byte alignment; draws and disposals do nothing.
 */
@Implements(NativeDraw2D.class)
public class ShadowNativeDraw2D {

    @Implementation
    protected static long nGetInstance(int version) {
        return 1;
    }

    @Implementation
    protected static int nQueryInteger(long draw, int parameter) {
        return parameter == 2 ? 64 : 1;
    }

    @Implementation
    protected static long nCreateContext(long draw, ByteBuffer buffer, int shaderCapability) {
        return 1;
    }

    @Implements(NativeDraw2DContext.class)
    public static class ShadowContext {
    }
}
