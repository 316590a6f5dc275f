// Stand-in for the code-scan SDK's camera manager (com.taobao.ma.camera): opens the back camera on the
// preview surface and hands preview frames to a callback, through android.hardware.Camera.
package com.taobao.ma.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

public class c {
    private final Context context;
    private Camera camera;

    public c(Context context) {
        this.context = context;
    }

    public Camera getCamera() {
        return camera;
    }

    public void openDriver(SurfaceHolder holder) throws Exception {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new Exception("no camera");
            }
        }
        camera.setPreviewDisplay(holder);
    }

    public void startPreview() {
        if (camera != null) {
            camera.startPreview();
        }
    }

    /** Every preview frame goes to the callback; null stops the frames. */
    public void requestPreviewFrame(Camera.PreviewCallback callback) {
        if (camera != null) {
            camera.setPreviewCallback(callback);
        }
    }

    public void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    public void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }
}
