/*
 * Shows the photo just taken, which BitmapCache holds as the capture bitmap, and lets the user
 * retake, edit or apply it. In multiple mode, apply completes with the last edited path if there
 * is one; otherwise it saves the capture through SaveCaptureTask, whose result comes back into
 * complete(). In single mode, apply first routes through the clip editor or the single-effect
 * editor when those features exist. Editors are started for results: 133 replaces the preview with
 * the edited image and remembers its path, while 135 and 136 close this screen with RESULT_OK.
 * Page appear and disappear events go to the SDK statistic in onResume and onPause.
 */
package com.taobao.android.pissarro.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.taobao.android.pissarro.album.ImageClipActivity;
import com.taobao.android.pissarro.album.ImageMultipleEditActivity;
import com.taobao.android.pissarro.external.Config;

import sdk.media.picker.core.IdRes2;
import com.taobao.android.pissarro.LayoutRes;
import com.taobao.android.pissarro.PissarroSdk;
import com.taobao.android.pissarro.cache.BitmapCache;
import com.taobao.android.pissarro.helper.BroadcastHelper;
import com.taobao.android.pissarro.util.EditFeatures;

import java.util.HashMap;
import java.util.Map;

public class CameraPreviewActivity extends AppCompatActivity
    implements View.OnClickListener {

    /**
     * Read from the SDK singleton at construction, before onCreate. It is never reassigned here,
     * so multiple or single mode stays fixed for this screen's lifetime.
     */
    public Config mConfig;
    /**
     * Stays empty until the multiple-effect editor returns through request 133. Once set, apply
     * completes with it instead of saving the raw capture, and the next edit starts from it.
     */
    public String mEditedImagePath;
    public ImageView mImageView;

    public CameraPreviewActivity() {
        this.mConfig = PissarroSdk.instance().getConfig();
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.pissarro_camera_preview_activity);
        initViews();
        // Page properties and the page name are set once per creation, and bizid comes from the
        // business code in the SDK config.
        Map<String, String> properties = new HashMap<>();
        properties.put("spm-cnt", "a2116i.11566225");
        properties.put("bizid", PissarroSdk.instance().getConfig().getBizCode());
        PissarroSdk.instance().getStatistic().updatePageProperties(this, properties);
        PissarroSdk.instance().getStatistic().updatePageName(this, "Page_TaoAlbumPreview");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with pageDisAppear in onPause so each visible period is reported once.
        PissarroSdk.instance().getStatistic().pageAppear(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        PissarroSdk.instance().getStatistic().pageDisAppear(this);
    }

    private void initViews() {
        final Toolbar toolbar = (Toolbar) findViewById(IdRes2.toolbar);
        setSupportActionBar(toolbar);
        // Hides the title text so only the toolbar's own views show.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        TextView edit = (TextView) findViewById(IdRes2.edit);
        edit.setOnClickListener(this);
        // Edit is offered only when multiple mode is on and the multiple-effect feature is
        // present. In single mode, editing happens through apply instead.
        if (mConfig.isMultiple() && EditFeatures.hasMultipleEffect()) {
            edit.setVisibility(View.VISIBLE);
        } else {
            edit.setVisibility(View.GONE);
        }
        mImageView = (ImageView) findViewById(IdRes2.preview);
        // Displays whatever capture bitmap BitmapCache holds, and this screen never loads the
        // photo from storage itself.
        mImageView.setImageBitmap(BitmapCache.getCaptureBitmap());
        findViewById(IdRes2.anew).setOnClickListener(this);
        findViewById(IdRes2.apply).setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {

            case 133:
                // The editor returns a file path, which is shown through the SDK image loader. A
                // second edit overwrites it, so apply always uses the latest result.
                mEditedImagePath = data.getStringExtra("IMAGE_PATH");
                PissarroSdk.getImageLoader().display(mEditedImagePath, null, mImageView);
                break;
            // A success from either single-mode editor just closes the preview with RESULT_OK,
            // without calling complete() here.
            case 135:
            case 136:
                setResult(Activity.RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // anew closes the preview and returns to the camera with no result set.
        if (id == IdRes2.anew) {
            finish();
        } else if (id == IdRes2.apply) {
            if (mConfig.isMultiple()) {
                multipleApply();
            } else {
                unityApply();
            }
        } else if (id == IdRes2.edit) {
            toMultipleEffectActivity();
        }
    }

    private void multipleApply() {
        if (!TextUtils.isEmpty(mEditedImagePath)) {
            complete(mEditedImagePath);
        } else {
            saveCapture();
        }
    }

    private void saveCapture() {
        new SaveCaptureTask(this, this)
            .execute(BitmapCache.getCaptureBitmap());
    }

    /**
     * The order is clip, then single effect, then direct save, so with both features present only
     * the clip editor is launched.
     */
    private void unityApply() {
        if (EditFeatures.hasClip()) {
            toClipActivity();
        } else if (EditFeatures.hasUnityEffect()) {
            toUnityEffectActivity();
        } else {
            saveCapture();
        }
    }

    private void toMultipleEffectActivity() {
        Intent intent = new Intent(this, ImageMultipleEditActivity.class);
        // On the first edit, the capture is handed over in memory: it is copied into the clip slot
        // of BitmapCache and flagged as RUNTIME_BITMAP. Later edits pass the saved path instead,
        // so the editor opens the last edited image rather than the raw capture.
        if (TextUtils.isEmpty(mEditedImagePath)) {
            intent.putExtra("RUNTIME_BITMAP", true);
            BitmapCache.setClipBitmap(BitmapCache.getCaptureBitmap());
        } else {
            intent.putExtra("RUNTIME_BITMAP", false);
            intent.putExtra("IMAGE_PATH", mEditedImagePath);
        }
        intent.putExtra("FROM_CAMERA_PREVIEW", true);

        startActivityForResult(intent, 133);
    }

    private void toUnityEffectActivity() {
        Intent intent = new Intent(this, ImageMultipleEditActivity.class);
        intent.putExtra("RUNTIME_BITMAP", true);
        BitmapCache.setClipBitmap(BitmapCache.getCaptureBitmap());
        startActivityForResult(intent, 135);
    }

    private void toClipActivity() {
        Intent intent = new Intent(this, ImageClipActivity.class);
        intent.putExtra("RUNTIME_BITMAP", true);
        startActivityForResult(intent, 136);
    }

    /**
     * Package-private so SaveCaptureTask can call it. The broadcast carries the final path before
     * the activity finishes with RESULT_OK.
     */
    final void complete(String path) {
        BroadcastHelper.sendCompleteBroadcast(this, path);
        setResult(Activity.RESULT_OK);
        finish();
    }
}
