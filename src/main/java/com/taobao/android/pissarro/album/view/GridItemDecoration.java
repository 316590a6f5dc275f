/*
 * RecyclerView decoration for grid and staggered-grid layouts that spaces items evenly. Each
 * column gets left and right offsets adding up to the same per-item share, so every gap between
 * neighbouring columns equals the horizontal spacing, with no space at the outer edges. Every item
 * except those in the last row also gets the vertical spacing below it. The column is taken as
 * position % spanCount, which assumes each item spans exactly one column.
 */
package com.taobao.android.pissarro.album.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 网格Item间距
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    public int verticalSpacing;
    public int horizontalSpacing;

    public GridItemDecoration(int spacing) {
        this.horizontalSpacing = this.verticalSpacing = spacing;
    }

    public GridItemDecoration(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    /**
     * Returns -1 for any other layout manager.
     */
    public final int getSpanCount2(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = getSpanCount2(parent);
        int childCount = parent.getAdapter().getItemCount();
        boolean isLastRow = isLastRow(parent, position, spanCount, childCount);
        // Each item's share of the horizontal spacing: spacing 30 in 3 columns gives 20. The
        // columns then get (left, right) offsets of (0, 20), (10, 10) and (20, 0), so both inner
        // gaps are 20 + 10 = 30.
        int left = horizontalSpacing * (spanCount - 1) / spanCount;
        int column = position % spanCount;
        int columnLeft = column * (horizontalSpacing - left);
        int columnRight = left - columnLeft;
        outRect.set(columnLeft, 0, columnRight, (isLastRow ? 0 : verticalSpacing));
    }

    public final boolean isLastRow(RecyclerView parent, int position, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Finds the first position of the final row, which may be full. With 10 items in 3
            // columns, only position 9 counts as last row.
            childCount = childCount - ((childCount - 1) % spanCount + 1);
            if (position >= childCount) // 如果是最后一行，则不需要绘制底部
                return true;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // With horizontal scrolling, items fill each column of spanCount rows, so the item at
            // the end of a column (positions 2, 5 and 8 for spanCount 3) is treated as the last
            // row.
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            // StaggeredGridLayoutManager 且纵向滚动
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                childCount = childCount - ((childCount - 1) % spanCount + 1);
                // 如果是最后一行，则不需要绘制底部
                if (position >= childCount)
                    return true;
            } else {
                // StaggeredGridLayoutManager 且横向滚动
                // 如果是最后一行，则不需要绘制底部
                if ((position + 1) % spanCount == 0) {
                    return true;
                }
            }
        }
        return false;
    }
}
