/*
 * Copies a styleable attribute array and its index fields from R so callers can read them here.
 */
package com.taobao.taopai.business;

import com.taobao.kepler.R;

/** Styleable ids its callers read, taken from the generated R. */
public final class ResourceIds {
    public static final int[] DrabelorRectangleOutlineProgressDrawable = R.styleable.DrabelorRectangleOutlineProgressDrawable;
    /**
     * These are positions into the array above, used to read each attribute from a TypedArray
     * returned by obtainStyledAttributes.
     */
    public static final int DrabelorRectangleOutlineProgressDrawable_android_width = R.styleable.DrabelorRectangleOutlineProgressDrawable_android_width;
    public static final int DrabelorRectangleOutlineProgressDrawable_android_color = R.styleable.DrabelorRectangleOutlineProgressDrawable_android_color;
}
