/*
 * Shrinks an image file that is larger than a byte limit by decoding it at a smaller size and
 * writing it as a new PNG in a cache folder. compressImageIfNeed compares the file size with the
 * smaller of the caller's limit and the configured limit. It picks a target edge with
 * findBestOutputSize, decodes through BitmapLoader and saves through BitmapUtils. It returns null
 * when the inputs are empty, when no compression is needed or when any step fails, so on null
 * callers keep using the original file.
 */
package app.imageutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Size;

import com.taobao.tao.log.TLog;
import com.taobao.android.pissarro.external.Image;

import cache.CachePathUtil;

import java.io.File;

import app.image.BitmapLoader;

import app.common.DrabelorConfig;

import app.util.android.FileUtils2;

import app.image.BitmapUtils;

public class ImageCompressor {

    /**
     * The file is named by the current time in milliseconds, so two calls in the same millisecond
     * get the same path. mkdir creates only the last folder of the path.
     */
    public static String newTempImagePath(Context context) {
        String dir_ = CachePathUtil.getDrabelorBaseCachePath(context) + "compress_image_temp";
        File dir = new File(dir_);
        if (!dir.exists()) {
            new File(dir_).mkdir();
        }
        String target_ = dir_ + File.separator + System.currentTimeMillis() + ".png";
        return target_;
    }

    public static Image compressImageIfNeed(Context context, String imagePath, float maxSize) {
        if (TextUtils.isEmpty(imagePath) || null == context) {
            return null;
        }
        long imageSize = FileUtils2.getFileSize(imagePath);
        Size size = BitmapLoader.findImageSize(imagePath);
        float imageMaxSize = maxSize;
        // Converts the configured megabytes to bytes: 2 MB becomes 2,097,152.
        float settingMaxSize = DrabelorConfig.getImageExportMaxFileSizeMB() * 1048576.0F;
        imageMaxSize = Math.min(settingMaxSize, imageMaxSize);
        // For example, a maxSize of 5,000,000 with a 2 MB setting gives a limit of 2,097,152, so a
        // 3,000,000-byte file is compressed.
        if (imageSize > imageMaxSize) {
            TLog.loge("Drabelor", "TpLog", "image too large ,need compress " + imageSize + " ,max = " + imageMaxSize);
            String path = newTempImagePath(context);
            try {
                // Any exception thrown while sizing, decoding or saving is caught below, logged,
                // and ends in a null return.
                int outputSize = findBestOutputSize(size.getWidth(), size.getHeight());
                Bitmap bitmap = BitmapLoader.decodeBitmap(imagePath, outputSize);
                if (BitmapUtils.saveBitmapToFile(bitmap, path, false)) {
                    TLog.loge("Drabelor", "TpLog", "compress image success");
                    Image tabaoImage = new Image();
                    tabaoImage.setPath(path);
                    tabaoImage.width = bitmap.getWidth();
                    tabaoImage.height = bitmap.getHeight();
                    return tabaoImage;
                } else {
                    TLog.loge("Drabelor", "TpLog", "compress image fail");
                }

            } catch (Throwable e) {
                e.printStackTrace();
                TLog.loge("Drabelor", "TpLog", "compress image fail error " + e.getMessage());
            }
        }
        return null;
    }

    /**
     * Returns the long edge to decode at, so that width times height fits in the configured pixel
     * limit while keeping the aspect ratio. For 4000x3000 (12M pixels) and a 3M limit, the scale
     * is sqrt(0.25) = 0.5, which gives 2000. Images already within the limit keep their long edge.
     */
    public static int findBestOutputSize(int w, int h) {
        int maxPixels = DrabelorConfig.getImageExportMaxPixels();
        int longEdge = Math.max(w, h);
        if (w * h > maxPixels) {
            double scale = Math.sqrt((float) maxPixels / (w * h));
            return (int) (longEdge * scale);
        } else {
            return longEdge;
        }
    }
}
