/*
 * Converts text style values between strings, ints and paint types: hex color strings, backdrop
 * colors, font weights and alignment.
 */
package dom.style;

import android.graphics.Paint;

import androidx.annotation.ColorInt;

import paint.SolidColor;

import app.graphics.Backdrop;

import java.util.Locale;

public class TextStyleParser {
    public static String toColorString(@ColorInt int color) {
        // Prints all eight hex digits including alpha, e.g. 0xFFFF0000 becomes "#ffff0000".
        return String.format(Locale.ROOT, "#%08x", color);
    }

    @ColorInt
    public static int getSolidColor(Backdrop backdrop) {
        return getSolidColor(backdrop, 0);
    }

    @ColorInt
    public static int getSolidColor(Backdrop backdrop, @ColorInt int def) {
        // Other backdrop kinds, and null, fall back to def, which is 0 in the one-argument form.
        if (backdrop instanceof SolidColor) {
            return ((SolidColor) backdrop).getColor();
        }
        return def;
    }

    public static int parseFontWeight(String fontWeight) {
        switch (fontWeight) {
            case "normal":
                return 400;
            case "bold":
                return 700;
        }
        // Other text must be numeric, e.g. "600" gives 600; anything else throws
        // NumberFormatException.
        return Integer.parseInt(fontWeight);
    }

    public static Paint.Align parseTextAlign(String textAlign) {
        // ROOT upper-casing maps "center" to CENTER on any device locale.
        return Paint.Align.valueOf(textAlign.toUpperCase(Locale.ROOT));
    }
}
