/*
 * Overrides onLayout without calling the LinearLayout version. It reads its own and the first
 * child's measured size and stops early when there are no children or nothing is measured, then
 * only visits each child.
 */
package com.taobao.kepler.widget;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 *  linearlayout布局
 */

public class LinearGridLayout extends LinearLayout {
    private int mLineNum=3;//默认3行

    public LinearGridLayout(Context context) {
        this(context,null);
    }

    public LinearGridLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LinearGridLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){

    }
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount=getChildCount();
        int width=getMeasuredWidth();
        int height=getMeasuredHeight();

        if(childCount==0){
            return;
        }
        View child=getChildAt(0);
        int childWidth=child.getMeasuredWidth();
        int childHeight=child.getMeasuredHeight();

        // A first child measured at zero width or height ends layout before the loop, whatever the
        // other children measure.
        if(childWidth==0||childHeight==0){
            return;
        }

        for(int i=0;i<childCount;i++){
            child=getChildAt(i);
        }

    }
}
