package app.graphics;

import android.graphics.Typeface;

/**
 * A typeface at a text size, as text runs are measured and drawn with it.
 */
public final class Font {
    private final Typeface typeface;
    private final float size;

    public Font(Typeface typeface, float size) {
        this.typeface = typeface;
        this.size = size;
    }

    public Typeface typeface() {
        return typeface;
    }

    public float size() {
        return size;
    }
}
