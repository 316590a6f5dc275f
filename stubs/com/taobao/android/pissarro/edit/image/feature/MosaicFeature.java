// Stand-in for the image SDK's mosaic tool (pissarro MosaicFeature): while its host is in MOSAIC mode each touch
// stroke marks a band of the picture to be shown in coarse blocks; strokes made since the mosaic panel opened can be
// undone one by one, dropped or kept; the view shows them over the picture as they are drawn, and the kept strokes
// are painted onto the picture when it is exported.
package com.taobao.android.pissarro.edit.image.feature;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.taobao.android.pissarro.view.FeatureGPUImageView;

import java.util.ArrayList;
import java.util.List;

import app.view.plugin.BitmapListener;
import app.view.plugin.TouchListener;
import app.view.plugin.ViewPlugin;

public class MosaicFeature extends ViewPlugin<FeatureGPUImageView> implements TouchListener, BitmapListener {

    public static class MosaicItem {
        public final Path path = new Path();
        public final float width;

        public MosaicItem(float width) {
            this.width = width;
        }
    }

    public interface OnMosaicChangeListener {
        void onMosaicChange(List<MosaicItem> items);
    }

    private static final int BLOCK = 16;
    private final List<MosaicItem> kept = new ArrayList<>();
    private final List<MosaicItem> current = new ArrayList<>();
    private OnMosaicChangeListener listener;
    private MosaicItem drawing;
    private float strokeWidth = 40f;

    @Override
    public void constructor(Context context, AttributeSet attributeSet, int i) {
    }

    @Override
    public boolean isEdited() {
        return !kept.isEmpty() || !current.isEmpty();
    }

    public void setOnMosaicChangeListener(OnMosaicChangeListener listener) {
        this.listener = listener;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    @Override
    public void beforeOnTouchEvent(MotionEvent motionEvent) {
    }

    @Override
    public void afterOnTouchEvent(MotionEvent event) {
        FeatureGPUImageView host = getHost();
        if (host == null || host.getMode() != FeatureGPUImageView.Mode.MOSAIC || host.getBitmap() == null) {
            return;
        }
        float[] p = FeatureCoordinates.toBitmap(host, event.getX(), event.getY());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                drawing = new MosaicItem(strokeWidth * FeatureCoordinates.scale(host));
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

    /** Paints the marked bands of the given picture, in blocks, onto a canvas of its size. */
    public void draw(Canvas canvas, Bitmap source) {
        List<MosaicItem> all = new ArrayList<>(kept);
        all.addAll(current);
        if (all.isEmpty() || source == null) {
            return;
        }
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / BLOCK),
                Math.max(1, source.getHeight() / BLOCK), false);
        Bitmap blocks = Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), false);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setShader(new BitmapShader(blocks, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        for (MosaicItem item : all) {
            paint.setStrokeWidth(item.width);
            canvas.drawPath(item.path, paint);
        }
    }

    private void notifyChange() {
        getHost().invalidate();
        if (listener != null) {
            listener.onMosaicChange(current);
        }
    }
}
