// Stand-in for the crop widget's frame (OverlayView): a frame of the target ratio in the middle of the view, the rest
// dimmed; in free mode (1) a corner can be dragged to change the frame. Each change is passed to its listener.
package com.taobao.drabelor.business.image.edit.crop.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import callback.OverlayViewChangeListener;

public class OverlayView extends View {

    private final RectF cropRect = new RectF();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path dim = new Path();
    private float targetAspectRatio;
    private int freestyleCropMode;
    private OverlayViewChangeListener listener;
    private GestureCropImageView imageView;
    private int dragCorner = -1;
    private final float touchRadius;
    private final float padding;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        touchRadius = 24 * context.getResources().getDisplayMetrics().density;
        padding = 16 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * This stub reads nothing from the attributes, so the frame is always white with a fixed dim
     * colour, whereas the real view takes its frame and dimming style from them.
     */
    public void applyStyledAttributes(TypedArray typedArray) {
    }

    public void setImageView(GestureCropImageView imageView) {
        this.imageView = imageView;
    }

    public void setFreestyleCropMode(int mode) {
        this.freestyleCropMode = mode;
    }

    public int getFreestyleCropMode() {
        return freestyleCropMode;
    }

    public void setOverlayViewChangeListener(OverlayViewChangeListener listener) {
        this.listener = listener;
    }

    public void setTargetAspectRatio(float ratio) {
        this.targetAspectRatio = ratio;
        if (getWidth() > 0 && getHeight() > 0) {
            setupCropBounds();
        }
    }

    public RectF getCropViewRect() {
        return new RectF(cropRect);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setupCropBounds();
    }

    private void setupCropBounds() {
        float width = getWidth() - 2 * padding;
        float height = getHeight() - 2 * padding;
        if (width <= 0 || height <= 0) {
            return;
        }
        if (targetAspectRatio > 0) {
            if (width / targetAspectRatio <= height) {
                height = width / targetAspectRatio;
            } else {
                width = height * targetAspectRatio;
            }
        }
        float left = (getWidth() - width) / 2;
        float top = (getHeight() - height) / 2;
        cropRect.set(left, top, left + width, top + height);
        notifyChange();
    }

    private void notifyChange() {
        invalidate();
        if (listener != null) {
            listener.onCropRectUpdated(new RectF(cropRect));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        dim.reset();
        dim.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        dim.addRect(cropRect, Path.Direction.CCW);
        Paint fill = new Paint();
        fill.setColor(0x8C000000);
        canvas.drawPath(dim, fill);
        canvas.drawRect(cropRect, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (freestyleCropMode == 0 || cropRect.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float[][] corners = {{cropRect.left, cropRect.top}, {cropRect.right, cropRect.top},
                        {cropRect.right, cropRect.bottom}, {cropRect.left, cropRect.bottom}};
                dragCorner = -1;
                for (int i = 0; i < corners.length; i++) {
                    if (Math.hypot(x - corners[i][0], y - corners[i][1]) <= touchRadius) {
                        dragCorner = i;
                    }
                }
                return dragCorner >= 0;
            case MotionEvent.ACTION_MOVE:
                if (dragCorner < 0) {
                    return false;
                }
                float min = 2 * touchRadius;
                if (dragCorner == 0 || dragCorner == 3) {
                    cropRect.left = Math.max(0, Math.min(x, cropRect.right - min));
                } else {
                    cropRect.right = Math.min(getWidth(), Math.max(x, cropRect.left + min));
                }
                if (dragCorner == 0 || dragCorner == 1) {
                    cropRect.top = Math.max(0, Math.min(y, cropRect.bottom - min));
                } else {
                    cropRect.bottom = Math.min(getHeight(), Math.max(y, cropRect.top + min));
                }
                notifyChange();
                return true;
            default:
                dragCorner = -1;
                return true;
        }
    }
}
