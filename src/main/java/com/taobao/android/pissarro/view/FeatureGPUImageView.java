/*
 * A GPUImageView that hosts pluggable editing features and passes touches between them and the
 * image view. addFeature binds each plugin to this view and registers it. setImage keeps the
 * bitmap and hands it to plugins that take bitmaps. onTouchEvent lets touch-listening plugins see
 * each event before and after handling. In mode NONE the superclass handles touches; any other
 * mode consumes them and forwards them to the feature touch listener.
 */
package com.taobao.android.pissarro.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import app.view.plugin.ViewPlugin;
import app.view.plugin.BitmapListener;
import app.view.plugin.TouchListener;
import com.taobao.android.pissarro.edit.image.feature.GraffitiFeature;
import com.taobao.android.pissarro.edit.image.feature.MosaicFeature;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class FeatureGPUImageView extends GPUImageView {
    public int downX;
    public int downY;
    public int touchSlop;
    public Mode mode = Mode.NONE;
    /**
     * Kept in insertion order, which is the order the bitmap callback and the before and after
     * touch hooks run in.
     */
    public List<ViewPlugin<FeatureGPUImageView>> features = new ArrayList<>();

    public Bitmap bitmap;
    public OnFeatureTouchListener onFeatureTouchListener;

    public SurfaceView surfaceView;
    /**
     * Kept so that plugins added later are built with the same XML attributes as this view.
     */
    public AttributeSet attributeSet;

    public FeatureGPUImageView(Context context) {
        this(context, null);
    }

    public FeatureGPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attributeSet = attrs;
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        surfaceView = findSurfaceView(this);
        if (surfaceView != null) {
            surfaceView.setZOrderMediaOverlay(true);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            // The surface is placed as a media overlay with a transparent format, so areas where
            // nothing is drawn let what lies beneath show through.
            surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        }
    }

    public void addFeature(ViewPlugin<FeatureGPUImageView> feature) {
        // The host is set before the plugin's constructor call, and the plugin joins the list only
        // after that call returns.
        feature.setHost(this);
        feature.constructor(getContext(), attributeSet,0);
        features.add(feature);
    }

    @Override
    public void setImage(Bitmap bitmap) {
        this.bitmap = bitmap;
        super.setImage(bitmap);
        for (ViewPlugin<FeatureGPUImageView> feature : features) {
            if (feature instanceof BitmapListener) {
                ((BitmapListener) feature).afterSetBitmap(bitmap);
            }
        }
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Depth-first search that stops at the first child that is either a SurfaceView or a
     * ViewGroup, returning the result of searching inside that group. Siblings after the first
     * ViewGroup are not examined.
     */
    public final SurfaceView findSurfaceView(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof SurfaceView) {
                return (SurfaceView) childAt;
            } else if (childAt instanceof ViewGroup) {
                return findSurfaceView((ViewGroup) childAt);
            }
        }
        return null;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    public MosaicFeature getMosaicFeature() {
        for (ViewPlugin<FeatureGPUImageView> feature : features) {
            // Exact class comparison, so a subclass of MosaicFeature does not match. The first
            // match wins, and null means none was added.
            if(feature.getClass()==MosaicFeature.class){
                return (MosaicFeature) feature;
            }
        }
        return null;
    }
    public GraffitiFeature getGraffitiFeature() {
        for (ViewPlugin<FeatureGPUImageView> feature : features) {
            if(feature.getClass()== GraffitiFeature.class){
                return (GraffitiFeature) feature;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        for (ViewPlugin<FeatureGPUImageView> feature : features) {
            if(feature instanceof TouchListener){
                ((TouchListener)feature).beforeOnTouchEvent(event);
            }
        }
        boolean consume=false;
        // Mode starts as NONE, so until setMode changes it, touches go to the superclass and its
        // result is returned.
        if (mode == Mode.NONE) {
            consume= super.onTouchEvent(event);
        } else {
            // In a drawing mode every event is claimed, so the whole gesture from ACTION_DOWN
            // onward keeps arriving here.
            consume=true;
            if (onFeatureTouchListener != null) {
                onFeatureTouchListener.onFeatureTouch(event);
            }
            int x = (int) event.getX();
            int y = (int) event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = x;
                    downY = y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!isWithinTouchSlop(x, y)) {
                    }
                    break;
            }
        }
        for (ViewPlugin<FeatureGPUImageView> feature : features) {
            if(feature instanceof TouchListener){
                ((TouchListener)feature).afterOnTouchEvent(event);
            }
        }
        return consume;
    }

    public final boolean isWithinTouchSlop(int x, int y) {
        // True while the finger stays within touchSlop pixels of the down point on both axes. With
        // a slop of 16, a move of 10 across and 20 down is outside.
        return Math.abs(x - downX) <= touchSlop && Math.abs(y - downY) <= touchSlop;
    }


    public void setOnFeatureTouchListener(OnFeatureTouchListener onFeatureTouchListener) {
        this.onFeatureTouchListener = onFeatureTouchListener;
    }

    public interface OnFeatureTouchListener {
        void onFeatureTouch(MotionEvent event);
    }


    public enum Mode {
        GRAFFITI, NONE, MOSAIC;
    }

}
