// Stand-in for the markdown renderer SDK's style set (com.fluid.afm.styles.MarkdownStyles):
// the title style of each heading level.
package com.fluid.afm.styles;

import java.util.HashMap;
import java.util.Map;

public class MarkdownStyles {
    private final Map<Integer, TitleStyle> titleStyles = new HashMap<>();

    public static MarkdownStyles getDefaultStyles() {
        return new MarkdownStyles();
    }

    public void setTitleStyle(int level, TitleStyle style) {
        titleStyles.put(level, style);
    }
}
