/*
 * Holds a width and height together with an EXIF orientation and reports the size after that
 * orientation is applied. For rotate 90, rotate 270, transpose and transverse, the rotated width
 * and height are swapped. Any other orientation, including the default normal, returns them
 * unchanged.
 */
package app.media;

import android.media.ExifInterface;

public class OrientedSize {
    public int width;
    public int height;
    public int previewSurfaceRotation;
    public int orientation = ExifInterface.ORIENTATION_NORMAL;

    public OrientedSize() {
    }

    public int getRotatedHeight() {
        switch(orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
            case ExifInterface.ORIENTATION_ROTATE_270:
            case ExifInterface.ORIENTATION_TRANSPOSE:
            case ExifInterface.ORIENTATION_TRANSVERSE:
                return width;
        }
        return height;
    }

    public int getRotatedWidth() {
        switch(orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
            case ExifInterface.ORIENTATION_ROTATE_270:
            case ExifInterface.ORIENTATION_TRANSPOSE:
            case ExifInterface.ORIENTATION_TRANSVERSE:
                return height;
        }
        return width;
    }
}
