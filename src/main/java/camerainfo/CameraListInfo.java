package camerainfo;

/**
 * Every camera2 device in the device report.
 */
public class CameraListInfo {
    public CameraInfo[] cameraList;
}
