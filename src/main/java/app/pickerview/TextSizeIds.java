/*
 * Holds one constant resource identifier for the picker's custom text size.
 */
package app.pickerview;

public final class TextSizeIds {
    public static final int pickerview_customTextSize = 2131034122;
}
