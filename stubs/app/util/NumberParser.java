// Stand-in for the video SDK's number parsing helper (NumberParser): the value of a text, or the default when it doesn't parse.
package app.util;

public class NumberParser {

    public static int getInt(String text, int def) {
        try {
            return text == null ? def : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static float getFloat(String text, float def) {
        try {
            return text == null ? def : Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
