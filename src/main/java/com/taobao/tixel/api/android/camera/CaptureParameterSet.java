package com.taobao.tixel.api.android.camera;

/**
 * Capture parameters of the open camera, by integer key: 0 JPEG quality, 1 preview frame rate.
 */
public interface CaptureParameterSet {

    int getInteger(int key);

    /**
     * @return false when the key is unknown or no camera is open
     */
    boolean setInteger(int key, int value);
}
