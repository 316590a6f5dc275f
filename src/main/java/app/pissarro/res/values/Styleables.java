/*
 * Copies eight styleable entries from the generated R into static fields: two attribute arrays
 * and, for each one, the indexes of its attributes inside that array.
 */
package app.pissarro.res.values;

import com.taobao.kepler.R;

/** Styleable arrays and indexes its callers read, taken from the generated R. */
public final class Styleables {
    /**
     * An index is only meaningful with its own array; for example, RoundView_round_radius is read
     * from a TypedArray obtained with RoundView, not with PissarroRatioImageView.
     */
    public static final int[] PissarroRatioImageView = R.styleable.PissarroRatioImageView;
    public static final int PissarroRatioImageView_piso_orientation = R.styleable.PissarroRatioImageView_piso_orientation;
    public static final int PissarroRatioImageView_piso_ratio = R.styleable.PissarroRatioImageView_piso_ratio;
    public static final int[] RoundView = R.styleable.RoundView;
    public static final int RoundView_round_fill_color = R.styleable.RoundView_round_fill_color;
    public static final int RoundView_round_radius = R.styleable.RoundView_round_radius;
    public static final int RoundView_round_ring_color = R.styleable.RoundView_round_ring_color;
    public static final int RoundView_round_stroke = R.styleable.RoundView_round_stroke;
}
