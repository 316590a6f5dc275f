package org.chromium.base.dynamiclayoutinflator;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewGroup;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Converts dimension strings such as "12dp", "14sp" or "3px" to pixels.
 */
public final class DimensionConverter {
    private static final Pattern DIMENSION = Pattern.compile("^\\s*(-?\\d+(\\.\\d+)?|-?\\.\\d+)\\s*(px|dp|dip|sp|pt|in|mm)?\\s*$");

    private DimensionConverter() {
    }

    /**
     * A number without unit is taken as pixels; an unknown unit or a malformed value throws
     * NumberFormatException.
     */
    private static float toPixels(String value, DisplayMetrics metrics) {
        Matcher matcher = DIMENSION.matcher(value.toLowerCase(Locale.ENGLISH));
        if (!matcher.matches()) {
            throw new NumberFormatException("Invalid dimension: " + value);
        }
        float number = Float.parseFloat(matcher.group(1));
        String unit = matcher.group(3);
        int unitType = TypedValue.COMPLEX_UNIT_PX;
        if ("dp".equals(unit) || "dip".equals(unit)) {
            unitType = TypedValue.COMPLEX_UNIT_DIP;
        } else if ("sp".equals(unit)) {
            unitType = TypedValue.COMPLEX_UNIT_SP;
        } else if ("pt".equals(unit)) {
            unitType = TypedValue.COMPLEX_UNIT_PT;
        } else if ("in".equals(unit)) {
            unitType = TypedValue.COMPLEX_UNIT_IN;
        } else if ("mm".equals(unit)) {
            unitType = TypedValue.COMPLEX_UNIT_MM;
        }
        return TypedValue.applyDimension(unitType, number, metrics);
    }

    public static float toTextSize(String value, DisplayMetrics metrics) {
        return toPixels(value, metrics);
    }

    public static int toDimensionPixels(String value, DisplayMetrics metrics) {
        return (int) toPixels(value, metrics);
    }

    /**
     * A value ending in "%" is that share of the root's height (vertical) or width; any other
     * value is converted as a dimension.
     */
    public static int toMaxWidth(String value, DisplayMetrics metrics, ViewGroup root, boolean vertical) {
        String trimmed = value.trim();
        if (trimmed.endsWith("%") && root != null) {
            float share = Float.parseFloat(trimmed.substring(0, trimmed.length() - 1)) / 100f;
            return (int) (share * (vertical ? root.getHeight() : root.getWidth()));
        }
        return toDimensionPixels(value, metrics);
    }

    public static int stringToDimensionPixelSize(String value, DisplayMetrics metrics) {
        return toDimensionPixels(value, metrics);
    }
}
