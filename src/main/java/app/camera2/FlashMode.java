/*
 * Integer flash-mode codes for CameraSettings.flashMode; the builder's default of 0 is not one of
 * them.
 */
package app.camera2;

public class FlashMode {
    public static final int FLASH_MODE_ON = 0x03;
    public static final int FLASH_MODE_AUTO = 0x04;
    public static final int FLASH_MODE_RED_EYE = 0x05;
}
