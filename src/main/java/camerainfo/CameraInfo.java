package camerainfo;

/**
 * One camera2 device in the device report: its id and its characteristics as alternating key
 * names and values.
 */
public class CameraInfo {
    public String id;
    public Object[] characteristics;
    public String[] physicalCameraIds;
}
