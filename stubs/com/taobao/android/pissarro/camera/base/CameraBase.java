// Stand-in for the image SDK's camera base (the pissarro camera module's CameraBase): the handler a camera view
// calls when the device fails.
package com.taobao.android.pissarro.camera.base;

public abstract class CameraBase {
    public interface ExceptionHandler {
        void onHandleException();
    }
}
