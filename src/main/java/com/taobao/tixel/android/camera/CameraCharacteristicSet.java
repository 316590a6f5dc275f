package com.taobao.tixel.android.camera;

/**
 * Characteristics of the active camera, read by integer key. Keys used: 1 flash available
 * (boolean), 2 camera API type (integer, 1 = legacy camera), 3 lens facing (integer),
 * 5 stream configuration map (object, a camera.CameraCapabilities).
 */
public interface CameraCharacteristicSet {

    boolean getBoolean(int what);

    int getInteger(int what);

    <T> T getObject(int what);
}
