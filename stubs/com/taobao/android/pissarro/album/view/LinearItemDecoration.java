// Stand-in for the image SDK's list spacing (pissarro LinearItemDecoration): a gap between items of a horizontal list
// and a padding above them.
package com.taobao.android.pissarro.album.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LinearItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final int paddingTop;

    public LinearItemDecoration(int spacing, int paddingTop) {
        this.spacing = spacing;
        this.paddingTop = paddingTop;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = parent.getChildAdapterPosition(view) == 0 ? spacing : 0;
        outRect.right = spacing;
        outRect.top = paddingTop;
    }
}
