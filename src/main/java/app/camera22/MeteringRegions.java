/*
 * Converts a touch point into a camera2 MeteringRectangle that always carries the maximum metering
 * weight. A config switch picks the path: the optimized one maps screen coordinates through the
 * preview size, the sensor orientation and the overlay rectangle, while the default one scales the
 * point against the sensor's active pixel array.
 */
package app.camera22;

import app.media.OrientedSize;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.MeteringRectangle;
import android.os.Build;
import android.taobao.windvane.util.ScreenUtil;

import androidx.annotation.RequiresApi;

import app.config3.DrabelorConfig;
import camera.characteristics.CharacteristicsReader;

/**
 * 计算测光区域
 */
public class MeteringRegions {

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static MeteringRectangle computeMeteringRegion(CharacteristicsReader characteristics, double x, double y, OrientedSize previewSize, int sensorOrientation, Rect overlayRect) {
        // 新的计算算法开关
        if (DrabelorConfig.isEnableCameraFocusOptimize()) {
            return computeOptimizedRegion(x, y, previewSize, sensorOrientation, overlayRect);
        } else {
            return computeDefaultRegion(characteristics, (float) x, (float) y);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static MeteringRectangle computeOptimizedRegion(double x, double y, OrientedSize previewSize, int sensorOrientation, Rect overlayRect) {
        //1.先校正坐标系一致
        int width = previewSize.width;
        int height = previewSize.height;
        // For sensor orientations other than 90 and 270, width and height trade places so they can
        // be compared against the screen's width and height.
        if (90 != sensorOrientation && 270 != sensorOrientation) {
            int t = width;
            width = height;
            height = t;
        }

        int clientWidth = ScreenUtil.getScreenWidth();
        int clientHeight = ScreenUtil.getScreenHeight();

        double dx = 0;
        double dy = 0;
        double resizeRatio;
        // The axis whose cross-products are larger sets the scale, and the other axis gets a
        // centred offset of half its cropped overflow.
        if (width * clientWidth > height * clientHeight) {//如果屏宽占比大于拍摄画面的宽，则按宽等比缩放

            resizeRatio = clientWidth * 1.0 / height;
            dy = (width - clientHeight / resizeRatio) / 2;
        } else {
            resizeRatio = clientHeight * 1.0 / width;
            dx = (height - clientWidth / resizeRatio) / 2;
        }

        // Dividing by the ratio turns screen pixels into preview pixels, and the offset adds back
        // the cropped margin.
        x = x / resizeRatio + dx;
        y = y / resizeRatio + dy;

        //翻转一下
        if (90 == sensorOrientation) {
            // Rotates the point into the preview's own axes; x comes from y, and the new y is
            // measured back from the preview height (for 270, x is measured back from the preview
            // width).
            double t = x;
            x = y;
            y = previewSize.height - t;
        } else if (270 == sensorOrientation) {
            double t = y;
            y = x;
            x = previewSize.width - t;
        }

        //2.再从姿态1的坐标系换算到姿态2
        int frameWidth = overlayRect.width();
        int frameHeight = overlayRect.height();

        dx = 0;
        dy = 0;
        // The overlay is fitted to the preview's aspect ratio, and the spare space on one axis is
        // split evenly as dx or dy.
        if (previewSize.height * frameWidth > previewSize.width * frameHeight) {//如果屏宽占比大于拍摄画面的宽，则按宽等比缩放
            resizeRatio = frameHeight * 1.0 / previewSize.height;
            dx = (frameWidth - previewSize.width * resizeRatio) / 2;
        } else {
            resizeRatio = frameWidth * 1.0 / previewSize.width;
            dy = (frameHeight - previewSize.height * resizeRatio) / 2;
        }

        x = x * resizeRatio + dx + overlayRect.left;
        y = y * resizeRatio + dy + overlayRect.top;

        //3.计算矩阵
        Rect regin = new Rect();
        // The box spans 5% of the overlay size on each side of the point. With an overlay width of
        // 1000 and x=30, left is clamp(-20)=0 and right is 80.
        regin.left = clamp((int) (x - (overlayRect.width() * 0.05)), 0, overlayRect.width());
        regin.right = clamp((int) (x + (overlayRect.width() * 0.05)), 0, overlayRect.width());
        regin.top = clamp((int) (y - (overlayRect.height() * 0.05)), 0, overlayRect.height());
        regin.bottom = clamp((int) (y + (overlayRect.height() * 0.05)), 0, overlayRect.height());

        return new MeteringRectangle(regin, MeteringRectangle.METERING_WEIGHT_MAX);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static MeteringRectangle computeDefaultRegion(CharacteristicsReader characteristics, float x, float y) {
        final Rect activeRegion = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        final int sensorWidth = activeRegion.width();
        final int sensorHeight = activeRegion.height();

        /** NOTE: the touch event seems to have a scale factor of {@code 3000}. */
        final int meteredAreaWidth = 150;
        final int meteredAreaHeight = 150;
        // For a 4000x3000 active array this gives half-sizes of 4000*150/3000=200 and
        // 3000*150/3000=150.
        final int scaledWidth = sensorWidth * meteredAreaWidth / 3000;
        final int scaledHeight = sensorHeight * meteredAreaHeight / 3000;

        // For x=y=0.5 on that array, left=max(2000-200,0)=1800 and top=max(1500-150,0)=1350, with
        // x and y used crosswise.
        final int left = Math.max((int) (y * sensorWidth) - scaledWidth, 0); // inverted parameter
        final int top = Math.max((int) ((1f - x) * sensorHeight) - scaledHeight, 0); // inverted parameter

        // The full width and height are twice the half-sizes, so 400x300 in the example; only left
        // and top are kept from going below zero.
        return new MeteringRectangle(left, top, scaledWidth * 2, scaledHeight * 2, MeteringRectangle.METERING_WEIGHT_MAX);
    }

    /**
     * Checks max first, so clamp(120, 0, 100) returns 100 and clamp(-5, 0, 100) returns 0.
     */
    public static int clamp(int value, int min, int max) {
        if (value > max) {
            return max;
        }
        if (value < min) {
            return min;
        }
        return value;
    }
    
}
