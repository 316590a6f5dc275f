/*
 * Picks a camera preview size from {width, height} pairs: the widest size no wider than the target
 * whose ratio is exactly 16:9, else the size whose width is nearest the target on either side. The
 * frame-rate range choice is handed on with targetFrameRate.
 */
package app.camera;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import camera.VideoStrategy;

/**
 * 选择preview size
 * <p>
 * 优先选择宽度不超过给定值且宽高比为 16:9 的尺寸，否则选择宽度最接近给定值的尺寸。
 */
@Deprecated
public class PreviewSizeSelector implements VideoStrategy {

    /**
     * Compared to each candidate's width/height by exact float equality, so 1280x720 and 1920x1080
     * match but near-16:9 sizes such as 854x480 (1.7792) do not.
     */
    public final float aspectRatio;

    public final int targetWidth;
    public int targetFrameRate = 30;

    public PreviewSizeSelector(int previewMaxWidth) {
        aspectRatio = 16f / 9;
        this.targetWidth = previewMaxWidth;
    }

    @Override
    public int[] getPreviewSize(int[][] support) {
        return findBestSize(support);
    }

    @Override
    public int[] getPreviewFrameRateRange(int[][] support) {
        return CameraUtils.findBestFrameRateRange(targetFrameRate, support);
    }

    /**
     * 从上向下找到第一个宽高比能吻合的，否则返回宽度最接近目标值的。
     */
    public final int[] findBestSize(int[][] support) {

        // 先按照宽度从大到小排序
        int[][] sortByWidth = support.clone();

        // Sorting a shallow clone leaves the caller's array order intact, while the int[] rows
        // themselves are shared.
        PreviewSizeSelector.sortByWidthDescending(sortByWidth);

        int minWidthDiff = -1;
        float ratio;
        for (int[] size : sortByWidth) {
            int width = size[0];
            int height = size[1];
            // 跳过宽度超过最大值的
            if (width > targetWidth) {
                continue;
            }

            if (targetWidth - width == 0) {
                // 宽度相等
                minWidthDiff = 0;
            } else {
                // 差距大于0，且未被初始化，初始化value
                if (minWidthDiff == -1) {
                    minWidthDiff = targetWidth - width;
                } else {
                    // 已经被初始化了，且差距更大，则更新
                    if (targetWidth - width >= minWidthDiff) {
                        minWidthDiff = targetWidth - width;
                    } else {
                        continue;
                    }
                }
            }

            ratio = width / (float) height;

            if (Float.compare(aspectRatio, ratio) == 0) {
                return size;
            }
        }

        // 按高度从小到大排
        sortByHeight(sortByWidth);
        // After the stable sort by ascending height, Collections.min keeps the first of equal
        // distances, so ties go to the shorter size: for target 1280 with 1280x960 and 1280x1024
        // it returns 1280x960. An empty support array makes Collections.min throw
        // NoSuchElementException.
        return findClosestToTarget(sortByWidth);
    }

    public static void sortByWidthDescending(int[][] support) {
        Arrays.sort(support, new Comparator<int[]>() {
            @Override
            public int compare(int[] lhs, int[] rhs) {
                return rhs[0] - lhs[0];
            }
        });
    }

    public static void sortByHeight(int[][] support) {
        Arrays.sort(support, new Comparator<int[]>() {
            @Override
            public int compare(int[] lhs, int[] rhs) {
                return lhs[1] - rhs[1];
            }
        });
    }

    public final int[] findClosestToTarget(int[][] support) {
        return Collections.min(Arrays.asList(support), new Comparator<int[]>() {
            @Override
            public int compare(int[] point1, int[] point2) {
                return distance(point1) - distance(point2);
            }

            public final int distance(int[] point) {
                // The distance ignores which side of the target the width falls on: with target
                // 1000, 1024x768 (distance 24) beats 800x600 (distance 200) even though it is
                // wider than the target.
                return Math.abs(targetWidth - point[0]);
            }
        });
    }
}
