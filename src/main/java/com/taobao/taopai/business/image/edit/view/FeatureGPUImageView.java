/*
 * Extends the GPU image view with an ordered list of plug-ins that are called before and after the
 * base draw, layout and touch handling, and on window attach and detach. Bitmaps given to setImage
 * are first shrunk by a power of two until they fit under a configured byte limit, then shown
 * through the base view and handed to every BitmapListener plug-in. A mode field gates the label
 * click callback: ACTION_UP reaches it only in NONE mode. Plug-ins are constructed with the XML
 * attributes saved at construction time, and each event walks them in the order they were added.
 */
package com.taobao.taopai.business.image.edit.view;

import app.view.plugin.BitmapListener;
import app.view.plugin.ClickListener;
import app.view.plugin.DrawListener;
import app.view.plugin.LayoutListener;
import app.view.plugin.TouchListener;
import app.view.plugin.ViewPlugin;
import app.view.plugin.WindowListener;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.tao.log.TLog;

import java.util.ArrayList;
import java.util.List;

import app.common.DrabelorConfig;
import mosaic.GraffitiFeature;
import mosaic.MosaicFeature;

/**
 * FeatureGPUImageView
 * 描述: 通过 addFeature 添加各种 feature, 并把绘制、布局、触摸和窗口事件转发给它们
 */


public class FeatureGPUImageView extends GpuImageView {

    /**
     * Plug-ins in the order added; a plug-in receives only the callbacks whose listener interfaces
     * it implements.
     */
    private List<ViewPlugin<FeatureGPUImageView>> mFeatureList = new ArrayList<>();
    /**
     * The possibly downscaled bitmap last shown; while it is null or recycled dispatchDraw draws
     * nothing, and it is recycled on detach.
     */
    private Bitmap mCurrentBitmap;
    /**
     * NONE by default; only in NONE does a touch ACTION_UP reach the label click callback.
     */
    private Mode mMode = Mode.NONE;
    private ClickListener mOnClickForLabelCallback;

    /**
     * Kept so that plug-ins added after construction are built with the same XML attributes as
     * this view.
     */
    private AttributeSet mAttrs;
    /**
     * Set only by setImageAfterCrop and never cleared.
     */
    private boolean mIsCropped = false;
    private OnFeatureTouchListener mOnFeatureTouchListener;

    public interface OnFeatureTouchListener {
        public void onFeatureTouch(MotionEvent event);
    }

    public enum Mode {
        GRAFFITI, NONE, MOSAIC
    }

    public FeatureGPUImageView(@NonNull Context context) {
        this(context, null);
    }

