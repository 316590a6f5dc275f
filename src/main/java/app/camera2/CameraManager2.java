/*
 * Opens legacy cameras asynchronously and caches each camera's characteristics. openCamera starts
 * a CameraOpenTask with its own HandlerThread and opens the camera on that thread. When only
 * partial info is cached, the task completes it from the camera's parameters. It reports onOpened
 * or onError through the caller's handler. On success the thread passes to CameraDevice2, which
 * quits it when released; on failure the task quits it.
 */
package app.camera2;

import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;

import com.taobao.tao.log.TLog;

import app.log.Logger;

public class CameraManager2 {
    private static final String TAG = "CameraManager1";
    public final static int NO_CAMERA_ID = -1;
    /**
     * One entry per camera id, filled lazily and sized once from getCameraCount in the
     * constructor.
     */
    public final CameraDeviceInfo[] cameraCharacteristicsCache;

    public class CameraOpenTask implements Runnable {

        public final int cameraId;
        public final CameraDevice2.StateCallback callback;
        public final Handler handler;
        public final HandlerThread handlerThread;

        public CameraOpenTask(int cameraId, CameraDevice2.StateCallback callback, Handler handler) {
            this.cameraId = cameraId;
            this.callback = callback;
            this.handler = handler;
            this.handlerThread = new HandlerThread("Camera" + cameraId);
        }

        /**
         * run always passes error 0, and the device argument is null because no device was
         * created.
         */
        public final void notifyError(int error, Exception exception) {
            handlerThread.quitSafely();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(null, error, exception);
                }
            });
        }

        /**
         * Starts the thread, then posts this task to its looper so run executes there.
         */
        public void start() {
            handlerThread.start();
            new Handler(handlerThread.getLooper()).post(this);
        }

        @Override
        public void run() {
            Camera camera = null;
            CameraDeviceInfo metainfo;
            try {
                // open camera
                camera = Camera.open(cameraId);
                // cache partial metainfo
                // inflate internal cache
                metainfo = getCameraCharacteristics(cameraId);
                // Partial info comes from Camera.CameraInfo alone; the full version needs an open
                // camera's parameters and replaces the cache entry.
                if (metainfo.isPartial()) {
                    Camera.Parameters params = camera.getParameters();
                    metainfo = new CameraDeviceInfo(metainfo, params);
                    setCameraCharacteristics(cameraId, metainfo);
                }
            } catch (Exception e) {
                Logger.e(TAG, "camera open failed", e);
                if (camera != null) {
                    camera.release();
                }
                notifyError(0, e);
                return;
            }

            // Camera.open can also return null; that path reports a NullPointerException with
            // error 0.
            if (null == camera) {
                Logger.e(TAG, "unexpected null value returned by Camera.open(int)");
                notifyError(0, new NullPointerException());
                return;
            }

            // The device takes over handlerThread, which keeps running.
            final CameraDevice2 device = new CameraDevice2(cameraId, camera, metainfo, handlerThread, callback, handler);

            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onOpened(device);
                }
            });
        }

    }

    public CameraManager2() {
        this.cameraCharacteristicsCache = new CameraDeviceInfo[getCameraCount()];
    }

    /**
     * If the count cannot be read, 2 is assumed, and the cache is sized to match.
     */
    public final int getCameraCount() {
        try {
            return Camera.getNumberOfCameras();
        } catch(Throwable e) {
            TLog.loge(TAG, "getCameraNums Error " + e.getMessage());
            return 2;
        }
    }
    // read cached characteristics
    public synchronized CameraDeviceInfo getCameraCharacteristics(int cameraId) throws Exception {
        // Built once per id from Camera.CameraInfo. The method is synchronized because open tasks
        // on separate threads share the cache. An id outside the array throws
        // ArrayIndexOutOfBoundsException, which run catches and reports as an open failure.
        if (cameraCharacteristicsCache[cameraId] == null) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            // construct partial metainfo
            cameraCharacteristicsCache[cameraId] = new CameraDeviceInfo(cameraId, info);
        }
        return cameraCharacteristicsCache[cameraId];
    }

    // cache characteristics
    public synchronized void setCameraCharacteristics(int cameraId, CameraDeviceInfo metainfo) {
        // run uses this to store the completed info in place of the partial entry.
        cameraCharacteristicsCache[cameraId] = metainfo;
    }

    public int getDeviceCount() {
        // This is the cache length, so it equals getCameraCount at construction, including the
        // fallback of 2.
        return cameraCharacteristicsCache.length;
    }

    // open camera
    public void openCamera(int cameraId, CameraDevice2.StateCallback callback, Handler handler) {
        new CameraOpenTask(cameraId, callback, handler).start();
    }
}
