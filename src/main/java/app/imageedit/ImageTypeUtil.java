/*
 * Classifies file paths with a case-insensitive substring test against a few type names. It
 * ignores file contents and where in the path the match occurs.
 */
package app.imageedit;

import android.text.TextUtils;

public class ImageTypeUtil {
    public static String[] SUPPORT_TYPE = {"png", "jpeg", "jpg"};
    public static String GIF_TYPE = "gif";

    public static boolean isGIFType(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        String type = filePath.toLowerCase();
        // Any occurrence counts, so "/gifts/a.png" returns true.
        if (type.contains(GIF_TYPE)) {
            return true;
        }
        return false;
    }

    /**
     * Any path containing "png", "jpeg" or "jpg" passes.
     */
    public static boolean isSupportType(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        String type = filePath.toLowerCase();
        for (String supportType : SUPPORT_TYPE) {
            if (type.contains(supportType)) {
                return true;
            }
        }
        return false;
    }
}
