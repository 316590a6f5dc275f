// Styleable holder of the media (drabelor) screens: the crop view's attribute set, from the generated R.
package com.taobao.drabelor.business;

import com.taobao.kepler.R;

public final class ResourceIds {
    public static final int[] PissarroCropView = R.styleable.PissarroCropView;
    public static final int[] ColorView = R.styleable.ColorView;
    public static final int ColorView_fill_color = R.styleable.ColorView_fill_color;
    public static final int ColorView_ring_color = R.styleable.ColorView_ring_color;
}
