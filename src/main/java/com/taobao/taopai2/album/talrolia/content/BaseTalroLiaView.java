/*
 * Abstract FrameLayout base for the photo grid views. It supplies an item decoration that pushes
 * the top row below the status bar. A subclass has to attach it to its RecyclerView for it to take
 * effect.
 */
package com.taobao.taopai2.album.talrolia.content;

import android.content.Context;
import android.graphics.Rect;
import android.taobao.windvane.util.DPUtil;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util3.ViewLayoutUtils;

/**
 * 照片库 ---
 */
public abstract class BaseTalroLiaView extends FrameLayout {
    /**
     * Adapter positions 0, 1 and 2 get a top offset of 20dp plus the status bar height, and
     * position 3 onward gets none.
     */
    protected RecyclerView.ItemDecoration mItemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            //第一行最顶部间距
            if (parent.getChildAdapterPosition(view) < 3) {
                outRect.top = DPUtil.dip2px(20) + ViewLayoutUtils.getStatusBarHeight(BaseTalroLiaView.this.getContext());
            }
        }
    };

    public BaseTalroLiaView(@NonNull Context context) {
        super(context);
    }

    public BaseTalroLiaView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseTalroLiaView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
