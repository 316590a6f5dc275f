// Stand-in for the mini-app engine's file-size helper (device ability utilities): formats a byte
// count for the storage field of getSystemInfo.
package deviceutil;

import java.text.DecimalFormat;

public class FileSizeUtils {
    public static String formatFileSize(long size) {
        DecimalFormat format = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return format.format(size / 1024d) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return format.format(size / (1024d * 1024)) + "MB";
        }
        return format.format(size / (1024d * 1024 * 1024)) + "GB";
    }
}
