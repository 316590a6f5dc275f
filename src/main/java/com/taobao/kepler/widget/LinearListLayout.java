/*
 * Draws a divider line after each child of a LinearLayout, styled from XML attributes. During
 * construction, initAttr reads the color, width, insets and hide-last flag into fields and a
 * shared Paint. onDraw then places lines at running totals of child measured sizes: horizontal
 * lines in vertical orientation, vertical lines otherwise.
 */
package com.taobao.kepler.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.taobao.kepler.common.AppResources;

/**
 *  屏幕上显示分隔线
 */

public class LinearListLayout extends LinearLayout {
    private Paint mPaint;
    private int mPaddingStart;
    private int mPaddingEnd;
    private int mHeaderPadS,mHeaderPadE;
    private int mDividerWidth=1;
    private boolean mDividerHideLast=false;
    public LinearListLayout(Context context) {
        this(context,null);
    }

    public LinearListLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LinearListLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(attrs,defStyleAttr);
        init();
    }
    private void initAttr(AttributeSet attrs,int defStyle){
        TypedArray typedArray=getContext().obtainStyledAttributes(attrs, AppResources.Styleable.LinearListLayout,defStyle,0);
        int color=typedArray.getColor(AppResources.Styleable.LinearListLayout_divider_color,getResources().getColor(AppResources.ColorRes.divider));
        mPaint=new Paint();
        mPaint.setColor(color);
        mPaddingStart=typedArray.getDimensionPixelOffset(AppResources.Styleable.LinearListLayout_divider_paddding_left,0);
        mPaddingEnd=typedArray.getDimensionPixelOffset(AppResources.Styleable.LinearListLayout_divider_padding_right,0);
        // Header insets apply only to the line after the first child and fall back to the regular
        // insets when unset.
        mHeaderPadS=typedArray.getDimensionPixelOffset(AppResources.Styleable.LinearListLayout_divider_header_padding_left,mPaddingStart);
        mHeaderPadE=typedArray.getDimensionPixelOffset(AppResources.Styleable.LinearListLayout_divider_header_padding_right,mPaddingEnd);
        mDividerWidth=typedArray.getDimensionPixelOffset(AppResources.Styleable.LinearListLayout_divider_width,1);
        mDividerHideLast=typedArray.getBoolean(AppResources.Styleable.LinearListLayout_divider_hide_last,false);
        typedArray.recycle();
        mPaint.setStrokeWidth(mDividerWidth);
        // Adds one pixel to the bottom padding, so the measured height grows by one below the last
        // child.
        setPadding(getPaddingLeft(),getPaddingTop(),getPaddingRight(),getPaddingBottom()+1);
    }

    private void init(){
        // ViewGroups skip onDraw by default; without this call the dividers would not be drawn.
        setWillNotDraw(false);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count=getChildCount();
        // Lowering the count by one skips the line that would follow the final child.
        if(mDividerHideLast){
            count--;
        }
        if(getOrientation()==VERTICAL){
            // Positions start at 0 and add only measured sizes, ignoring this layout's padding and
            // child margins; for heights 40, 60 and 50, lines fall at y=40 (header insets), 100
            // and 150.
            int top=0;
            for(int i=0;i<count;i++){
                top+=getChildAt(i).getMeasuredHeight();
                int right=getMeasuredWidth();
                if(i==0){
                    canvas.drawLine(mHeaderPadS,top,right-mHeaderPadE,top,mPaint);
                }else{
                    canvas.drawLine(mPaddingStart,top,right-mPaddingEnd,top,mPaint);
                }
            }
        }else{
            int left=0;
            for(int i=0;i<count;i++){
                left+=getChildAt(i).getMeasuredWidth();
                int bottom=getMeasuredHeight();
                // In this orientation the start and end insets trim the line's top and bottom, and
                // the header insets are not used.
                canvas.drawLine(left,mPaddingStart,left,bottom-mPaddingEnd,mPaint);
            }
        }

    }
}
