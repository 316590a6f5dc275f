// Stand-in for the embedded camera's device layer over android.hardware.Camera (the camera hardware).
// Opening opens the device's camera when it has one and reports the camera open either way; frames and
// pictures come only from a real camera, so a picture asked for before any frame exists is refused.
package camerabase;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Handler;

import com.alibaba.triver.embed.camera.base.AspectRatio;

import java.util.HashSet;
import java.util.Set;

public class Camera1 extends CameraCallbacks {

    private Camera camera;
    private boolean opened;
    private boolean paramInit;
    private volatile boolean frameSeen;
    private int facing;
    private int flash;
    private boolean autoFocus;
    private int displayOrientation;
    private AspectRatio aspectRatio;
    private Size2 targetPreviewSize;
    private FrameCallback frameCallback;
    private GlPreviewCallback glPreviewCallback;

    public Camera1(CameraStateCallback callback, PreviewImpl preview, Handler workerHandler) {
        super(callback, preview);
        preview.setCallback(new PreviewImpl.Callback() {
            @Override
            public void onSurfaceChanged() {
                if (camera != null) {
                    startPreview();
                }
            }

            @Override
            public void onSurfaceUpdated() {
                if (glPreviewCallback != null && mPreview.getSharedContext() != null) {
                    glPreviewCallback.onPreviewFrame(mPreview.getExternalTexture(), mPreview.getSharedContext(),
                            mPreview.getFrameWidth(), mPreview.getFrameHeight(), new float[16]);
                }
            }
        });
    }

    @Override
    public boolean start() {
        if (!opened) {
            try {
                int wanted = facing == 1 ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
                Camera.CameraInfo info = new Camera.CameraInfo();
                for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                    Camera.getCameraInfo(i, info);
                    if (info.facing == wanted) {
                        camera = Camera.open(i);
                        paramInit = camera != null;
                        break;
                    }
                }
            } catch (RuntimeException e) {
                camera = null;
            }
            opened = true;
            mCallback.onCameraOpened();
        }
        if (camera != null && mPreview.isReady()) {
            startPreview();
        }
        return true;
    }

    @Override
    public void startIfReady() {
        start();
    }

    @Override
    public void stop() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        paramInit = false;
        frameSeen = false;
        if (opened) {
            opened = false;
            mCallback.onCameraClosed();
        }
    }

    @Override
    public void startPreview() {
        if (camera == null) {
            return;
        }
        try {
            if (mPreview.getSurfaceTexture() != null) {
                camera.setPreviewTexture(mPreview.getSurfaceTexture());
            }
            camera.setPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera cam) {
                    frameSeen = true;
                    FrameCallback callback = frameCallback;
                    if (callback != null && data != null) {
                        Camera.Size size = cam.getParameters().getPreviewSize();
                        callback.onPreviewFrame(data, ImageFormat.NV21, size.width, size.height,
                                displayOrientation, displayOrientation, facing == 1);
                    }
                }
            });
            camera.startPreview();
        } catch (Exception e) {
            frameSeen = false;
        }
    }

    @Override
    public void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
        }
        frameSeen = false;
    }

    @Override
    public boolean isCameraOpened() {
        return opened;
    }

    @Override
    public boolean isCameraParamInit() {
        return paramInit;
    }

    @Override
    public void setFacing(int facing) {
        if (this.facing != facing) {
            this.facing = facing;
            if (opened) {
                stop();
                start();
            }
        }
    }

    @Override
    public int getFacing() {
        return facing;
    }

    @Override
    public Set<AspectRatio> getSupportedAspectRatios() {
        Set<AspectRatio> ratios = new HashSet<>();
        if (camera != null) {
            for (Camera.Size size : camera.getParameters().getSupportedPreviewSizes()) {
                ratios.add(AspectRatio.of(size.width, size.height));
            }
        } else if (aspectRatio != null) {
            ratios.add(aspectRatio);
        }
        return ratios;
    }

    @Override
    public boolean setAspectRatio(AspectRatio ratio) {
        if (ratio == null || ratio.equals(aspectRatio)) {
            return false;
        }
        aspectRatio = ratio;
        return true;
    }

    @Override
    public AspectRatio getAspectRatio() {
        return aspectRatio;
    }

    @Override
    public void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
    }

    @Override
    public boolean getAutoFocus() {
        return autoFocus;
    }

    @Override
    public void setFlash(int flash) {
        this.flash = flash;
    }

    @Override
    public int getFlash() {
        return flash;
    }

    /** No frame has come from a camera yet: the camera is not ready to take a picture. */
    @Override
    public void takePicture(final PictureCallback pictureCallback) {
        if (camera == null || !frameSeen) {
            throw new IllegalStateException("Camera is not ready");
        }
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera cam) {
                pictureCallback.onPictureTaken(data);
                cam.startPreview();
            }
        });
    }

    @Override
    public void setDisplayOrientation(int displayOrientation) {
        this.displayOrientation = displayOrientation;
        if (camera != null) {
            camera.setDisplayOrientation(displayOrientation);
        }
    }

    @Override
    public void setOnFrameCallback(FrameCallback frameCallback) {
        this.frameCallback = frameCallback;
    }

    @Override
    public void setOnPreviewTextureCallback(GlPreviewCallback glPreviewCallback) {
        this.glPreviewCallback = glPreviewCallback;
    }

    @Override
    public void restoreTargetSizeToDefault() {
        targetPreviewSize = null;
    }

    @Override
    public void setTargetPreviewSize(Size2 size) {
        targetPreviewSize = size;
        mPreview.setFrameSize(size.getWidth(), size.getHeight());
    }

    @Override
    public Camera getRealCamera() {
        return camera;
    }

    @Override
    public void updateCameraParam(Camera.Parameters params) {
        if (camera != null) {
            camera.setParameters(params);
        }
    }
}
