/*
 * Shrinks an image file to fit a byte limit, first by downsampling when its longest edge is too
 * large and then by lowering encoder quality when the file is still too big. compress drives both
 * steps: compressSizeLimit picks the byte limit, and maxLongEdgeLimit turns it into an edge limit.
 * isNeedCompress applies the same two tests without writing anything. Both steps decode the
 * source, rotate it by its EXIF angle and re-encode as PNG when the source path ends with .png,
 * otherwise as JPEG.
 */
package com.taobao.drabelor2.export.work;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.taobao.tao.log.TLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.config3.DrabelorConfig;
import app.image.ExifUtils;
import app.util.android.FileUtils2;
import ioutil.IoUtils;
import app.log.Logger;

public class ImageCompressor {

    /**
     * Returns true only if the downsampled file was written and is strictly smaller than
     * thresholdSize; a too-large output stays on disk.
     */
    public static boolean compressByResolution(String srcFilePath, int width, int height, int thresholdSize, int maxResolution, File outFile) {
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(srcFilePath);
            // resample
            //inSampleSize表示缩略图大小为原始图片大小的几分之一。
            BitmapFactory.Options options = new BitmapFactory.Options();

            // Both bounds use maxResolution, so only the longest edge matters; because the factor
            // is a power of two, the result can land well under the limit.
            int sampleSize = calculateInSampleSize(width, height, maxResolution, maxResolution);
            options.inSampleSize = sampleSize;
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            // Re-encoding writes no EXIF, so the rotation is applied to the pixels.
            int degrees = ExifUtils.readExifInterface(srcFilePath);
            if (degrees != 0) {
                Matrix matrix = new Matrix();
                matrix.setRotate(degrees);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            // Quality 100 keeps pixel reduction as the only loss in this step.
            boolean success = saveBitmapToFile(bitmap, outFile, srcFilePath.endsWith(".png"), 100);
            if (!success || !outFile.exists() || outFile.length() >= thresholdSize) {
                return false;
            }
            TLog.loge("TpImageCompress", "图片分辨率压缩成功,文件大小 = " + outFile.length() / 1024 + "KB,源图片大小 = " + new File(srcFilePath).length() / 1024 + "KB");
            return true;
        } catch (Throwable ex) {
            Logger.e("TpImageCompress", ex.getMessage());
            return false;
        } finally {
            IoUtils.safeClose(inputStream);
        }

    }

