package com.taobao.taopai.stage;

/**
 * Root element of a stage's scene; the stage renders its tree of elements.
 */
public class SceneElement extends Element {

    @Override
    public long createNativeHandle() {
        return nInitialize();
    }

    private static native long nInitialize();
}
