package com.taobao.taopai.business.degrade.camera;

/** Focus on a point of the fallback recorder's camera view. */
public interface AutoFocusSupport {

    interface AutoFocusCallback {
        void onAutoFocus(boolean success);
    }
}
