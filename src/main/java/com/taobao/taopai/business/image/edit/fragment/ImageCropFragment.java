/*
 * Crop screen that shows sourceBitmap in a crop view with rotate, reset, cancel, confirm and fixed
 * aspect-ratio buttons. Callers set the source bitmap and CropCallback before the view exists.
 * onViewCreated wires the views, applies any configured ratio, loads the bitmap and posts a
 * delayed reset, and sets up ratio buttons from params and arguments. Confirm crops, removes the
 * fragment through close and reports onCropComplete. Cancel also goes through close, which reports
 * onCropCancel; the completing flag keeps the two paths apart.
 */
package com.taobao.taopai.business.image.edit.fragment;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.drabelor.business.image.edit.crop.view.PissarroCropView;
import com.taobao.android.pissarro.external.AspectRatio;
import com.taobao.taopai.business.DrawableRes;
import com.taobao.taopai.business.IdRes2;

import java.io.Serializable;

import app.common.ScreenUtils2;

import app.image2.ImageConfigManager;

import uiconfig.RecordUiConfig;

import app.stats.UsageStats;

import app.log.Logger;

import com.taobao.kepler.utils.MainHandlerHolder;

/**
 * 图片编辑：裁切fragment
 */
public class ImageCropFragment extends BaseFragment implements View.OnClickListener {
    public RadioGroup ratioGroup;
    public PissarroCropView cropView;
    public View resetButton;
    public CropCallback callback;
    public Bitmap sourceBitmap;
    public View bottomImageView;
    /**
     * True only during the close call made by confirm, so close skips onCropCancel on that path.
     */
    private boolean completing;

    public static ImageCropFragment newInstance() {
        return new ImageCropFragment();
    }

    public float getAngle() {
        return cropView.getCropImageView().getCurrentAngle();
    }

    public PissarroCropView getCropView() {
        return cropView;
    }

    public Matrix getCurrentImageMatrix() {
        return cropView.getCropImageView().getCurrentImageMatrix();
    }

    @Override
    public int getLayoutResId() {
        return com.taobao.taopai.business.LayoutRes2.drabelor_image_clip_fragment;
    }

    /**
     * Registered as the crop view's change listener. Only the alpha changes, so the reset button
     * stays clickable whether dimmed or not.
     */
    private void enableResetButton() {
        resetButton.setAlpha(1.0f);
    }

    public void setCallback(CropCallback callback) {
        this.callback = callback;
    }

    public void setSourceBitmap(Bitmap sourceBitmap) {
        this.sourceBitmap = sourceBitmap;
    }

    /**
     * Target of the 100 ms post in onViewCreated, so the reset runs after the bitmap and any
     * configured ratio have been applied.
     */
    private void resetCropDelayed() {
        resetCrop();
    }

    /**
     * commitAllowingStateLoss lets removal proceed even after state is saved. A null callback is
     * skipped. If there is no activity, nothing is removed and no callback fires.
     */
    public final void close() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        FragmentManager manager = activity.getSupportFragmentManager();
        if (manager == null) {
            return;
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.remove(this).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);