    public FeatureGPUImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mAttrs = attrs;

    }

    private Bitmap getResizeBitmap(Bitmap bitmap) {
        // Estimated bytes at 4 per pixel. The divisor doubles until the estimate divided by i² drops
        // below the limit, since the matrix scales each axis by 1/i, so memory shrinks by about i².
        // Example: 4000x3000 gives 48,000,000; with a 20,000,000 limit i ends at 2 and the result
        // is 2000x1500.
        int allSize = bitmap.getWidth() * bitmap.getHeight() * 4;
        int i = 1;
        while (allSize / (i * i) >= DrabelorConfig.getMaxEditBitmapSize()) {
            i *= 2;
        }
        // When i stays 1 the same instance is returned unscaled; otherwise createBitmap with
        // filtering off builds a new, smaller bitmap and the source is left as it was.
        if (i > 1) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Matrix matrix = new Matrix();
            matrix.setScale(1f / i, 1f / i);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        }
        return bitmap;
    }

    /**
     * The base view gets the bitmap first, then every BitmapListener plug-in is told about the
     * same instance.
     */
    private void setShowBitmap(Bitmap currentBitmap) {
        mCurrentBitmap = currentBitmap;
        super.setImage(mCurrentBitmap);

        for (ViewPlugin<FeatureGPUImageView> plugin : mFeatureList) {
            if (plugin instanceof BitmapListener) {
                ((BitmapListener)plugin).afterSetBitmap(mCurrentBitmap);
            }
        }
    }

    /**
     * setHost runs before constructor so the plug-in can reach its host while building itself;
     * defStyleAttr is always 0.
     */
    public void addFeature(ViewPlugin<FeatureGPUImageView> plugin) {
        plugin.setHost(this);
        plugin.constructor(getContext(), this.mAttrs, 0);

        mFeatureList.add(plugin);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // With no live bitmap this returns before the plug-in hooks and before super, so neither
        // the children nor any plug-in layer is drawn.
        if (mCurrentBitmap == null || mCurrentBitmap.isRecycled()) return;

        for (ViewPlugin<FeatureGPUImageView> plugin : mFeatureList) {
            if (plugin instanceof DrawListener) {
                ((DrawListener)plugin).beforeDispatchDraw(canvas);
            }
        }

        // Hooks before this line draw beneath the child views, such as the texture view, and hooks
        // after it draw on top of them.
        super.dispatchDraw(canvas);

        for (ViewPlugin<FeatureGPUImageView> plugin : mFeatureList) {
            if (plugin instanceof DrawListener) {
                ((DrawListener)plugin).afterDispatchDraw(canvas);
            }
        }
    }

    /**
     * Switches to the plain ImageView only when the config flag for this tag is set; otherwise the
     * GPU path stays.
     */
    public void enableDegradeShow(String tag) {
        if (DrabelorConfig.isImageShowByUpGrade(tag)) {
            useImageView();
        }
    }

    public GraffitiFeature getGraffitiFeature() {
        for (ViewPlugin<FeatureGPUImageView> plugin : mFeatureList) {
            // Matches the exact class, so a subclass of GraffitiFeature is not found; the first
            // match is returned, and null if there is none.
            if (plugin.getClass() == GraffitiFeature.class) {
                return (GraffitiFeature)plugin;
            }
        }
        return null;
    }

    public Bitmap getBitmap() {
        return mCurrentBitmap;
    }

    /**
     * The bounds come from this view's position in its parent, not from the bitmap's size.
     */
    public Rect getImageRect() {
        Rect rect = new Rect();
        rect.top = getTop();
        rect.bottom = getBottom();
        rect.left = getLeft();
        rect.right = getRight();
        return rect;
    }

    public MosaicFeature getMosaicFeature() {
        for (ViewPlugin<FeatureGPUImageView> plugin : mFeatureList) {
            if (plugin.getClass() == MosaicFeature.class) {
                return (MosaicFeature)plugin;
            }
        }
        return null;
    }

    public Mode getMode() {
        return mMode;
    }

    public boolean isCropped() {
        return mIsCropped;
    }

    /**
     * Walks every plug-in without stopping early so the log lists each edited mosaic and graffiti
     * feature; other edited plug-ins still make the result true but are not named.
     */
    public boolean isEdit() {
        StringBuilder sb = new StringBuilder();
        boolean isEdit = false;
        for (ViewPlugin<FeatureGPUImageView> plugin : mFeatureList) {
            boolean edited = plugin.isEdited();
            if (edited) {
                if (plugin instanceof MosaicFeature) {
                    sb.append(" mosaic | ");
                }
                else if (plugin instanceof GraffitiFeature) {
                    sb.append(" graffiti | ");
                }
                isEdit = true;
            }
        }
        sb.append(" ; isEdit = " + isEdit);
        TLog.logi("TpLog", "image edit info = " + sb.toString());
        return isEdit;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        for (ViewPlugin<FeatureGPUImageView> plugin : mFeatureList) {
            if (plugin instanceof WindowListener) {
                ((WindowListener) plugin).onAttachedToWindow();
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The bitmap is recycled and cleared before the WindowListener plug-ins hear of the
        // detach, so getBitmap already returns null inside their callbacks.
        if (mCurrentBitmap != null) {
            mCurrentBitmap.recycle();
        }
        mCurrentBitmap = null;

        for (ViewPlugin<FeatureGPUImageView> plugin : mFeatureList) {
            if (plugin instanceof WindowListener) {
                ((WindowListener) plugin).onDetachedFromWindow();
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Layout hooks wrap super.onLayout in the same way the draw hooks wrap dispatchDraw.
        for (ViewPlugin<FeatureGPUImageView> plugin : mFeatureList) {
            if (plugin instanceof LayoutListener) {
                ((LayoutListener)plugin).beforeOnLayout(changed, left, top, right, bottom);
            }
        }

        super.onLayout(changed, left, top, right, bottom);

        for (ViewPlugin<FeatureGPUImageView> plugin : mFeatureList) {
            if (plugin instanceof LayoutListener) {
                ((LayoutListener)plugin).afterOnLayout(changed, left, top, right, bottom);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        for (ViewPlugin<FeatureGPUImageView> plugin : mFeatureList) {
            if (plugin instanceof TouchListener) {
                ((TouchListener) plugin).beforeOnTouchEvent(event);
            }
        }

        // The external listener sees every event after the before hooks, whatever the mode.
        if (mOnFeatureTouchListener != null) {
            mOnFeatureTouchListener.onFeatureTouch(event);
        }

        int x = (int) event.getX();
        int y = (int) event.getY();
        // Only the up event counts as a label click, and it passes the touch point truncated to
        // whole pixels.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (mOnClickForLabelCallback != null && getMode() == Mode.NONE) {
                mOnClickForLabelCallback.onClick(x, y);
            }
        }

        for (ViewPlugin<FeatureGPUImageView> plugin : mFeatureList) {
            if (plugin instanceof TouchListener) {
                ((TouchListener) plugin).afterOnTouchEvent(event);
            }
        }
        // Always consumes the event so the view keeps getting the rest of the gesture.
        return true;
    }

    @Override
    public void setImage(Bitmap bitmap) {
        TLog.loge("Drabelor", "TpLog", "set edit image " + (bitmap == null ? " = null" : "not null"));
        // A null bitmap is ignored and the previous image stays shown.
        if (bitmap == null) return;

        bitmap = getResizeBitmap(bitmap);
        setShowBitmap(bitmap);
    }

    public void setClickForLabelCallback(ClickListener onClickCallback) {
        this.mOnClickForLabelCallback = onClickCallback;
    }

    /**
     * Marks the view as cropped before the new bitmap passes through the same resize and show
     * path.
     */
    public void setImageAfterCrop(Bitmap bitmap) {
        mIsCropped = true;
        setImage(bitmap);
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setOnFeatureTouchListener(OnFeatureTouchListener l) {
        this.mOnFeatureTouchListener = l;
    }
}
