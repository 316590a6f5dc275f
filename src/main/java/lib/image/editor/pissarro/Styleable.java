/*
 * Re-exports the ColorView styleable array and its attribute indexes from the app's generated R
 * class.
 */
package lib.image.editor.pissarro;

import com.taobao.kepler.R;

/** Styleable arrays and indexes its callers read, taken from the generated R. */
public final class Styleable {
    /**
     * Each index constant is a position in this array, for use with the TypedArray obtained with
     * it.
     */
    public static final int[] ColorView = R.styleable.ColorView;
    public static final int ColorView_fill_color = R.styleable.ColorView_fill_color;
    public static final int ColorView_fill_outline = R.styleable.ColorView_fill_outline;
    public static final int ColorView_fill_radius = R.styleable.ColorView_fill_radius;
    public static final int ColorView_ring_color = R.styleable.ColorView_ring_color;
    public static final int ColorView_ring_radius = R.styleable.ColorView_ring_radius;
}
