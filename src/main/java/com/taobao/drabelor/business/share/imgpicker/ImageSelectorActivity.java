/*
 * Runs an image-picking screen: a grid fragment reports picks, unpicks, camera shots and album
 * changes through callbacks, and the activity returns the collected paths to its caller under
 * EXTRA_RESULT with RESULT_OK. onCreate reads the shared ImagePicker config, which seeds the path
 * list and decides whether a single pick or camera shot is cropped first. Cropping opens a crop
 * page with request code 1003 and a new cache file path. When that page returns RESULT_OK,
 * onActivityResult adds the path and finishes. A single pick bound for cropping is refused with a
 * toast when it is too large.
 */
package com.taobao.drabelor.business.share.imgpicker;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.common.DrabelorUrls;
import app.common.ToastUtil;
import app.controller.ControllerHolder;
import cache.CachePathUtil;
import app.time.DimenUtils;

import com.taobao.drabelor.business.IdRes2;
import com.taobao.drabelor.business.LayoutRes2;
import com.taobao.drabelor.business.ShareBaseActivity;
import com.taobao.drabelor.business.StringIds;
import com.taobao.taopai.business.ut.UtTracker;

import java.io.File;
import java.util.ArrayList;

/**
 * 图片选择Activity
 */
public class ImageSelectorActivity extends ShareBaseActivity implements ImageSelectorFragment.Callback {

    // 结果数据
    public static final String EXTRA_RESULT = "select_result";

    private ArrayList<String> pathList = new ArrayList<>();

    private String cropImagePath;

    private ImageConfig imageConfig;
    private TextView title_text;

    /**
     * Returns the whole list, including anything the config seeded in init, not only the most
     * recent pick.
     */
    private void SelectedFinish() {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, pathList);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    private void crop(String src, int aspectX, int aspectY, int outX, int outY) {
        // The output file is only named here; cropImagePath must stay set until onActivityResult
        // reads it back.
        File file = new File(CachePathUtil.getDrabelorBaseCachePath(this), DimenUtils.getImageName());
        cropImagePath = file.getAbsolutePath();

        Bundle data = new Bundle();
        data.putInt("video_cover_crop_ratio_x", aspectX);
        data.putInt("video_cover_crop_ratio_y", aspectY);
        data.putString("IMAGE_PATH", src);
        data.putString("output", cropImagePath);

        // Request code 1003 must match the check in onActivityResult, or the cropped path is never
        // returned.
        ControllerHolder
            .getInstance(ImageSelectorActivity.this)
            .nextTo(DrabelorUrls.CROP_PAGE_URL, data, 1003);
    }

    private void init() {
        // This adopts the config's list itself, so the callbacks below write straight into it. The
        // callbacks check pathList for null because this assigns whatever the config returns.
        if (imageConfig != null) {
            pathList = imageConfig.getPathList();
        }
    }

    private boolean isOverSize(String path) {
        AssetFileDescriptor fd = null;
        try {
            // The path is parsed as a Uri (a plain file path becomes a file Uri), so a plain file
            // path and a content Uri both go through the content resolver.
            Uri uri = Uri.parse(path);
            fd = this.getContentResolver().openAssetFileDescriptor(uri.getScheme() == null ? Uri.fromFile(new File(path)) : uri, "r");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 10 * 1024 * 1024 = 10485760 bytes. If the file cannot be opened, fd stays null and the
        // image counts as not oversized. An unknown length (-1) also passes.
        boolean over = fd != null && fd.getLength() > 10 * 1024 * 1024;
        if (fd != null) {
            try {
                fd.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return over;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (pathList != null) {
            // A cancelled crop adds nothing and leaves the screen open.
            if (requestCode == 1003) {
                // 裁剪
                if (resultCode == Activity.RESULT_OK) {
                    pathList.add(cropImagePath);
                    SelectedFinish();
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCameraShot(File imageFile) {
        if (imageFile != null) {

            // Camera shots skip the size limit that onSingleImageSelected applies before cropping.
            if (imageConfig.isCrop()) {
                crop(imageFile.getAbsolutePath(), imageConfig.getAspectX(), imageConfig.getAspectY(), imageConfig.getOutputX(), imageConfig.getOutputY());
            } else {
                if (pathList != null) {
                    pathList.add(imageFile.getAbsolutePath());
                    SelectedFinish();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.drabelor_activity_share_image_selector);
        initToolbar(IdRes2.toolbar_drabelor_share_img_picker, IdRes2.title_text, getString(StringIds.drabelor_image_selector_all_folder));
        // The config must be loaded before init() copies its path list.
        imageConfig = ImagePicker.getImageConfig();

        Fragment fragment = Fragment.instantiate(this, ImageSelectorFragment.class.getName(), null);
        getSupportFragmentManager().beginTransaction().add(IdRes2.image_grid, fragment).commit();

        title_text =  (TextView) findViewById(IdRes2.title_text);
        init();
    }

    @Override
    public void onImageSelected(String path) {
        if (pathList !=  null) {
            // Skips duplicates, so a path picked twice is returned once.
            if (!pathList.contains(path)) {
                pathList.add(path);
            }
        }
    }

    @Override
    public void onImageUnselected(String path) {
        if (pathList != null) {
            if (pathList.contains(path)) {
                // remove(Object) drops only the first match, which is enough while onImageSelected
                // keeps the list free of duplicates.
                pathList.remove(path);
            }
        }
    }

    @Override
    public void onPause() {
        UtTracker.TRACKER.onActivityPause(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        UtTracker.TRACKER.onActivityResume(this, null);
    }

    @Override
    public void onSingleImageSelected(final String path) {
        if (imageConfig != null && imageConfig.isCrop()) {

            BitmapFactory.Options opt = new BitmapFactory.Options();
            // Reads only the dimensions without loading pixels. If decoding fails, the sizes stay
            // -1 and pass the check below.
            opt.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, opt);
            int h = opt.outHeight;
            int w = opt.outWidth;
            // Example: a 3000x2000 image has h = 3000 > 2560 and is rejected. A 1440x2560 image
            // passes only if it is at most 10 MiB.
            if (h > 2560 || w > 1440 || this.isOverSize(path)) {
                ToastUtil.toastShow(this.getApplicationContext(), getString(StringIds.drabelor_image_too_large));
                return;
            }

            // With isCrop true but isUseCrop false, the size limit still applies, but the path is
            // returned uncropped.
            if (imageConfig.isUseCrop()) {
                crop(path, imageConfig.getAspectX(), imageConfig.getAspectY(), imageConfig.getOutputX(), imageConfig.getOutputY());
            } else if (pathList != null) {
                pathList.add(path);
                SelectedFinish();
            }
        } else {
            if (pathList != null) {
                pathList.add(path);
                SelectedFinish();
            }
        }
    }

    @Override
    public void onChangeAlbum(String name) {
        // title_text is set in onCreate, so this relies on the fragment calling back only after
        // onCreate has run.
        title_text.setText(name);
    }
}
