// Stand-in for the crop widget's picture view (GestureCropImageView): shows the picture through a matrix under the
// crop frame, lets one finger move it and two fingers zoom it, keeps it covering the frame, turns it by a given angle
// and cuts out what lies under the frame. A target ratio of 0 means the picture's own ratio. The picture is first
// placed once both it and the frame are known.
package com.taobao.drabelor.business.image.edit.crop.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import callback.CropBoundsChangeListener;

public class GestureCropImageView extends ImageView {

    private final Matrix imageMatrix = new Matrix();
    private final RectF cropRect = new RectF();
    private Bitmap bitmap;
    private float targetAspectRatio;
    private float currentAngle;
    private boolean laidOut;
    private boolean rotateEnabled = true;
    private CropBoundsChangeListener cropBoundsChangeListener;
    private final ScaleGestureDetector scaleDetector;
    private float lastX;
    private float lastY;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                imageMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                setImageMatrix(imageMatrix);
                return true;
            }
        });
    }

    /**
     * This stub reads nothing from the attributes and leaves the view on its defaults, whereas the
     * real view takes its crop settings, such as the target aspect ratio, from them.
     */
    public void processStyledAttributes(TypedArray typedArray) {
    }

    public void setRotateEnabled(boolean rotateEnabled) {
        this.rotateEnabled = rotateEnabled;
    }

    public void setCropBoundsChangeListener(CropBoundsChangeListener listener) {
        this.cropBoundsChangeListener = listener;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        this.bitmap = bm;
        laidOut = false;
        currentAngle = 0;
        super.setImageBitmap(bm);
        if (getWidth() > 0 && getHeight() > 0 && !cropRect.isEmpty()) {
            onImageLaidOut();
        }
    }

    public void setTargetAspectRatio(float ratio) {
        this.targetAspectRatio = ratio;
        if (ratio == 0 && bitmap != null) {
            targetAspectRatio = bitmap.getWidth() / (float) bitmap.getHeight();
        }
        if (cropBoundsChangeListener != null) {
            cropBoundsChangeListener.onCropAspectRatioChanged(targetAspectRatio);
        }
    }

    public float getTargetAspectRatio() {
        return targetAspectRatio;
    }

    public void setCropRect(RectF rect) {
        cropRect.set(rect);
        if (laidOut) {
            setImageToWrapCropBounds();
        } else if (bitmap != null && getWidth() > 0) {
            onImageLaidOut();
        }
    }

    public RectF getCropRect() {
        return new RectF(cropRect);
    }

    public float getCurrentAngle() {
        return currentAngle;
    }

    public Matrix getCurrentImageMatrix() {
        return new Matrix(imageMatrix);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if ((changed || !laidOut) && bitmap != null && !cropRect.isEmpty()) {
            onImageLaidOut();
        }
    }

    /** Puts the picture in the middle of the frame, just covering it, turned back to 0 degrees. */
    public void onImageLaidOut() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        if (targetAspectRatio == 0) {
            setTargetAspectRatio(0);
        }
        RectF frame = cropRect.isEmpty() ? new RectF(0, 0, getWidth(), getHeight()) : cropRect;
        float scale = Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
        imageMatrix.reset();
        imageMatrix.postScale(scale, scale);
        imageMatrix.postTranslate(frame.centerX() - bitmap.getWidth() * scale / 2,
                frame.centerY() - bitmap.getHeight() * scale / 2);
        currentAngle = 0;
        laidOut = true;
        setImageMatrix(imageMatrix);
    }

    public void postRotate(float deltaAngle) {
        if (deltaAngle == 0 || bitmap == null) {
            return;
        }
        RectF frame = cropRect.isEmpty() ? new RectF(0, 0, getWidth(), getHeight()) : cropRect;
        imageMatrix.postRotate(deltaAngle, frame.centerX(), frame.centerY());
        currentAngle += deltaAngle;
        setImageMatrix(imageMatrix);
    }

    public void setImageToWrapCropBounds() {
        setImageToWrapCropBounds(true);
    }

    /** Zooms and moves the picture so that it covers the whole frame (done at once; no animation). */
    public void setImageToWrapCropBounds(boolean animate) {
        if (bitmap == null || cropRect.isEmpty()) {
            return;
        }
        Matrix inverse = new Matrix();
        if (!imageMatrix.invert(inverse)) {
            return;
        }
        float[] corners = {cropRect.left, cropRect.top, cropRect.right, cropRect.top,
                cropRect.right, cropRect.bottom, cropRect.left, cropRect.bottom};
        inverse.mapPoints(corners);
        RectF needed = new RectF(corners[0], corners[1], corners[0], corners[1]);
        for (int i = 2; i < corners.length; i += 2) {
            needed.union(corners[i], corners[i + 1]);
        }
        float grow = Math.max(needed.width() / bitmap.getWidth(), needed.height() / bitmap.getHeight());
        if (grow > 1f) {
            imageMatrix.postScale(grow, grow, cropRect.centerX(), cropRect.centerY());
            imageMatrix.invert(inverse);
            corners = new float[]{cropRect.left, cropRect.top, cropRect.right, cropRect.top,
                    cropRect.right, cropRect.bottom, cropRect.left, cropRect.bottom};
            inverse.mapPoints(corners);
            needed.set(corners[0], corners[1], corners[0], corners[1]);
            for (int i = 2; i < corners.length; i += 2) {
                needed.union(corners[i], corners[i + 1]);
            }
        }
        float dx = 0;
        float dy = 0;
        if (needed.left < 0) {
            dx = needed.left;
        } else if (needed.right > bitmap.getWidth()) {
            dx = needed.right - bitmap.getWidth();
        }
        if (needed.top < 0) {
            dy = needed.top;
        } else if (needed.bottom > bitmap.getHeight()) {
            dy = needed.bottom - bitmap.getHeight();
        }
        if (dx != 0 || dy != 0) {
            Matrix shift = new Matrix(imageMatrix);
            shift.preTranslate(dx, dy);
            imageMatrix.set(shift);
        }
        setImageMatrix(imageMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(imageMatrix);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setImageToWrapCropBounds();
                break;
        }
        return true;
    }

    /** What lies under the frame, at the picture's own resolution. */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null || cropRect.isEmpty()) {
            return null;
        }
        float[] values = new float[9];
        imageMatrix.getValues(values);
        float scale = (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
        return render(1f / scale);
    }

    /** What lies under the frame, the frame's size in view pixels multiplied by the given factor. */
    public Bitmap getFixCroppedBitmap(float factor) {
        if (bitmap == null || cropRect.isEmpty()) {
            return null;
        }
        return render(factor);
    }

    private Bitmap render(float factor) {
        int width = Math.max(1, Math.round(cropRect.width() * factor));
        int height = Math.max(1, Math.round(cropRect.height() * factor));
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.scale(factor, factor);
        canvas.translate(-cropRect.left, -cropRect.top);
        canvas.drawBitmap(bitmap, imageMatrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }
}
