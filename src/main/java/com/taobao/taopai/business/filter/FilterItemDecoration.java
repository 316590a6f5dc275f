/*
 * Adds horizontal spacing around RecyclerView items, giving the first item's left side and the
 * last item's right side a wider 14dp edge and every other side 5dp, so neighbouring items end up
 * 10dp apart.
 */
package com.taobao.taopai.business.filter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ScreenUtils2;

public class FilterItemDecoration extends RecyclerView.ItemDecoration {
    public Context context;

    public int itemSpacing;
    public int edgeSpacing;

    /**
     * Both spacings are converted from dp to pixels once here, so getItemOffsets only assigns
     * stored values.
     */
    public FilterItemDecoration(Context context) {
        this.context = context;
        itemSpacing = ScreenUtils2.dpToPx(context, 5.0F);
        edgeSpacing = ScreenUtils2.dpToPx(this.context, 14.0F);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = edgeSpacing;
        } else {
            outRect.left = itemSpacing;
        }

        // With 3 items, position 0 gets left 14dp and right 5dp, position 1 gets 5dp on both
        // sides, and position 2 gets 5dp and 14dp; a lone item gets 14dp on both sides.
        if (parent.getAdapter().getItemCount() - 1 == parent.getChildAdapterPosition(view)) {
            outRect.right = edgeSpacing;
        } else {
            outRect.right = itemSpacing;
        }
    }
}
