/*
 * A horizontal row of ColorView swatches inflated from a layout, acting as a single-choice color
 * picker. Clicking a swatch checks it, unchecks the others and reports its fill color to the
 * listener. The first swatch is checked during construction, before any listener can be set. For
 * that reason, setOnColorCheckedListener reports the first swatch's color at once.
 */
package com.taobao.android.pissarro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.taobao.android.pissarro.LayoutRes;

public class ColorSelectorView extends LinearLayout {

    public OnColorCheckedListener mOnColorCheckedListener;

    public ColorSelectorView(Context context) {
        this(context, null);
    }

    public ColorSelectorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorSelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
        setClipChildren(false);
        // Every child is cast to ColorView below, and child 0 is read, so the layout must hold
        // only ColorView children and at least one of them.
        LayoutInflater.from(getContext()).inflate(LayoutRes.pissarro_color_selector, this);

        // add listener
        for (int i = 0, childCount = getChildCount(); i < childCount; i++) {
            View child = getChildAt(i);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setHighLight(((ColorView) v));
                }
            });
        }

        // default highlight first
        setHighLight(((ColorView) getChildAt(0)));
    }

    /**
     * Walks all children so exactly one ends up checked. The listener fires only for the chosen
     * swatch, even when it was already checked.
     */
    private void setHighLight(ColorView view) {
        for (int i = 0, childCount = getChildCount(); i < childCount; i++) {
            View v = getChildAt(i);
            if (v == view) {
                ColorView colorView = (ColorView) v;
                colorView.setChecked(true);
                if (mOnColorCheckedListener != null) {
                    mOnColorCheckedListener.onColorChecked(colorView.getColor());
                }
            } else {
                ((ColorView) v).setChecked(false);
            }
        }
    }

    public void setOnColorCheckedListener(OnColorCheckedListener onColorCheckedListener) {
        mOnColorCheckedListener = onColorCheckedListener;
        mOnColorCheckedListener.onColorChecked(((ColorView) getChildAt(0)).getColor());
    }

    public interface OnColorCheckedListener {

        void onColorChecked(int color);
    }
}
