/*
 * Adds fixed spacing around each video picker cell: 1 dp on both left and right, 2 dp above, and
 * nothing at the bottom.
 */
package com.taobao.taopai.business.record.videopicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ScreenUtils2;

public class VideoPickerItemDecoration extends RecyclerView.ItemDecoration {


    public Context context;
    public int horizontalSpacing;//水平间距
    public int topSpacing;//竖直间距

    public VideoPickerItemDecoration(Context context){
        this.context=context;
        //转成像素
        horizontalSpacing = ScreenUtils2.dpToPx(context,1);
        topSpacing = ScreenUtils2.dpToPx(this.context,2);
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, final RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The super call zeroes outRect first, so bottom stays 0. Neighbouring cells each add 1
        // dp, which gives a 2 dp horizontal gap between them.
        outRect.right=outRect.left=horizontalSpacing;
        outRect.top=topSpacing;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

    }
}