    /**
     * Doubles the factor until both scaled edges fit, giving a power of two. Example: 4000x3000
     * against 2048x2048 needs 2 (2000x1500); 5000x3000 needs 4 (1250x750), because at 2 the width
     * of 2500 still exceeds 2048.
     */
    public static int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight) {
        int size = 1;
        if (height > reqHeight || width > reqWidth) {
            while (height / size > reqHeight
                    || width / size > reqWidth) {
                size *= 2;
            }
        }
        TLog.logd("TpImageCompress", "TpImageCompress", "width=" + width + ",height=" + height + ",output = " + reqWidth + ",inSampleSize = " + size);
        return size;
    }

    // 图片压缩逻辑
    // 1.如果图片宽或者高大于设定的最大边界，先将图片分辨率压缩至最大边界；
    // 2.如果1的处理结果图片大于目标大小，将图片质量压缩到指定大小
    public static boolean compress(Context appContext, String customConfigStr, boolean compressedFixSizeEnabled, String srcFilePath, int maxResolution, int width, int height, File outFile) {
        // maxSize is a byte count while the edge limit is in pixels; with fixed sizing on, an 8 MB
        // limit allows a 4096-pixel long edge, otherwise the edge limit stays 2048.
        int longEdge = Math.max(width, height);
        //压缩目标最大尺寸,有数字化配置就用数字化配置
        int maxSize = compressSizeLimit(customConfigStr, maxResolution);
        //是否做内置最长边控制
        int landEdgeLimit = 2048;
        if (compressedFixSizeEnabled) {
            landEdgeLimit = maxLongEdgeLimit(maxSize);
        }

        //最长边超限时先做分辨率压缩，成功且大小达标就返回压缩后的新文件
        if (longEdge <= landEdgeLimit) {
            //不是大分辨率不需要压缩处理
        } else if (compressByResolution(srcFilePath, width, height, maxSize, landEdgeLimit, outFile)
                && outFile.exists()
                && outFile.length() <= maxSize) {
            // Reached only when the resize passed and its output is within maxSize.
            TLog.loge("TpImageCompress", "图片分辨率压缩成功 返回");
            return true;
        }
        //源文件仍大于目标大小时做质量压缩
        if (new File(srcFilePath).length() > maxSize) {
            // Discards any oversized result from the resize step; quality compression starts again
            // from the original source, not from the resized file.
            outFile.delete();
            boolean result = compressByQuality(appContext, srcFilePath, maxSize, outFile);
            TLog.loge("TpImageCompress", "图片质量压缩成功,文件大小 = " + outFile.length() / 1024 + "KB" + ",源文件大小 =" + new File(srcFilePath).length() / 1024 + "KB");
            return result;
        }
        TLog.loge("TpImageCompress", "图片不压缩");
        // Reached when the source already fits within maxSize; true then means the original can be
        // used as is, and outFile was not produced by a successful pass.
        return true;
    }


    /**
     * Rotates by the EXIF angle, then writes once at a quality estimated from the byte ratio
     * rather than searching for a fit, so the written size is not checked against maxSize.
     */
    public static boolean compressImageQuality(Context context, int maxSize, String sourceFileStr, Bitmap bitmap, File outputFile) {
        OutputStream outputStream = null;
        int degrees = ExifUtils.readAngleFromExif(context.getApplicationContext(), sourceFileStr);
        if (degrees != 0) {
            TLog.loge("Drabelor", "TpImageCompress", "image degrees = " + degrees);
            Matrix matrix = new Matrix();
            matrix.reset();
            matrix.setRotate(degrees);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        int length = (int) new File(sourceFileStr).length();
        int thumbData = 50;
        // Quality is 75% of the percent ratio of limit to source size, with the integer division
        // done first. Example: a 2 MB limit and a 4 MB source give 209715200 / 4194304 = 50, times
        // 0.75 = 37.
        if (length != 0)
            thumbData = (int) (maxSize * 100 / length * 0.75);
        // thumbData 兜底
        if (thumbData <= 0 || thumbData >= 100) {
            // A result at or above 100 or at or below 0 falls back to 50; a limit about a third
            // larger than the source already reaches 100.
            thumbData = 50;
        }

        try {
            outputStream = new FileOutputStream(outputFile);
            // PNG output ignores the quality value, so only JPEG sources shrink in this step.
            Bitmap.CompressFormat format = sourceFileStr.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            boolean result = bitmap.compress(format, thumbData, outputStream);
            outputStream.flush();
            return result;
        } catch (Exception e) {
            TLog.loge("Drabelor", "TpImageCompress", "image compress error " + e.getMessage());
            return false;
        } finally {
            FileUtils2.close(outputStream);
        }
    }

    public static boolean compressByQuality(Context context, String srcFilePath, int maxSize, File outFile) {
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(srcFilePath);
            // Decodes at full size with no sampling; the resolution step is not reused here.
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            boolean result = compressImageQuality(context, maxSize, srcFilePath, bitmap, outFile);
            return result;
        } catch (Throwable e) {
            Logger.e("TpImageCompress", e.getMessage());
            return false;
        } finally {
            IoUtils.safeClose(inputStream);
        }
    }

    /**
     * Applies the same byte limit and edge limit as compress, checking bytes first; true means
     * compress would do work.
     */
    public static boolean isNeedCompress(String customConfigStr, boolean isFixedSizeEnabled, String srcFilePath, int maxResolution, int width, int height) {
        int maxSize = compressSizeLimit(customConfigStr, maxResolution);

        long fileLength = new File(srcFilePath).length();
        if (fileLength > maxSize) {
            Logger.i("TpImageCompress", "大小超限，图片需要压缩" + ",最大限制=" + maxSize / 1024 + "KB" + ",图片大小= " + fileLength / 1024 + "KB");
            return true;
        }
        int longEdge = Math.max(width, height);
        int landEdgeLimit = 2048;
        if (isFixedSizeEnabled) {
            landEdgeLimit = maxLongEdgeLimit(maxSize);
        }
        boolean isNeed = longEdge > landEdgeLimit;
        Logger.i("TpImageCompress", (isNeed ? "分辨率超限，图片需压缩" : "图片不用压缩") + "最长边=" + longEdge + ",允许最长边=" + landEdgeLimit);
        return isNeed;
    }

    // 获取图片支持压缩的最大分辨率
    public static int maxLongEdgeLimit(int maxSize) {
        // Maps the byte limit to an edge limit: under 5 MB gives 2048, 5 MB to 10 MB inclusive
        // gives 4096, anything above gives 8192.
        if (maxSize < 5 * MB) {
            return 2048;
        } else if (maxSize >= 5 * MB && maxSize <= 10 * MB) {
            return 4096;
        } else {
            return 8192;
        }
    }

    public static int compressSizeLimit(String customStr, int maxResolution) {
        // A positive configured size wins; otherwise a positive maxResolution is taken directly as
        // the byte limit; otherwise the limit is 8 MB.
        int maxSize = DrabelorConfig.getImageUploadCompressSize(customStr);
        if (maxSize > 0) {
            //图片上传压缩大小，有自定义配置用自定义的
        } else if (maxResolution > 0) {
            maxSize = maxResolution;
        } else {
            //都没有用默认
            maxSize = 8 * MB;
        }
        return maxSize;
    }

    public static boolean saveBitmapToFile(Bitmap bitmap, File outputFile, boolean isPng, int quality) {
        boolean success = false;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(outputFile);
            bitmap.compress(isPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
            // success records that the stream was opened, written and flushed without an
            // IOException.
            success = true;
        } catch (FileNotFoundException e) {
            TLog.loge("TpImageCompress", "saveBitmapToFile Fail, not found, " + e.getMessage());
        } catch (IOException e) {
            TLog.loge("TpImageCompress", "saveBitmapToFile Fail , " + e.getMessage());
        } finally {
            IoUtils.safeClose(out);
        }
        return success;
    }

    /**
     * 1024 * 1024 bytes, the unit for every byte limit above.
     */
    private static final int MB = 1024 * 1024;
}
