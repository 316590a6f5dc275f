package com.taobao.taopai.stage;

/**
 * A scene element that only holds other elements.
 */
public class GroupElement extends Element {

    @Override
    public long createNativeHandle() {
        return nInitialize();
    }

    public void addChild(Element element) {
        appendChild(element);
    }

    public void removeChildren() {
        removeAllChildren();
    }

    private static native long nInitialize();
}
