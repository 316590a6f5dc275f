/*
 * Adds the same left, top, right and bottom gaps around each item of a RecyclerView, whatever its
 * position, so two neighbouring items end up right plus left pixels apart.
 */
package com.taobao.taopai.business.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Gives every item of a list the same space on each side, in pixels. */
public class SpanDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public SpanDividerItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position and adapter are not read, so the first and last items get the outer gaps too;
        // with left 8 and right 8, items sit 16 px apart.
        outRect.set(left, top, right, bottom);
    }
}
