/*
 * Hosts a crop screen that keeps a gesture-driven image view and a crop overlay in step, and
 * reports each crop change to one optional listener. The constructor inflates both children, turns
 * off gesture rotation, styles both children from the same attributes and links the overlay to the
 * image view. It then wires two-way callbacks: aspect ratio changes from the image view reach the
 * overlay, and crop rectangles drawn on the overlay reach the image view. Rotation only happens
 * through the reset and animated-rotation methods.
 */
package com.taobao.drabelor.business.image.edit.crop.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.taobao.drabelor.business.IdRes2;
import com.taobao.drabelor.business.LayoutRes2;
import com.taobao.drabelor.business.ResourceIds;

import callback.CropBoundsChangeListener;
import callback.OverlayViewChangeListener;

public class PissarroCropView
extends FrameLayout {
    /**
     * Optional; each callback below checks it for null before calling it.
     */
    private CropChangeListener mChangeListener;
    GestureCropImageView mGestureCropImageView;
    /**
     * Last animated value already applied in rotateByAngle, so each frame rotates only by the
     * difference.
     */
    float mPreviousAngle;
    /**
     * Last ratio reported by the image view, replayed to the overlay by reset.
     */
    private float mTargetAspectRatio;
    final OverlayView mViewOverlay;
    /**
     * Kept so a new rotation can be refused while one is still running.
     */
    private ValueAnimator mValueAnimator;

    public PissarroCropView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    private void setListenersToViews() {
        this.mGestureCropImageView.setCropBoundsChangeListener(new CropBoundsChangeListener(){

            @Override
            public void onCropAspectRatioChanged(float f) {
                // The ratio is stored before it is pushed to the overlay, so a later reset
                // restores the same ratio.
                PissarroCropView.this.mTargetAspectRatio = f;
                PissarroCropView.this.mViewOverlay.setTargetAspectRatio(f);
                if (PissarroCropView.this.mChangeListener != null) {
                    PissarroCropView.this.mChangeListener.onCropChange();
                }
            }
        });
        this.mViewOverlay.setOverlayViewChangeListener(new OverlayViewChangeListener(){

            @Override
            public void onCropRectUpdated(RectF rectF) {
                // The overlay's rectangle becomes the image view's crop bounds, so the cropped
                // bitmap follows what the user drew.
                PissarroCropView.this.mGestureCropImageView.setCropRect(rectF);
                if (PissarroCropView.this.mChangeListener != null) {
                    PissarroCropView.this.mChangeListener.onCropChange();
                }
            }
        });
    }

    @NonNull
    public RectF getCropRect() {
        GestureCropImageView gestureCropImageView = this.mGestureCropImageView;
        if (gestureCropImageView != null) {
            return gestureCropImageView.getCropRect();
        }
        // Gives callers an empty rectangle instead of null, matching the NonNull annotation.
        return new RectF();
    }

    public void reset() {
        // Restores the aspect ratio first, then undoes rotation, then lays out the image again
        // against the restored crop.
        this.mViewOverlay.setTargetAspectRatio(this.mTargetAspectRatio);
        this.resetRotation();
        this.mGestureCropImageView.onImageLaidOut();
    }

    public void resetRotation() {
        GestureCropImageView gestureCropImageView = this.mGestureCropImageView;
        // Rotating by the negative of the current angle brings the image back to zero; for
        // example, at 90 degrees it rotates by -90.
        gestureCropImageView.postRotate(-gestureCropImageView.getCurrentAngle());
        // Rotation can leave gaps inside the crop area, so the image is fitted to the crop bounds
        // again.
        this.mGestureCropImageView.setImageToWrapCropBounds();
    }

    public void rotateByAngle(float f) {
        ValueAnimator valueAnimator = this.mValueAnimator;
        // A call made during a running rotation is dropped, not queued.
        if (valueAnimator != null && valueAnimator.isRunning()) {
            return;
        }
        ValueAnimator valueAnimator2 = ValueAnimator.ofFloat(0.0f, f).setDuration(250L);
        this.mValueAnimator = valueAnimator2;
        valueAnimator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float f = ((Float)animator.getAnimatedValue()).floatValue();
                // The frame deltas add up to f only if mPreviousAngle starts at 0; for f = 90 with
                // frames at 30, 60 and 90, each frame rotates by 30.
                PissarroCropView.this.mGestureCropImageView.postRotate(f - PissarroCropView.this.mPreviousAngle);
                PissarroCropView.this.mPreviousAngle = f;
            }
        });
        this.mValueAnimator.addListener(new RotationAnimatorListener(this));
        this.mValueAnimator.start();
    }

    /**
     * Rotation gestures are turned off, so the user can only rotate through rotateByAngle or
     * reset.
     */
    public PissarroCropView(Context context, AttributeSet parameterInfo, int n) {
        super(context, parameterInfo, n);
        LayoutInflater.from((Context)context).inflate(LayoutRes2.drabelor_crop_view, this, (boolean)true);
        this.mGestureCropImageView = (GestureCropImageView)this.findViewById(IdRes2.image_view_crop);
        this.mGestureCropImageView.setRotateEnabled(false);
        this.mViewOverlay = (OverlayView)this.findViewById(IdRes2.view_overlay);
        this.mViewOverlay.setFreestyleCropMode(1);
        this.mGestureCropImageView.setImageToWrapCropBounds();
        TypedArray typedArray = context.obtainStyledAttributes(parameterInfo, ResourceIds.PissarroCropView);
        this.mViewOverlay.applyStyledAttributes(typedArray);
        this.mGestureCropImageView.processStyledAttributes(typedArray);
        // Both children read the same TypedArray, so it is recycled only after both have used it.
        typedArray.recycle();
        this.mViewOverlay.setImageView(this.mGestureCropImageView);
        this.setListenersToViews();
    }

    @NonNull
    public GestureCropImageView getCropImageView() {
        return this.mGestureCropImageView;
    }

    public Bitmap getCroppedBitmap() {
        return this.mGestureCropImageView.getCroppedBitmap();
    }

    public Bitmap getFixedCroppedBitmap(float f) {
        return this.mGestureCropImageView.getFixCroppedBitmap(f);
    }

    @NonNull
    public OverlayView getOverlayView() {
        return this.mViewOverlay;
    }

    public void setChangeListener(CropChangeListener cropChangeListener) {
        this.mChangeListener = cropChangeListener;
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }

    /**
     * Every callback is empty, so a subclass overrides only the events it needs.
     */
    public class EmptyAnimatorListener
    implements Animator.AnimatorListener {
        @Override
        public void onAnimationCancel(Animator animator) {
        }

        @Override
        public void onAnimationEnd(Animator animator) {
        }

        @Override
        public void onAnimationRepeat(Animator animator) {
        }

        @Override
        public void onAnimationStart(Animator animator) {
        }
    }

    /**
     * Called after an aspect ratio change from the image view or a crop rectangle update from the
     * overlay.
     */
    public static interface CropChangeListener {
        public void onCropChange();
    }

}
