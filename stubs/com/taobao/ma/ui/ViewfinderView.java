// Stand-in for the code-scan SDK's viewfinder (com.taobao.ma.ui): dims the preview around a centred square frame.
package com.taobao.ma.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ViewfinderView extends View {
    public final int VIEWFINDER_WIDTH;
    public final int VIEWFINDER_HEIGHT;
    private final Paint paint = new Paint();

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        VIEWFINDER_WIDTH = VIEWFINDER_HEIGHT = (int) (240 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = (getWidth() - VIEWFINDER_WIDTH) / 2;
        int top = (getHeight() - VIEWFINDER_HEIGHT) / 2;
        int right = left + VIEWFINDER_WIDTH;
        int bottom = top + VIEWFINDER_HEIGHT;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x60000000);
        canvas.drawRect(0, 0, getWidth(), top, paint);
        canvas.drawRect(0, top, left, bottom, paint);
        canvas.drawRect(right, top, getWidth(), bottom, paint);
        canvas.drawRect(0, bottom, getWidth(), getHeight(), paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(0xff34c0f7);
        canvas.drawRect(left, top, right, bottom, paint);
    }
}
