// Stand-in for the image SDK's sticker view (pissarro SinglePointTouchView): a picture placed at a point over the
// edited image; one finger drags it while it is editable (then a frame and a delete corner show); a touch outside
// it reports leaving its area, a tap on the delete corner asks to remove it.
package com.taobao.android.pissarro.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

public class SinglePointTouchView extends View {

    public interface OnRegionDetectListener {
        void onDetectInArea();

        void onDetectOutArea();
    }

    public interface OnDeleteListener {
        void onDelete(View view);
    }

    private Bitmap bitmap;
    private final Point center = new Point();
    private boolean editable;
    private OnRegionDetectListener regionDetectListener;
    private OnDeleteListener deleteListener;
    private float lastX;
    private float lastY;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float cornerRadius;

    public SinglePointTouchView(Context context) {
        super(context);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        cornerRadius = 10 * context.getResources().getDisplayMetrics().density;
    }

    public void setImageBitmap(Bitmap bitmap, Point center) {
        this.bitmap = bitmap;
        this.center.set(center.x, center.y);
        invalidate();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }

    /** The picture's transform from its left-top corner: it is only moved, never scaled or turned. */
    public Matrix getImageMatrix() {
        return new Matrix();
    }

    public Point getLeftTopCoordinate() {
        RectF rect = getContentRect();
        return new Point(Math.round(rect.left), Math.round(rect.top));
    }

    public OnDeleteListener getOnDeleteListener() {
        return deleteListener;
    }

    /** The picture's place in this view's (and its parent's) coordinates. */
    public RectF getContentRect() {
        float w = bitmap == null ? 0 : bitmap.getWidth();
        float h = bitmap == null ? 0 : bitmap.getHeight();
        return new RectF(center.x - w / 2, center.y - h / 2, center.x + w / 2, center.y + h / 2);
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        invalidate();
    }

    public boolean getEditable() {
        return editable;
    }

    public void setOnRegionDetectListener(OnRegionDetectListener listener) {
        this.regionDetectListener = listener;
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.deleteListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        RectF rect = getContentRect();
        canvas.drawBitmap(bitmap, rect.left, rect.top, null);
        if (editable) {
            canvas.drawRect(rect, framePaint);
            canvas.drawCircle(rect.left, rect.top, cornerRadius, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        RectF rect = getContentRect();
        float x = event.getX();
        float y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (editable && Math.hypot(x - rect.left, y - rect.top) <= cornerRadius * 2) {
                if (deleteListener != null) {
                    deleteListener.onDelete(this);
                }
                return true;
            }
            if (!rect.contains(x, y)) {
                if (regionDetectListener != null) {
                    regionDetectListener.onDetectOutArea();
                }
                return false;
            }
            if (regionDetectListener != null) {
                regionDetectListener.onDetectInArea();
            }
            lastX = x;
            lastY = y;
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE && editable) {
            center.offset(Math.round(x - lastX), Math.round(y - lastY));
            lastX = x;
            lastY = y;
            invalidate();
        }
        return true;
    }
}
