/*
 * Pads the two ends of the frame strip: the first item gets space on its left, and the last item
 * gets space on its right. itemCount is fixed when the decoration is built, so it does not follow
 * later changes to the adapter's size.
 */
package com.taobao.drabelor.business.module.seekLine;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 对滚轴进行padding处理
 */

public class ClipVideoItemDecoration extends RecyclerView.ItemDecoration {

    public int space;
    public int itemCount;

    public ClipVideoItemDecoration(int space, int size) {
        this.space = space;
        itemCount = size;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        // A view with no adapter position gets -1 here, which falls through to zero offsets.
        int pos = parent.getChildAdapterPosition(view);
        if (pos == 0) {
            outRect.left = space;
            outRect.right = 0;
        }else if(itemCount > 10 && pos == itemCount - 1){
            outRect.left = 0;
            outRect.right = space;
        }else{
            outRect.left = 0;
            outRect.right = 0;
        }

    }

}
