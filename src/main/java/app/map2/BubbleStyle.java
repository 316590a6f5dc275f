/*
 * Holds map bubble styling as public fields (style name, background color, corner radius and
 * padding) alongside two named style constants.
 */
package app.map2;

public class BubbleStyle {
    /**
     * 无背景颜色
     */
    public static final String STYLE_NONE = "none";

    public static final String STYLE_BUBBLE = "bubble";

    public Double borderRadius;
    public String style;
    public String bgColor;
    public Double padding;
}
