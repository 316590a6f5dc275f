// Stand-in for the markdown renderer SDK's heading style (com.fluid.afm.styles.TitleStyle): a text size factor.
package com.fluid.afm.styles;

public class TitleStyle {
    public final float sizeFactor;

    private TitleStyle(float sizeFactor) {
        this.sizeFactor = sizeFactor;
    }

    public static TitleStyle create(float sizeFactor) {
        return new TitleStyle(sizeFactor);
    }
}
