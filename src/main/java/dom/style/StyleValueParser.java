/*
 * Turns style strings into typed values. getVariableName decides whether a string is a ${name}
 * reference; the color and string parsers use its result to build either a literal holder or a
 * named one.
 */
package dom.style;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.tixel.dom.animation.LinearTimingFunction;
import com.taobao.tixel.dom.text.TextTransform;

import timing.TimingFunction;

import variable.ColorVariable;
import variable.StringVariable;

public class StyleValueParser {

    public static TextTransform parseTextTransform(String textTransform) {
        // Any value besides uppercase or capitalize yields NONE; a null argument throws, as a
        // String switch dereferences it.
        switch (textTransform) {
            case "uppercase":
                return TextTransform.UPPERCASE;
            case "capitalize":
                return TextTransform.CAPITALIZE;
        }
        return TextTransform.NONE;
    }

    public static TimingFunction parseAnimationTimingFunction(@NonNull String timingFunction) {
        switch (timingFunction) {
            case "linear":
            default:
                // Every input falls through to linear, so this always returns the same timing
                // function.
                return LinearTimingFunction.LINEAR;
        }
    }

    @Nullable
    public static String getVariableName(@NonNull String text) {
        if (text.startsWith("${") && text.endsWith("}")) {
            // Strips the two-character prefix and the closing brace, so "${accent}" gives
            // "accent".
            return text.substring(2, text.length() - 1);
        }
        return null;
    }

    /**
     *
     * @param value  could be color define
     */
    public static ColorVariable parseColorValue(String value) {
        String name = getVariableName(value);
        if (null == name) {
            // Literal text goes to Color.parseColor, which throws IllegalArgumentException on text
            // it cannot read, such as "red2".
            return ColorVariable.ofColor(Color.parseColor(value));
        } else {
            return ColorVariable.withName(name);
        }
    }

    /**
     * parse a literal string or a ${name} variable reference
     * @param value  literal text or variable reference
     */
    public static StringVariable<String> parseStringValue(@NonNull String value) {
        String name = getVariableName(value);
        if (null == name) {
            // A literal keeps a null name, and a reference keeps a null value, so exactly one of
            // the two is set.
            return StringVariable.of(null, value);
        } else {
            return StringVariable.of(name, null);
        }
    }
}
