/*
 * Turns camera frames into upright bitmaps. A YUV_420_888 Image, or an NV21 buffer, is first
 * packed into an NV21 byte array. That array is compressed to JPEG at quality 90 through YuvImage
 * and decoded back into a Bitmap. The EXIF orientation matrix from getOptimizeDegreeMx is then
 * applied, unless the orientation is normal or undefined.
 */
package app.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.ExifInterface;
import android.media.Image;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/**
 * Turns camera frames into upright bitmaps, using EXIF orientation codes.
 */
public final class OptimizeDegreeUtils {

    private OptimizeDegreeUtils() {
    }

    /**
     * The matrix that turns a width x height image stored with the given EXIF orientation upright.
     */
    public static Matrix getOptimizeDegreeMx(int orientation, int width, int height) {
        // Orientations not listed, including normal and undefined, leave the identity matrix.
        Matrix matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.setScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.setScale(1, -1);
                break;
            // postScale acts after the rotation, so the image is turned 90 degrees and then
            // mirrored left to right.
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.setRotate(90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90);
                break;
            // Turned back 90 degrees, then mirrored.
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.setRotate(-90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.setRotate(-90);
                break;
            default:
                break;
        }
        return matrix;
    }

    /**
     * A YUV_420_888 image as an upright bitmap; null for other formats.
     */
    public static Bitmap imageToBitmap(Image image, int orientation) {
        if (image.getFormat() != ImageFormat.YUV_420_888) {
            return null;
        }
        int width = image.getWidth();
        int height = image.getHeight();
        // NV21 takes one luma byte per pixel plus a quarter-size V and U pair: a 4x2 frame needs 8
        // + 4 = 12 bytes.
        byte[] nv21 = new byte[width * height * 3 / 2];
        Image.Plane[] planes = image.getPlanes();
        // Luma rows are copied one byte per pixel (step 1), from offset 0.
        copyPlane(planes[0], width, height, nv21, 0, 1);
        // NV21 stores V then U, interleaved
        copyPlane(planes[2], width / 2, height / 2, nv21, width * height, 2);
        // Each chroma plane is half the width and half the height; V bytes start at width*height
        // and U bytes one later, each step 2, so for 4x2 V lands at 8 and 10 and U at 9 and 11.
        copyPlane(planes[1], width / 2, height / 2, nv21, width * height + 1, 2);
        return nv21ToBitmap(nv21, orientation, width, height);
    }

    /**
     * An NV21 frame as an upright bitmap.
     */
    public static Bitmap nv21ToBitmap(Context context, ByteBuffer buffer, int orientation, int width, int height) {
        // The duplicate has its own position, so rewinding and reading leave the caller's buffer
        // position untouched; reading always starts at index 0.
        ByteBuffer data = buffer.duplicate();
        data.rewind();
        // A buffer longer than one frame is cut to width*height*3/2 bytes.
        byte[] nv21 = new byte[Math.min(data.remaining(), width * height * 3 / 2)];
        data.get(nv21);
        return nv21ToBitmap(nv21, orientation, width, height);
    }

    private static Bitmap nv21ToBitmap(byte[] nv21, int orientation, int width, int height) {
        YuvImage yuv = new YuvImage(nv21, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A failed compression yields null instead of a bitmap.
        if (!yuv.compressToJpeg(new Rect(0, 0, width, height), 90, out)) {
            return null;
        }
        byte[] jpeg = out.toByteArray();
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // A failed decode, or an orientation needing no change, returns the decoded bitmap as it
        // is.
        if (bitmap == null || orientation == ExifInterface.ORIENTATION_NORMAL || orientation == ExifInterface.ORIENTATION_UNDEFINED) {
            return bitmap;
        }
        Matrix matrix = getOptimizeDegreeMx(orientation, width, height);
        // createBitmap shifts the transformed image back to the origin, so rotations about (0,0)
        // still give a full bitmap.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private static void copyPlane(Image.Plane plane, int width, int height, byte[] out, int offset, int outStep) {
        ByteBuffer buffer = plane.getBuffer();
        int rowStride = plane.getRowStride();
        int pixelStride = plane.getPixelStride();
        int pos = offset;
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                // Source offset from the plane's strides: with rowStride 8 and pixelStride 2, row
                // 1 column 1 reads index 10.
                int index = row * rowStride + col * pixelStride;
                // Reads past the buffer limit or writes past the array are skipped, leaving those
                // output bytes zero.
                if (index < buffer.limit() && pos < out.length) {
                    out[pos] = buffer.get(index);
                }
                // pos advances even for a skipped byte, so later bytes keep their NV21 slots.
                pos += outStep;
            }
        }
    }
}
