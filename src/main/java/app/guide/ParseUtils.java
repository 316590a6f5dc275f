/*
 * Lenient parsing helpers for guide content that return a default instead of throwing on empty or
 * malformed input.
 */
package app.guide;

import android.graphics.Color;
import android.text.TextUtils;

import java.io.File;

public class ParseUtils {

    public static float parseFloat(String value, float defVal) {
        if (TextUtils.isEmpty(value)) {
            return defVal;
        }
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return defVal;
        }
    }

    /**
     * False when either part is empty, so a guide without a sticker directory never shows an
     * image.
     */
    public static boolean fileExists(String dir, String path) {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(dir)) {
            return false;
        }
        return new File(dir + File.separator + path).exists();
    }

    /**
     * Black for empty or unparsable colour strings.
     */
    public static int parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return Color.BLACK;
        }
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return Color.BLACK;
        }
    }
}
