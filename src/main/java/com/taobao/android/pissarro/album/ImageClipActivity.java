/*
 * Crop screen. It shows either a bitmap cached by BitmapCache, when RUNTIME_BITMAP is true, or the
 * image at IMAGE_PATH loaded at a bounded size. setupView fixes the crop aspect ratio from the
 * shared Config and wires the confirm button to ClipConfirmListener. That listener either finishes
 * this activity after saving, or opens the multi-edit screen with request 135. onActivityResult
 * passes an OK from that screen back as this activity's RESULT_OK. onDestroy recycles the cached
 * clip bitmap.
 */
package com.taobao.android.pissarro.album;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.taobao.drabelor.business.image.edit.crop.view.PissarroCropView;
import com.taobao.android.pissarro.external.AspectRatio;
import com.taobao.android.pissarro.external.Config;

import app.resources.ColorRes;
import base.common.kit.pissarro.IdRes2;
import com.taobao.android.pissarro.LayoutRes;
import com.taobao.android.pissarro.PissarroSdk;
import base.common.kit.pissarro.StringRes;
import base.common.kit.pissarro.StyleRes;
import image.DisplayOptions;
import com.taobao.android.pissarro.loader.image.ImageLoadListener;
import com.taobao.android.pissarro.loader.image.ImageResult;
import com.taobao.android.pissarro.cache.BitmapCache;
import app.image.BitmapUtils;

public class ImageClipActivity extends AppCompatActivity{
    public static final String TAG = "ImageClipActivity";
    /**
     * Public so that ClipConfirmListener can read the cropped bitmap from it.
     */
    public PissarroCropView mCropView;
    /**
     * Read once when the activity is constructed, so the ratio used by setupView comes from the
     * Config at that moment.
     */
    public Config mConfig = PissarroSdk.instance().getConfig();
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setTheme(StyleRes.Theme_AppBase_Light);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.pissarro_image_clip_activity);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        setupView();

        if (getIntent().getBooleanExtra("RUNTIME_BITMAP", false)) {
            // With no cached capture the screen closes at once, without setting a result.
            Bitmap b = BitmapCache.getCaptureBitmap();
            if(b == null) {
                Log.e(TAG, "no runtime bitmap");
                finish();
                return;
            }
            mCropView.getCropImageView().setImageBitmap(b);
        } else {
            String path = getIntent().getStringExtra("IMAGE_PATH");

            // A missing or empty path closes the screen without setting a result.
            if(TextUtils.isEmpty(path)) {
                finish();
                return;
            }

            com.taobao.android.pissarro.external.BitmapSize bitmapSize =
                    BitmapUtils.getLoadedBitmapSize(ImageClipActivity.this);

            // Decodes at most at the size BitmapUtils reports, to limit memory for large images.
            final DisplayOptions options = new DisplayOptions.Builder()
                    .override(bitmapSize.getWidth(), bitmapSize.getHeight())
                    .build();
            final View view = findViewById(android.R.id.content);
            // The content view is disabled until the image loads. onSuccess enables it again, and
            // onFailure finishes the activity.
            view.setEnabled(false);
            PissarroSdk.getImageLoader().display(path, options, new ImageLoadListener() {
                @Override
                public void onSuccess(ImageResult result) {
                    // The cast expects the loader to return a BitmapDrawable. Any other drawable
                    // type throws ClassCastException.
                    Bitmap b = ((BitmapDrawable)result.getDrawable()).getBitmap();
                    mCropView.getCropImageView().setImageBitmap(b);
                    view.setEnabled(true);
                }

                @Override
                public void onFailure() {
                    finish();
                }
            });
        }
    }

    private void setupView() {
        Toolbar toolbar = (Toolbar) findViewById(IdRes2.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(ColorRes.pissarro_gray));
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(getString(StringRes.pissarro_clip));

        final Drawable upArrow = toolbar.getNavigationIcon();
        if (upArrow != null) {
            // Tints the toolbar's back arrow the same gray as the title.
            upArrow.setColorFilter(getResources().getColor(
                    ColorRes.pissarro_gray),
                PorterDuff.Mode.SRC_ATOP);
        }

        mCropView = (PissarroCropView) findViewById(IdRes2.cropview);
        AspectRatio ratio = mConfig.getAspectRatio();
        // The ratio is applied only when both sides are positive. Otherwise the crop view keeps
        // its own defaults.
        if(ratio != null && ratio.getAspectRatioX() > 0 && ratio.getAspectRatioY() > 0) {
            mCropView.getOverlayView().setFreestyleCropMode(0);
            // 1.0f forces float division, so a 4:3 ratio gives 1.333 rather than the integer 1.
            mCropView.getCropImageView().setTargetAspectRatio(1.0f * ratio.getAspectRatioX() / ratio.getAspectRatioY());
            mCropView.getCropImageView().setImageToWrapCropBounds(false);
        }

        TextView txtView = (TextView)findViewById(IdRes2.ensure);
        txtView.setOnClickListener(new ClipConfirmListener(ImageClipActivity.this));
    }

    @Override
    public void onDestroy() {
        // Recycles the clip bitmap cached for the multi-edit path before the activity is torn
        // down.
        BitmapCache.recycleClip();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the request-135 screen closes the crop screen. Any other result
        // keeps it open for another crop.
        if (resultCode == RESULT_OK  && requestCode == 135) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //点击了左上角返回按键
        if (item.getItemId() == android.R.id.home) {
            // Finishes without setting a result, and the item is still passed to super.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
