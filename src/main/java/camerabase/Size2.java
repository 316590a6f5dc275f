package camerabase;

import android.hardware.Camera;

/** A frame or preview size of the embedded camera; equal to another Size2 or a Camera.Size of the same width and height. */
public class Size2 {

    private final int width;
    private final int height;

    public Size2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Size2) {
            return width == ((Size2) o).width && height == ((Size2) o).height;
        }
        if (o instanceof Camera.Size) {
            return width == ((Camera.Size) o).width && height == ((Camera.Size) o).height;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return width * 31 + height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
