// Stand-in for an obfuscated styleable holder of the image SDK (d.z.f.j.k): the styleable arrays and indexes its
// album views read, taken from the app's generated R.
package d.z.f.j;

import com.taobao.kepler.R;

public final class k {
    public static final int[] BorderImageView = R.styleable.BorderImageView;
    public static final int BorderImageView_color = R.styleable.BorderImageView_color;
    public static final int BorderImageView_width = R.styleable.BorderImageView_width;
    public static final int[] CheckableView = R.styleable.CheckableView;
    public static final int CheckableView_piso_borderColor = R.styleable.CheckableView_piso_borderColor;
    public static final int CheckableView_piso_borderWidth = R.styleable.CheckableView_piso_borderWidth;
    public static final int CheckableView_piso_radius = R.styleable.CheckableView_piso_radius;
    public static final int CheckableView_piso_type = R.styleable.CheckableView_piso_type;
    public static final int CheckableView_textSize = R.styleable.CheckableView_textSize;
    public static final int CheckableView_textColor = R.styleable.CheckableView_textColor;
    public static final int CheckableView_checkedbgColor = R.styleable.CheckableView_checkedbgColor;
    public static final int CheckableView_unCheckbgColor = R.styleable.CheckableView_unCheckbgColor;
}
