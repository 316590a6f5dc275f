/*
 * Base of the embedded camera implementation. It holds the state callback and the PreviewImpl
 * surface given at construction, and subclasses supply opening, preview, facing, aspect ratio,
 * focus, flash and capture. Results leave through the nested interfaces: open and close, a taken
 * picture or its error code, raw preview bytes with their format, size and rotation, or a texture
 * id with its shared EGL context and transform.
 */
package camerabase;

import android.hardware.Camera;
import android.view.View;

import com.alibaba.triver.embed.camera.base.AspectRatio;

import java.util.Set;

import javax.microedition.khronos.egl.EGLContext;

/** The camera behind the embedded camera view, with the callbacks it reports through. */
public abstract class CameraCallbacks {

    public interface CameraStateCallback {
        void onCameraOpened();

        void onCameraClosed();
    }

    public interface PictureCallback {
        void onPictureTaken(byte[] data);

        void onPictureError(int code, String msg);
    }

    public interface FrameCallback {
        void onPreviewFrame(byte[] data, int format, int width, int height, int rotation, int orientation,
                            boolean isFrontCamera);
    }

    public interface GlPreviewCallback {
        void onPreviewFrame(int textureId, EGLContext sharedContext, int width, int height, float[] textureTransform);
    }

    protected final CameraStateCallback mCallback;
    protected final PreviewImpl mPreview;

    public CameraCallbacks(CameraStateCallback callback, PreviewImpl preview) {
        mCallback = callback;
        mPreview = preview;
    }

    /**
     * The view comes from the preview, so mPreview must not be null when this is called.
     */
    public View getView() {
        return mPreview.getView();
    }

    public abstract boolean start();

    public abstract void startIfReady();

    public abstract void stop();

    public abstract void startPreview();

    public abstract void stopPreview();

    public abstract boolean isCameraOpened();

    public abstract boolean isCameraParamInit();

    public abstract void setFacing(int facing);

    public abstract int getFacing();

    public abstract Set<AspectRatio> getSupportedAspectRatios();

    public abstract boolean setAspectRatio(AspectRatio ratio);

    public abstract AspectRatio getAspectRatio();

    public abstract void setAutoFocus(boolean autoFocus);

    public abstract boolean getAutoFocus();

    public abstract void setFlash(int flash);

    public abstract int getFlash();

    public abstract void takePicture(PictureCallback pictureCallback);

    public abstract void setDisplayOrientation(int displayOrientation);

    public abstract void setOnFrameCallback(FrameCallback frameCallback);

    public abstract void setOnPreviewTextureCallback(GlPreviewCallback glPreviewCallback);

    public abstract void restoreTargetSizeToDefault();

    /**
     * A Size2 equals a Camera.Size with the same width and height, so a target can be matched
     * directly against sizes the legacy camera lists.
     */
    public abstract void setTargetPreviewSize(Size2 size);

    public abstract Camera getRealCamera();

    public abstract void updateCameraParam(Camera.Parameters params);
}