        ft.commitAllowingStateLoss();
        // Skipped on confirm, which reports onCropComplete instead.
        if (callback != null && !completing) {
            callback.onCropCancel();
        }
    }

    /**
     * Dims the reset button to 0.5 alpha until the next crop change restores it to 1.0.
     */
    public final void resetCrop() {
        cropView.reset();
        resetButton.setAlpha(0.5f);
    }

    /**
     * The preselected ratio argument must be an Integer, because the cast unboxes it. When it is
     * absent, -2 matches none of the branches below, so nothing is preselected.
     */
    public final void setupAspectRatios(DrabelorParams params, View v) {
        Serializable selectedRatio = getArguments().getSerializable("pissaro_selected_ratio");
        int customPreselectedIndex;
        if (selectedRatio != null) {
            customPreselectedIndex = (int) selectedRatio;
        } else {
            customPreselectedIndex = -2;
        }
        v.findViewById(IdRes2.radioButton_size_9).setOnClickListener(this);
        v.findViewById(IdRes2.radioButton_size_1).setOnClickListener(this);
        v.findViewById(IdRes2.radioButton_size_16).setOnClickListener(this);
        v.findViewById(IdRes2.radioButton_size_34).setOnClickListener(this);

        // With state saving off, the framework does not restore the checked button; the selection
        // comes only from the arguments on each creation.
        v.findViewById(IdRes2.radioButton_size_9).setSaveEnabled(false);
        v.findViewById(IdRes2.radioButton_size_1).setSaveEnabled(false);
        v.findViewById(IdRes2.radioButton_size_16).setSaveEnabled(false);
        v.findViewById(IdRes2.radioButton_size_34).setSaveEnabled(false);

        // Each params code controls one button: 1 maps to 9:16, 2 to 1:1, 4 to 16:9 and 8 to 3:4.
        // A button is hidden when params lack its code.
        if (!params.hasAspectRatio(2)) {
            v.findViewById(IdRes2.radioButton_size_1).setVisibility(View.GONE);
        }
        if (!params.hasAspectRatio(1)) {
            v.findViewById(IdRes2.radioButton_size_9).setVisibility(View.GONE);
        }

        if (!params.hasAspectRatio(4)) {
            v.findViewById(IdRes2.radioButton_size_16).setVisibility(View.GONE);
        }

        if (!params.hasAspectRatio(8)) {
            v.findViewById(IdRes2.radioButton_size_34).setVisibility(View.GONE);
        }

        // Preselection applies only to a visible button. performClick routes through onClick,
        // which applies the ratio to the crop view. For example, argument 4 with code 4 allowed
        // checks the 16:9 button and sets the target to 16/9, about 1.78.
        if (customPreselectedIndex == 8) {
            if (v.findViewById(IdRes2.radioButton_size_34).getVisibility() != View.GONE) {
                ratioGroup.clearCheck();
                ratioGroup.check(IdRes2.radioButton_size_34);
                v.findViewById(IdRes2.radioButton_size_34).performClick();
            }
        } else if (customPreselectedIndex == 1) {
            if (v.findViewById(IdRes2.radioButton_size_9).getVisibility() != View.GONE) {
                ratioGroup.clearCheck();
                ratioGroup.check(IdRes2.radioButton_size_9);
                v.findViewById(IdRes2.radioButton_size_9).performClick();
            }
        } else if (customPreselectedIndex == 2) {
            if (v.findViewById(IdRes2.radioButton_size_1).getVisibility() != View.GONE) {
                ratioGroup.clearCheck();
                ratioGroup.check(IdRes2.radioButton_size_1);
                v.findViewById(IdRes2.radioButton_size_1).performClick();
            }
        } else if (customPreselectedIndex == 4) {
            if (v.findViewById(IdRes2.radioButton_size_16).getVisibility() != View.GONE) {
                ratioGroup.clearCheck();
                ratioGroup.check(IdRes2.radioButton_size_16);
                v.findViewById(IdRes2.radioButton_size_16).performClick();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == IdRes2.rorate) {
            // Each tap rotates the image another 90 degrees counter-clockwise.
            cropView.rotateByAngle(-90);
        } else if (i == IdRes2.cancel) {
            close();
        } else if (i == IdRes2.confirm) {
            // The bitmap and rect are read before close removes the fragment. A null bitmap leaves
            // the screen open and reports nothing.
            Bitmap croppedImageBitmap = cropView.getCroppedBitmap();
            RectF rect = cropView.getCropRect();
            if (croppedImageBitmap == null) {
                Logger.e(ImageCropFragment.class.getName(), "null bitmap");
                return;
            }
            // Setting completing around close suppresses the cancel callback. Clearing it
            // afterwards lets a later cancel report normally. onCropComplete fires after the
            // removal has been committed.
            completing = true;
            close();
            completing = false;

            if (callback != null) {
                callback.onCropComplete(croppedImageBitmap, rect);
            }
            UsageStats.setIsUsageCut(true);
        } else if (i == IdRes2.reset) {
            resetCrop();
        } else if (i == IdRes2.radioButton_size_9) {
            // Each ratio button follows the same steps: check itself, set freestyle mode 0 on the
            // overlay, set the target ratio (here 9/16 = 0.5625), then call
            // setImageToWrapCropBounds(false).
            ratioGroup.check(IdRes2.radioButton_size_9);
            cropView.getOverlayView().setFreestyleCropMode(0);
            cropView.getCropImageView().setTargetAspectRatio(9.0f / 16.0f);
            cropView.getCropImageView().setImageToWrapCropBounds(false);
        } else if (i == IdRes2.radioButton_size_1) {
            ratioGroup.check(IdRes2.radioButton_size_1);
            cropView.getOverlayView().setFreestyleCropMode(0);
            cropView.getCropImageView().setTargetAspectRatio(1.0f);
            cropView.getCropImageView().setImageToWrapCropBounds(false);
        } else if (i == IdRes2.radioButton_size_16) {
            ratioGroup.check(IdRes2.radioButton_size_16);
            cropView.getOverlayView().setFreestyleCropMode(0);
            cropView.getCropImageView().setTargetAspectRatio(16f / 9f);
            cropView.getCropImageView().setImageToWrapCropBounds(false);
        } else if (i == IdRes2.radioButton_size_34) {
            ratioGroup.check(IdRes2.radioButton_size_34);
            cropView.getOverlayView().setFreestyleCropMode(0);
            cropView.getCropImageView().setTargetAspectRatio(3f / 4f);
            cropView.getCropImageView().setImageToWrapCropBounds(false);
        }
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        cropView = v.findViewById(IdRes2.crop_image);
        resetButton = v.findViewById(IdRes2.reset);
        cropView.setChangeListener(this::enableResetButton);
        // The param argument must be present, because param.enableCutRatio is read further down
        // without a null check.
        DrabelorParams param = (DrabelorParams) getArguments().getSerializable("pissaro_drabelor_param");
        if (RecordUiConfig.isNewUi(param)) {
            ImageView rotateImage = v.findViewById(IdRes2.rorate);
            rotateImage.setImageResource(DrawableRes.icon_drabelor_edit_roate);
        }
        // A configured ratio is used only when both sides are positive. Multiplying by 1.0f forces
        // float division: 4 by 3 gives about 1.33, where integer division would give 1.
        AspectRatio aspectRatio = ImageConfigManager.instance().getConfig().getAspectRatio();
        if (null != aspectRatio && aspectRatio.getAspectRatioX() > 0 && aspectRatio.getAspectRatioY() > 0) {
            cropView.getOverlayView().setFreestyleCropMode(0);
            cropView.getCropImageView().setTargetAspectRatio(1.0f*aspectRatio.getAspectRatioX() / aspectRatio.getAspectRatioY());
            cropView.getCropImageView().setImageToWrapCropBounds(false);
        }
        // Only a bitmap set before this point reaches the view; calling setSourceBitmap later does
        // not update it.
        cropView.getCropImageView().setImageBitmap(sourceBitmap);

        v.findViewById(IdRes2.rorate).setOnClickListener(this);
        v.findViewById(IdRes2.reset).setOnClickListener(this);
        v.findViewById(IdRes2.cancel).setOnClickListener(this);
        v.findViewById(IdRes2.confirm).setOnClickListener(this);

        if (RecordUiConfig.isNewUi(param)) {
            // The new UI uses a black bottom bar, white text and a 15 dp bottom margin.
            v.findViewById(IdRes2.bottom_bar).setBackgroundColor(0xFF000000);
            ((TextView) v.findViewById(IdRes2.cancel)).setTextColor(0xFFFFFFFF);
            ((TextView) v.findViewById(IdRes2.reset)).setTextColor(0xFFFFFFFF);
            ((TextView) v.findViewById(IdRes2.confirm)).setTextColor(0xFFFFFFFF);
            RelativeLayout.LayoutParams lpCropLayout = (RelativeLayout.LayoutParams) v.findViewById(IdRes2.bottom_bar).getLayoutParams();
            lpCropLayout.bottomMargin = ScreenUtils2.dpToPx(getContext(), 15f);
        }

        // ratioGroup must be assigned here, before setupAspectRatios, which calls check and
        // clearCheck on it.
        ratioGroup = v.findViewById(IdRes2.radioGroup_size);
        ratioGroup.setSaveEnabled(false);
        bottomImageView = v.findViewById(IdRes2.bottom_image);
        bottomImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拦截裁切手势事件
            }
        });
        // Resets the crop and dims the reset button 100 ms after creation, on the main handler.
        MainHandlerHolder.postDelayed(this::resetCropDelayed, 100L);

        {
            // When ratios are disabled, the whole group is hidden and no preselection runs, though
            // a ratio configured above still applies.
            if (!param.enableCutRatio) {
                ratioGroup.setVisibility(View.GONE);
            } else {
                setupAspectRatios(param, v);
            }
        }

    }

    /**
     * Exactly one of these fires per close that has an activity: onCropComplete on confirm,
     * onCropCancel otherwise.
     */
    public interface CropCallback {
        void onCropComplete(Bitmap bitmap, RectF cropRect);

        void onCropCancel();
    }
}
