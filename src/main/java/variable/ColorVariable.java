package variable;

import androidx.annotation.ColorInt;

/**
 * A colour in a drawing document: either a literal colour or a named parameter ("${name}") whose
 * colour is filled in later.
 */
public final class ColorVariable {
    private final String name;
    @ColorInt
    private int color;

    private ColorVariable(String name, int color) {
        this.name = name;
        this.color = color;
    }

    public static ColorVariable ofColor(@ColorInt int color) {
        return new ColorVariable(null, color);
    }

    public static ColorVariable withName(String name) {
        return new ColorVariable(name, 0);
    }

    public String getName() {
        return name;
    }

    @ColorInt
    public int getColor() {
        return color;
    }

    public void setColor(@ColorInt int color) {
        this.color = color;
    }
}
