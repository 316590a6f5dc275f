/*
 * Fills a grid layout at construction with one inflated stub per column, giving the grid a
 * starting row of cells.
 */
package com.taobao.kepler.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridLayout;

import com.taobao.kepler.common.AppResources;

public class KGridLayout extends GridLayout {

    public KGridLayout(Context context) {
        this(context, null);
    }

    public KGridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The count comes from attributes the superclass constructor read; if none was set,
        // GridLayout reports its negative undefined value and nothing is added.
        int column = getColumnCount();

        for (int i = 0; i < column; i++) {
            LayoutInflater.from(getContext()).inflate(
                    AppResources.LayoutRes2.kgrid_layout_linear_stub,
                    this, true);
        }
    }
}
