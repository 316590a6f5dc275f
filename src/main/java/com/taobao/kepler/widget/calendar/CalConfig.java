/*
 * Holds a calendar's type and selection style and maps them to colours: a base colour from app
 * colour resources chosen by type, and a lighter colour from fixed constants, with white for an
 * unmatched type.
 */
package com.taobao.kepler.widget.calendar;

import android.graphics.Color;

import com.taobao.kepler.common.AppResources;
import com.taobao.kepler.utils.ResourceUtils2;

public class CalConfig {

    public static final int STYLE_SEL_PP = 1;
    public static final int STYLE_SEL_LINE = 2;

    public static final int TYPE_ZTC = 1;
    public static final int TYPE_ZZ = 2;

    public int mType = TYPE_ZZ;
    public int mStyle = STYLE_SEL_LINE;

    public CalConfig(int type, int style) {
        this.mType = type;
        this.mStyle = style;
    }

    /**
     * Each known type reads its own colour resource; any other mType returns white.
     */
    public int getCalBaseColor() {
        if (mType == TYPE_ZTC) {
            return ResourceUtils2.getColor(AppResources.ColorRes.color_f6_6b);
        } else if (mType == TYPE_ZZ) {
            return ResourceUtils2.getColor(AppResources.ColorRes.color_46_77);
        }
        return Color.WHITE;
    }

    /**
     * Type is checked before style, so TYPE_ZTC returns its constant under any style.
     */
    public int getCalLightBaseColor() {
        if (mType == TYPE_ZTC) {
            return 0x7FF66B10;
        } else if (mType == TYPE_ZZ) {
            if (mStyle == STYLE_SEL_PP) {

            } else if (mStyle == STYLE_SEL_LINE) {
                return 0x7f4677fb;
            }
        }
        return Color.WHITE;
    }
}
