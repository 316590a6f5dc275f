package com.taobao.taopai.stage;

/**
 * A scene element that plays one of the stage's built-in effects between its in and out points.
 */
public class LegacyEffectElement extends Element {

    @Override
    public long createNativeHandle() {
        return nInitialize();
    }

    public void setEffect(int effect) {
        ensureAlive();
        nSetEffect(handle, effect);
    }

    private static native long nInitialize();

    private static native void nSetEffect(long nativeInstance, int effect);
}
