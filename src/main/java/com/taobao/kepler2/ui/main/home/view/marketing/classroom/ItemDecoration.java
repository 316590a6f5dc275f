/*
 * Spreads horizontal gaps across grid columns in a RecyclerView. Each item gets a left and right
 * offset from its column index, plus a fixed bottom spacing, so the columns share the gaps evenly.
 */
package com.taobao.kepler2.ui.main.home.view.marketing.classroom;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * 设置间距.
     */
    public final int spacing;
    /**
     * 底部间距
     */
    public final int bottomSpacing;
    /**
     * 边缘数量
     */
    public final int edgeCount = 2;
    /**
     * 每行的数量
     */
    public final int spanCount;


    public ItemDecoration(int spacing, int bottomSpacing, int spanCount) {
        this.spacing = spacing;
        this.bottomSpacing = bottomSpacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(
            @NonNull Rect outRect,
            @NonNull View view,
            @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        //视图在RV中的位置.
        int position = layoutParams.getViewLayoutPosition();
        //每行列数.
        int col = spanCount;
        parent.getAdapter().getItemCount();

        //每列分到的间距,左右两侧合计
        int residue = spacing - ((spacing * (spanCount - 1)) / col);

        outRect.left = (position % col) * residue;
        outRect.right = (spacing - residue) - outRect.left;
        // Every item gets the same bottom gap, including items in the last row.
        outRect.bottom = bottomSpacing;
    }
}
