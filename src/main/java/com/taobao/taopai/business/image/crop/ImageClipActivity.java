/*
 * Lets the user crop one image, whose path arrives in the IMAGE_PATH extra, and passes the result
 * to the image edit page. onCreate builds the crop view, locks it to a fixed aspect ratio when the
 * shared config supplies one, then loads the image asynchronously. The screen closes when the path
 * is empty, the load fails or the bitmap is null. The confirm button takes the cropped bitmap,
 * saves it as a JPEG on a background thread (scaled down unless in artwork mode) and routes to the
 * edit page with the incoming params and the saved path.
 */
package com.taobao.taopai.business.image.crop;

import reactive.SingleResultCallback;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import io.reactivex.disposables.Disposable;

import drabelor.picker.UtStatHelper;

import com.taobao.tao.log.TLog;
import com.taobao.taopai.business.IdRes2;
import com.taobao.drabelor.business.LayoutRes2;
import com.taobao.taopai.business.bizrouter.BaseControllerActivity;
import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.drabelor.business.image.edit.crop.view.PissarroCropView;
import com.taobao.android.pissarro.external.AspectRatio;
import com.taobao.android.pissarro.external.BitmapSize;
import com.taobao.android.pissarro.external.Config;
import com.taobao.drabelor.business.ut.UtTracker2;

import app.common.DrabelorUrls;
import app.controller.ControllerHolder;
import app.image.BitmapLoader;
import app.image2.ImageConfigManager;
import app.util3.CacheDirUtils;
import com.taobao.android.pissarro.util.UsageTracker;
import image.DisplayOptions;
import app.image.BitmapUtils;
import image.ImageLoader2;

public class ImageClipActivity extends BaseControllerActivity {

    /**
     * The config is read once, when the activity object is created, and supplies the aspect ratio
     * used in setupView.
     */
    private Config mPissarroConfig = ImageConfigManager.instance().getConfig();
    private PissarroCropView mCropView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.image_clip_activity);
        getWindow().setBackgroundDrawable(new ColorDrawable(0xff000000));

        // setupView runs before the path check so that mCropView exists when loadImage's callback
        // uses it.
        setupView();
        final String imagePath = getIntent().getStringExtra("IMAGE_PATH");
        if (TextUtils.isEmpty(imagePath)) {
            finish();
            return;
        }

        loadImage(imagePath);
    }

    /**
     * 加载图片
     */
    private void loadImage(String path) {
        // The decoded bitmap is limited to the size BitmapLoader reports for loading, which keeps
        // large photos within memory.
        BitmapSize size = BitmapLoader.getLoadedBitmapSize(this);
        DisplayOptions options = new DisplayOptions.Builder()
            .override(size.getWidth(), size.getHeight())
            .build();

        findViewById(android.R.id.content).setEnabled(false);

        ImageLoader2.getImageBitmap(path, options)
            .subscribe(new SingleResultCallback<BitmapDrawable>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onSuccess(BitmapDrawable result) {
                    Bitmap bitmap = result.getBitmap();
                    // A result without a bitmap is treated like a failure and closes the screen.
                    if (bitmap != null) {
                        mCropView.getCropImageView().setImageBitmap(bitmap);
                    } else {
                        finish();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Failures are both logged and sent as a custom tracking event before the
                    // screen closes.
                    TLog.loge("Drabelor", "TpLog", "ImageClip getImageBitmap Fail " + e.getMessage());
                    UtTracker2.custom("Tixel", null, "load_path", "image_clip", e.getMessage());
                    finish();
                }
            });

    }

    /**
     * 保存图片
     */
    private String saveImage(Bitmap bitmap) {
        BitmapSize size = BitmapLoader.getSize(this);
        // The bitmap is scaled only when it is larger than the save limit on some side. The same
        // factor is used on both axes, so the aspect ratio is kept. For example, with a 1080x1920
        // limit, a 2160x1920 crop gives scale = min(0.5, 1.0) = 0.5 and is saved as 1080x960.
        if (!ImageConfigManager.instance().isArtwork()
            && (bitmap.getWidth() > size.getWidth() || bitmap.getHeight() > size.getHeight())) {
            Matrix matrix = new Matrix();
            float scale = Math.min(size.getWidth() * 1f / bitmap.getWidth(), size.getHeight() * 1f / bitmap.getHeight());
            matrix.setScale(scale, scale);
            try {
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }

        // currentTimeMillis() + hashCode() is numeric long addition done before the string join,
        // so the file name is their sum followed by ".jpg".
        String path = CacheDirUtils.getImageFilePath(this, System.currentTimeMillis() + hashCode() + ".jpg");

        // JPEG quality 90 out of 100.
        BitmapUtils.saveBitmapToFile(bitmap, path, 90);
        return path;
    }

    private void setupView() {
        // 取消按钮点击后退出当前页面
        findViewById(IdRes2.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mCropView = (PissarroCropView) findViewById(IdRes2.cropview);
        AspectRatio aspectRatio = mPissarroConfig.getAspectRatio();
        // Both ratio parts must be positive; otherwise the crop view keeps its default settings.
        if (aspectRatio != null && aspectRatio.getAspectRatioX() > 0 && aspectRatio.getAspectRatioY() > 0) {
            mCropView.getOverlayView().setFreestyleCropMode(0);

            // The float cast avoids integer division: a 3:4 ratio gives 0.75, where 3 / 4 in
            // integer arithmetic would be 0.
            mCropView.getCropImageView().setTargetAspectRatio(
                // 宽（长）比例
                ((float) aspectRatio.getAspectRatioX() / aspectRatio.getAspectRatioY())
            );

            mCropView.getCropImageView().setImageToWrapCropBounds(false);
        }

        ((TextView) findViewById(IdRes2.ensure)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UsageTracker.setIsUsageCut(true);
                // The crop is taken on the main thread, and a null result closes the screen
                // without saving.
                final Bitmap bitmap = mCropView.getCroppedBitmap();
                if (bitmap == null) {
                    finish();
                    return;
                }


                // Saving the file and starting the routing both run on AsyncTask's shared pool
                // thread, not on the main thread.
                AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        String path = saveImage(bitmap);
                        toEditActivity(path);
                    }
                });
            }
        });
    }

    /**
     * 跳转到图片编辑页
     *
     * @param path 图片路径
     */
    private void toEditActivity(String path) {
        // The params from the incoming intent are passed on unchanged, and their bizScene picks
        // the edit page URL.
        DrabelorParams params = (DrabelorParams) getIntent().getSerializableExtra("pissaro_drabelor_param");
        Bundle bundle = new Bundle();
        bundle.putSerializable("pissaro_drabelor_param", params);
        bundle.putString("IMAGE_PATH", path);
        bundle.putBoolean("action_need_exit", true);
        String url = DrabelorUrls.getImageEditPage(params.bizScene, this);
        // 0x84 is the request code and "imageEdit" the name given to the controller for this step.
        ControllerHolder.getInstance(this).nextTo(url, bundle, 0x84, "imageEdit");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item closes the screen, and the event still goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        UtStatHelper.statPage("TP_ImageCut", "", null);
    }
}
