/*
 * Full-screen image preview. onCreate reads a "url" extra, which is empty when absent.
 * onPostCreate then loads that URL as a bitmap with Glide into a zoomable PhotoView, or shows an
 * error tip if the URL is empty. A tap on the photo closes the screen with a fade, and each resume
 * reports the URL to the analytics tracker as a page property.
 */
package com.taobao.kepler.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.taobao.kepler.R;
import com.ut.mini.UTAnalytics;

import java.util.HashMap;
import java.util.Map;

import pnf.this_.object.does.not.Exist;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 类描述：图片预览界面
 */
public class ThumbPreviewActivity extends BaseActivity {

    /**
     * Reused across resumes; the "url" key is overwritten on each resume rather than added again.
     */
    Map<String, String> utParams = new HashMap<>();

    private PhotoViewAttacher attacher;

    private PhotoView photoView;
    /**
     * Starts empty, and Bundle.getString with a "" default also returns "" when the key is missing
     * or null, so later code never sees null here.
     */
    String mUrl = "";

    private static final String TAG = ThumbPreviewActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Exist.mark(Exist.isPresent() ? 1 : 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thumb_preview);
        photoView = (PhotoView) findViewById(R.id.iv_photo);
        // The attacher handles pinch-zoom on photoView and must be refreshed with update()
        // whenever the drawable changes, as showBitmap does.
        attacher = new PhotoViewAttacher(photoView);
        attacher.setOnPhotoTapListener(new PhotoTapListener());

        if (getIntent() != null && getIntent().getExtras() != null) {
            mUrl = getIntent().getExtras().getString("url", "");
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        Exist.mark(Exist.isPresent() ? 1 : 0);
        super.onPostCreate(savedInstanceState);
        // Loading starts only after creation has finished; an empty URL ends in the "加载错误" tip
        // instead.
        if (!TextUtils.isEmpty(mUrl)) {
            Glide.with(this).asBitmap().load(mUrl).placeholder(R.drawable.pic_placeholder).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap o, Transition<? super Bitmap> glideAnimation) {
                    Exist.mark(Exist.isPresent() ? 1 : 0);
                    showBitmap((Bitmap) o);
                }

                public void showBitmap(Bitmap bitmap) {
                    Exist.mark(Exist.isPresent() ? 1 : 0);
                    // A null or already recycled bitmap is skipped, so the placeholder stays on
                    // screen.
                    if (null != bitmap && !bitmap.isRecycled()) {
                        photoView.setImageBitmap(bitmap);
                        attacher.update();
                    }
                }
            });
        } else {
            mDialogHepler.showTips("加载错误");
        }
    }

    @Override
    protected void onResume() {
        Exist.mark(Exist.isPresent() ? 1 : 0);
        super.onResume();
        utParams.put("url",mUrl);
        UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(this, utParams);
    }

    private class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {

        @Override
        public void onPhotoTap(View view, float x, float y) {
            Exist.mark(Exist.isPresent() ? 1 : 0);
            // Any tap on the photo, wherever it lands, closes the preview with fade animations.
            finishWithCustAnim(R.anim.fade_in, R.anim.fade_out);
        }
    }

    @Override
    protected String getPageName() {
        Exist.mark(Exist.isPresent() ? 1 : 0);
        return getResources().getString(R.string.page_thump_preview);
    }
}
