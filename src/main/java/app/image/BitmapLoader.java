/*
 * Decodes image files into bitmaps that are scaled down by a power-of-two sample size and turned
 * upright by their EXIF rotation, and works out target sizes from the screen or the image config.
 * decodeBitmap reads only the bounds first, derives the sample size from maxSize through
 * findBestSampleSize, then decodes the full stream and rotates the result. The size helpers report
 * the default display size, and getSize prefers a positive configured size.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import com.taobao.tao.log.TLog;
import com.taobao.android.pissarro.external.BitmapSize;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

import app.image2.ImageConfigManager;
import ioutil.IoUtils;
import image.DisplayOptions;

public class BitmapLoader {

    /**
     * 指定maxSize 对原图片缩放
     */
    public static Bitmap decodeBitmap(String picPath, int maxSize) {
        return decodeBitmap(picPath, maxSize, true);
    }

    /**
     * Rounds the ratio and returns the largest power of two not above it. For example, 5.6 rounds
     * to 6 and the loop stops at i = 3 because 8 > 6, giving 4. Ratios below 1.5 return the
     * rounded value itself, so a ratio below 0.5 gives 0.
     */
    public static int findBestSampleSize(float ratio) {
        final int bestSampleSize;
        int sampleSize = Math.round(ratio);
        if (sampleSize <= 1) {
            bestSampleSize = sampleSize;
        } else {
            int i = 0;
            while (sampleSize >= Math.pow(2, i)) {
                i++;
            }
            bestSampleSize = (int) Math.pow(2, (i - 1));
        }
        return bestSampleSize;
    }

    public static android.util.Size findImageSize(String picPath) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picPath, opts);
        return new android.util.Size(opts.outWidth, opts.outHeight);
    }

    public static DisplayOptions getBitmapLoadOptions(Context context) {
        BitmapSize size = getLoadedBitmapSize(context);
        return new DisplayOptions.Builder().setSizeLimit(size.getWidth(), size.getHeight()).build();
    }

    public static BitmapSize getLoadedBitmapSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        return new BitmapSize(point.x, point.y);
    }

    public static BitmapSize getSize(Context context) {
        BitmapSize imageSize = ImageConfigManager.instance().getConfig().getBitmapSize();
        // Both dimensions must be positive, otherwise the default display size is used.
        if (imageSize != null && imageSize.getWidth() > 0 && imageSize.getHeight() > 0) {
            return imageSize;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        return new BitmapSize(point.x, point.y);
    }

    public static Bitmap decodeBitmap(String picPath, int maxSize, boolean cropFitCenter) {
        // A non-positive maxSize would make the ratios infinite or negative, so the method returns
        // null at once.
        if (maxSize <= 0) {
            return null;
        }
        final BitmapFactory.Options decodeBoundsOptions = new BitmapFactory.Options();
        decodeBoundsOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picPath, decodeBoundsOptions);
        int width = decodeBoundsOptions.outWidth;
        int height = decodeBoundsOptions.outHeight;

        // 计算旋转角度
        int rotate = ExifUtils.readExifInterface(picPath);

        // 计算采样率 (采样率必须是2的幂)
        final float widthRatio = width * 1.0f / maxSize;
        final float heightRatio = height * 1.0f / maxSize;
        // cropFitCenter picks the larger ratio so the longer side drives the sampling; otherwise
        // the shorter side does. For 4000x3000 and maxSize 1000 the ratios are 4 and 3. The max
        // gives sample 4 (1000x750), and the min rounds 3 down to 2 (2000x1500).
        float ratio = cropFitCenter ? Math.max(widthRatio, heightRatio) : Math.min(widthRatio, heightRatio);
        // Clamping to at least 1 keeps images already smaller than maxSize at sample 1 rather than
        // 0.
        ratio = Math.max(1f, ratio);
        int sampleSize = BitmapLoader.findBestSampleSize(ratio);
        TLog.logi(LOG_TAG, "decodeBitmap. picInfo(path:" + picPath
                + ", width:" + width
                + ", height:" + height
                + ", rotate:" + rotate
                + ", sampleSize:" + sampleSize + ")");

        long decodeStart = System.currentTimeMillis();
        FileInputStream is = null;
        try {
            is = new FileInputStream(picPath);
        } catch (FileNotFoundException e) {
            TLog.loge("Drabelor", LOG_TAG, "decodeBitmap. file not found. path : " + picPath);
            return null;
        }
        final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        decodeOptions.inSampleSize = sampleSize;
        decodeOptions.inMutable = true;
        Bitmap mutArgbBitmap = BitmapFactory.decodeStream(is, null, decodeOptions);
        IoUtils.safeClose(is);
        if (mutArgbBitmap == null) {
            TLog.loge("Drabelor", LOG_TAG, "decodeBitmap. decode error.");
            return null;
        }
        // Re-read from the decoded bitmap because sampling has shrunk it, and the rotation below
        // needs these exact bounds.
        height = mutArgbBitmap.getHeight();
        width = mutArgbBitmap.getWidth();

        // 旋转图片
        if (rotate != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotate);
            // Rotates the full decoded bounds with filtering on. The width and height logged
            // afterwards are the pre-rotation values.
            mutArgbBitmap = Bitmap.createBitmap(mutArgbBitmap, 0, 0, width, height, matrix, true);
        }

        TLog.logi(LOG_TAG, "decodeBitmap. decodeInfo(path:" + picPath
                + ", width:" + width
                + ", height:" + height
                + ", decodeCost:" + (System.currentTimeMillis() - decodeStart) + "ms)");
        return mutArgbBitmap;
    }

    private static final String LOG_TAG = "TpLog";
}
