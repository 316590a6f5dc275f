/*
 * Shows a source bitmap in a crop view, optionally locked to the aspect ratio from the SDK config,
 * and lets the user rotate, reset, cancel or confirm. The host must call setSourceBitmap and
 * setCallback before the view is created, because onViewCreated hands the bitmap to the crop image
 * view only once. Confirm takes the cropped bitmap, removes the fragment, passes the bitmap to the
 * callback and records that cropping was used.
 */
package com.taobao.android.pissarro.album.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.taobao.drabelor.business.image.edit.crop.view.PissarroCropView;
import com.taobao.android.pissarro.external.AspectRatio;

import lib.media.picker.pissarro.IdRes2;
import com.taobao.android.pissarro.LayoutRes;
import com.taobao.android.pissarro.PissarroSdk;
import com.taobao.android.pissarro.util.UsageTracker;

public class ImageCropFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Receives the cropped result; it is called only when the crop view actually produced a
     * bitmap.
     */
    public interface CropCallback {
        void onCropComplete(Bitmap bitmap);
    }


    public ImageCropFragment.CropCallback callback;
    public PissarroCropView cropView;
    public Bitmap sourceBitmap;

    public static ImageCropFragment newInstance() {
        ImageCropFragment fragment = new ImageCropFragment();
        return fragment;
    }

    /**
     * The removal is committed allowing state loss, so it does not throw if the host activity has
     * already saved its state; the removal may then be lost on restore.
     */
    public final void dismissFragment() {
        FragmentManager manager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.remove(this).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
        transaction.commitAllowingStateLoss();
    }

    public final void resetCrop(){
        cropView.reset();
    }

    @Override
    public int getLayoutResId() {
        return LayoutRes.pissarro_image_clip_fragment;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == IdRes2.rorate) {
            // Each tap turns the image a negative quarter turn, so four taps bring it back to
            // where it started.
            cropView.rotateByAngle(-90.0F);

        } else if (id == IdRes2.cancel) {
            dismissFragment();

        } else if (id == IdRes2.confirm) {
            Bitmap bitmap = cropView.getCroppedBitmap();
            // With no cropped bitmap the fragment stays open and neither the callback nor the
            // usage flag is touched.
            if (bitmap == null) {
                return;
            }
            // The removal is scheduled before the callback runs, so the callback sees a fragment
            // that is already on its way out.
            dismissFragment();

            if (callback != null) {
                callback.onCropComplete(bitmap);
            }
            UsageTracker.setIsUsageCut(true);

        } else if (id == IdRes2.reset) {
            resetCrop();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        cropView = view.findViewById(IdRes2.crop_image);
        AspectRatio aspectRatio = PissarroSdk.instance().getConfig().getAspectRatio();
        // Both components must be positive to lock the ratio; otherwise free cropping stays on.
        // For 4 and 3, the 1.0f factor gives 4.0/3 ≈ 1.333 instead of the integer result 1.
        if (aspectRatio != null && aspectRatio.getAspectRatioX() > 0 && aspectRatio.getAspectRatioY() > 0) {
            // fixed aspect ratio: disable freestyle cropping
            cropView.getOverlayView().setFreestyleCropMode(0);
            cropView.getCropImageView().setTargetAspectRatio(aspectRatio.getAspectRatioX() * 1.0f / aspectRatio.getAspectRatioY());
            cropView.getCropImageView().setImageToWrapCropBounds(false);
        }
        // The bitmap is read only here, so a bitmap set after the view exists is never shown.
        cropView.getCropImageView().setImageBitmap(sourceBitmap);

        view.findViewById(IdRes2.rorate).setOnClickListener(this);
        view.findViewById(IdRes2.reset).setOnClickListener(this);
        view.findViewById(IdRes2.cancel).setOnClickListener(this);
        view.findViewById(IdRes2.confirm).setOnClickListener(this);
    }

    public void setCallback(CropCallback callback) {
        this.callback = callback;
    }

    /**
     * Only stores the reference; it takes effect at the next onViewCreated.
     */
    public void setSourceBitmap(Bitmap sourceBitmap) {
        this.sourceBitmap = sourceBitmap;
    }
}
