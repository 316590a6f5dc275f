package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {
    /**
     * An empty array returns null without decoding, and a null array throws.
     */
    public static Bitmap Bytes2Bitmap(byte[] bytes) {
        return bytes.length != 0 ? BitmapFactory.decodeByteArray(bytes, 0, bytes.length) : null;
    }

    /**
     * Writes R, G, B, and alpha only when channels is 4. channels must be at least 3, because
     * three bytes are always written. For example, 2x2 with 4 channels gives 16 bytes.
     */
    public static byte[] getPixelData(Bitmap bitmap, int width, int height, int channels) {
        byte[] pixelData = new byte[width * height * channels];
        int[] pixels = new int[width * height];

        // The stride equals width, so rows are packed with no padding. width and height must fit
        // inside the bitmap.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        for (int i = 0, index = 0; i < pixels.length; i++, index += channels) {
            int pixel = pixels[i];
            byte alpha = (byte) ((pixel >> 24) & 0xFF);
            byte red = (byte) ((pixel >> 16) & 0xFF);
            byte green = (byte) ((pixel >> 8) & 0xFF);
            byte blue = (byte) (pixel & 0xFF);

            pixelData[index] = red;
            pixelData[index + 1] = green;
            pixelData[index + 2] = blue;

            if (channels == 4) {
                pixelData[index + 3] = alpha;
            }
        }
        return pixelData;
    }

    /**
     * Alpha is dropped. The output is width*height*3 bytes, so 10x10 gives 300.
     */
    public static byte[] getPixelDataRGB(Bitmap bitmap, int width, int height, int channels) {
        byte[] pixelData = new byte[width * height * 3]; // 每个像素三个字节：红、绿、蓝
        int[] pixels = new int[width * height];

        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        for (int i = 0, index = 0; i < pixels.length; i++, index += 3) {
            int pixel = pixels[i];
            byte red = (byte) ((pixel >> 16) & 0xFF);
            byte green = (byte) ((pixel >> 8) & 0xFF);
            byte blue = (byte) (pixel & 0xFF);

            pixelData[index] = red;
            pixelData[index + 1] = green;
            pixelData[index + 2] = blue;
        }
        return pixelData;
    }

    /**
     * A copy of the bitmap scaled by the same factor in both directions.
     */
    public static Bitmap zoom(Bitmap bitmap, float scale) {
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Size pictures are loaded at for editing: the launch config's bitmap size when it sets one,
     * else the screen size.
     */
    public static com.taobao.android.pissarro.external.BitmapSize getLoadedBitmapSize(android.content.Context context) {
        com.taobao.android.pissarro.external.BitmapSize size =
                com.taobao.android.pissarro.PissarroSdk.instance().getConfig().getBitmapSize();
        if (size != null && size.getWidth() > 0 && size.getHeight() > 0) {
            return size;
        }
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new com.taobao.android.pissarro.external.BitmapSize(metrics.widthPixels, metrics.heightPixels);
    }

    /** A copy of the bitmap drawn through the matrix (rotation or flip of a camera frame). */
    public static Bitmap transformBitmap(Bitmap bitmap, android.graphics.Matrix matrix) {
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** The most a cover written with compressSizeInKiB may take on disk. */
    public static final int MAX_COMPRESSED_KIB = 500;

    /**
     * Writes the bitmap to file as JPEG at quality 90; with compressSizeInKiB the quality is
     * stepped down until the file fits in MAX_COMPRESSED_KIB. False when it can't be written.
     */
    public static boolean saveBitmapToFile(Bitmap bitmap, java.io.File file, boolean compressSizeInKiB) {
        if (bitmap == null || file == null) {
            return false;
        }
        int quality = 90;
        byte[] data;
        do {
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes)) {
                return false;
            }
            data = bytes.toByteArray();
            quality -= 10;
        } while (compressSizeInKiB && data.length > MAX_COMPRESSED_KIB * 1024 && quality > 0);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (java.io.IOException e) {
            return false;
        }
    }

    /** Writes the bitmap to path as JPEG at the given quality; false when it can't. */
    public static boolean saveBitmapToFile(Bitmap bitmap, String path, int quality) {
        if (bitmap == null || path == null) {
            return false;
        }
        java.io.File file = new java.io.File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (java.io.IOException e) {
            return false;
        }
    }

    /** Writes the bitmap to path (PNG when isPng, else JPEG at quality 90); false when it can't. */
    public static boolean saveBitmapToFile(Bitmap bitmap, String path, boolean isPng) {
        if (bitmap == null || path == null) {
            return false;
        }
        java.io.File file = new java.io.File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            return bitmap.compress(isPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        } catch (java.io.IOException e) {
            return false;
        }
    }

    /** What the view shows now, drawn at its laid-out size; null for no view or an empty one. */
    public static Bitmap getBitmapFromView(android.view.View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        return bitmap;
    }
}
