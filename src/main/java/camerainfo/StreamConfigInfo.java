/*
 * A camera2 stream configuration map laid out as plain arrays and maps for the device report, with
 * the sizes for each format key stored as int arrays.
 */
package camerainfo;

import java.util.Map;

/**
 * A camera2 stream configuration map flattened for the device report.
 */
public class StreamConfigInfo {
    public int[] outputFormats;
    public Map<Integer, int[][]> formatToOutputSizes;
    public Map<String, int[][]> surfaceOutputSizes;
    public Object[][] highSpeedVideoFpsRanges;
    public int[][] highSpeedVideoSizes;
    public Map<Integer, int[][]> formatHighResolutionOutputSizes;
    public int[] inputFormats;
    public Map<Integer, int[][]> formatInputSizes;
    public Map<Integer, int[]> formatValidOutputFormatsForInput;
}
