// Stand-in for the crop widget's rotation-end step (RotationAnimatorListener): when the turn animation of a crop view
// ends, the next turn starts from 0 again and the picture is moved back to cover the frame.
package com.taobao.drabelor.business.image.edit.crop.view;

import android.animation.Animator;

public class RotationAnimatorListener implements Animator.AnimatorListener {
    private final PissarroCropView cropView;

    public RotationAnimatorListener(PissarroCropView cropView) {
        this.cropView = cropView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        cropView.mPreviousAngle = 0;
        cropView.mGestureCropImageView.setImageToWrapCropBounds();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
