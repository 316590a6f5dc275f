// Stand-in for the image SDK's pen tool (pissarro GraffitiFeature): while its host is in GRAFFITI mode each touch
// stroke becomes a coloured line in picture coordinates; lines drawn since the pen panel opened can be undone one
// by one, dropped or kept; the view shows them over the picture as they are drawn, and the kept lines are painted
// onto the picture when it is exported.
package com.taobao.android.pissarro.edit.image.feature;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.taobao.android.pissarro.view.FeatureGPUImageView;

import java.util.ArrayList;
import java.util.List;

import app.view.plugin.BitmapListener;
import app.view.plugin.TouchListener;
import app.view.plugin.ViewPlugin;

public class GraffitiFeature extends ViewPlugin<FeatureGPUImageView> implements TouchListener, BitmapListener {

    public static class SegmentItem {
        public final Path path = new Path();
        public final int color;
        public final float width;

        public SegmentItem(int color, float width) {
            this.color = color;
            this.width = width;
        }
    }

    public interface OnSegmentChangeListener {
        void onSegmentChange(List<SegmentItem> items);
    }

    private final List<SegmentItem> kept = new ArrayList<>();
    private final List<SegmentItem> current = new ArrayList<>();
    private OnSegmentChangeListener listener;
    private SegmentItem drawing;
    private int color = Color.RED;
    private float strokeWidth = 12f;

    @Override
    public void constructor(Context context, AttributeSet attributeSet, int i) {
        strokeWidth = 4 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean isEdited() {
        return !kept.isEmpty() || !current.isEmpty();
    }

    public void setOnSegmentChangeListener(OnSegmentChangeListener listener) {
        this.listener = listener;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public void beforeOnTouchEvent(MotionEvent motionEvent) {
    }

    @Override
    public void afterOnTouchEvent(MotionEvent event) {
        FeatureGPUImageView host = getHost();
        if (host == null || host.getMode() != FeatureGPUImageView.Mode.GRAFFITI || host.getBitmap() == null) {
            return;
        }
        float[] p = FeatureCoordinates.toBitmap(host, event.getX(), event.getY());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                drawing = new SegmentItem(color, strokeWidth * FeatureCoordinates.scale(host));
                drawing.path.moveTo(p[0], p[1]);
                current.add(drawing);
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawing != null) {
                    drawing.path.lineTo(p[0], p[1]);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (drawing != null) {
                    drawing.path.lineTo(p[0], p[1]);
                    drawing = null;
                    notifyChange();
                }
                break;
        }
        host.invalidate();
    }

    @Override
    public void afterSetBitmap(Bitmap bitmap) {
    }

    public void undoCurrent() {
        if (!current.isEmpty()) {
            current.remove(current.size() - 1);
            notifyChange();
        }
    }

    public void resetCurrent() {
        current.clear();
        notifyChange();
    }

    public void completeCurrent() {
        kept.addAll(current);
        current.clear();
        notifyChange();
    }

    public void reset() {
        kept.clear();
        current.clear();
        notifyChange();
    }

    /** Paints the kept and the current lines onto a canvas of the picture's size. */
    public void draw(Canvas canvas) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        List<SegmentItem> all = new ArrayList<>(kept);
        all.addAll(current);
        for (SegmentItem item : all) {
            paint.setColor(item.color);
            paint.setStrokeWidth(item.width);
            canvas.drawPath(item.path, paint);
        }
    }

    private void notifyChange() {
        getHost().invalidate();
        if (listener != null) {
            listener.onSegmentChange(current);
        }
    }
}
