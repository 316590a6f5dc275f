/*
 * Re-exports two styleable attribute sets from com.taobao.kepler.R. Each int[] lists attribute ids
 * for obtainStyledAttributes, and each int beside it is an index into that array.
 */
package com.taobao.drabelor.business;

import com.taobao.kepler.R;

/** Styleable ids its callers read, taken from the generated R. */
public final class RoundViewResIds {
    /**
     * Pass this array to obtainStyledAttributes, then read values with the CheckableView_*
     * indexes, for example getColor(CheckableView_piso_borderColor, fallback). An index read
     * against the wrong array picks a different attribute.
     */
    public static final int[] CheckableView = R.styleable.CheckableView;
    public static final int CheckableView_piso_borderColor = R.styleable.CheckableView_piso_borderColor;
    public static final int CheckableView_piso_borderWidth = R.styleable.CheckableView_piso_borderWidth;
    public static final int CheckableView_piso_radius = R.styleable.CheckableView_piso_radius;
    public static final int CheckableView_piso_type = R.styleable.CheckableView_piso_type;
    public static final int CheckableView_textSize = R.styleable.CheckableView_textSize;
    public static final int CheckableView_textColor = R.styleable.CheckableView_textColor;
    public static final int CheckableView_checkedbgColor = R.styleable.CheckableView_checkedbgColor;
    public static final int CheckableView_unCheckbgColor = R.styleable.CheckableView_unCheckbgColor;
    public static final int CheckableView_draw_right_icon = R.styleable.CheckableView_draw_right_icon;
    /**
     * The same pattern applies to LcIconView: only the LcIconView_* indexes below are valid
     * positions in this array.
     */
    public static final int[] LcIconView = R.styleable.LcIconView;
    /**
     * CheckableView_textColor and LcIconView_color are positions in different arrays, so similar
     * names or equal values do not mean the same attribute.
     */
    public static final int LcIconView_color = R.styleable.LcIconView_color;
    public static final int LcIconView_iconText = R.styleable.LcIconView_iconText;
    public static final int LcIconView_titleText = R.styleable.LcIconView_titleText;
    public static final int LcIconView_iconSize = R.styleable.LcIconView_iconSize;
    public static final int LcIconView_titleSize = R.styleable.LcIconView_titleSize;
    public static final int LcIconView_shadowRadius = R.styleable.LcIconView_shadowRadius;
    public static final int LcIconView_shadowDx = R.styleable.LcIconView_shadowDx;
    public static final int LcIconView_shadowDy = R.styleable.LcIconView_shadowDy;
    public static final int LcIconView_shadowColor = R.styleable.LcIconView_shadowColor;
    public static final int LcIconView_iconImageWidth = R.styleable.LcIconView_iconImageWidth;
    public static final int LcIconView_iconImageHeight = R.styleable.LcIconView_iconImageHeight;
    public static final int LcIconView_iconImageCornerRadius = R.styleable.LcIconView_iconImageCornerRadius;
    public static final int LcIconView_centerSpace = R.styleable.LcIconView_centerSpace;
    public static final int LcIconView_titleStyle = R.styleable.LcIconView_titleStyle;
}
