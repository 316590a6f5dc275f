/*
 * Shows the chosen images in a swipeable pager and, on confirm, turns them into Image results
 * (path, width, height) that go back to the calling activity. Items come from the fragment
 * arguments, either as a single path or as a list of MediaImage, and the adapter pages through the
 * same items list. On confirm, content-URI images are first copied into the cache by a background
 * task. dispatchImages then either uploads every path and attaches the returned CDN URLs, or sets
 * the result directly. setResultAndPop writes the images into the result intent and pops the
 * controllers.
 */
package com.taobao.taopai.business.degrade.edit;

import reactive.BitmapFuture;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.common.ConfirmListener;
import app.common.ToastUtil;
import app.controller.ControllerManager;
import app.image.BitmapLoader;
import app.util3.FileHelper;

import com.alibaba.fastjson.JSON;
import com.taobao.taopai.business.DrawableRes;
import com.taobao.taopai.business.IdRes2;
import com.taobao.taopai.business.StringIds;
import com.taobao.drabelor.business.LayoutRes2;
import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.business.image.edit.entities.MediaImage;
import com.taobao.android.pissarro.view.CompatViewPager;
import com.taobao.android.pissarro.external.Image;
import com.taobao.taopai.business.request.DataService;
import com.taobao.taopai.business.ut.UtImageTracker;
import com.taobao.taopai.business.ut.UtTracker;

import uiconfig.RecordUiConfig;

import cache.CacheDirs;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import uploader.ExportResult;

public class DegradeImageEditFragment extends Fragment implements ViewPager.OnPageChangeListener {

    public CompatViewPager viewPager;
    public Toolbar toolbar;
    /**
     * The adapter is given this same list object, so the pages and the confirm logic read the same
     * items.
     */
    public List<ImageItem> items = new ArrayList<>();
    public DrabelorParams params;
    public DegradeImageEditAdapter adapter;

    public final ConfirmListener ensureListener = new ConfirmListener() {
        @Override
        public void onConfirm() {
            List<Image> result = new ArrayList<>();
            for (ImageItem imageItem : items) {
                Image image = new Image();
                // content URIs are copied to local files in the background first
                if (imageItem.data.getContentUri() != null) {
                    // One item with a content URI hands the whole list to CopyImagesTask and
                    // leaves this loop, so the partly built result is dropped. The task then
                    // builds entries for every item, copying those with a content URI.
                    new CopyImagesTask(DegradeImageEditFragment.this).execute();
                    return;
                }
                image.setPath(imageItem.data.getPath());
                // Width and height are read from the file at the path on the calling thread.
                Size size = BitmapLoader.findImageSize(image.getPath());
                image.setWidth(size.getWidth());
                image.setHeight(size.getHeight());
                result.add(image);
            }
            // This is reached only when no item has a content URI.
            dispatchImages(result);
        }

        @Override
        public void onCancel() {

        }
    };

    /*
     * Fragment
     */

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // params must be present, because dispatchImages and setResultAndPop read it without a
        // null check.
        params = (DrabelorParams) getArguments().getSerializable("pissaro_drabelor_param");
        return inflater.inflate(LayoutRes2.drabelor_degrade_image_edit_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without an activity, neither the toolbar nor the pager is set up.
        if (getActivity() == null) return;
        initToolbar(view);
        initViewPager(view);
    }

    public final void initToolbar(View root) {
        toolbar = root.findViewById(IdRes2.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(DrawableRes.taorecorder_back);
        // Going back finishes the activity without setting a result.
        toolbar.setNavigationOnClickListener(v -> onNavigationClick(v));
        View ensureBtn = root.findViewById(IdRes2.ensure);
        ensureBtn.setOnClickListener(ensureListener);
    }

    private void onNavigationClick(View v) {
        getActivity().finish();
    }

    public final void initViewPager(View root) {
        viewPager = (CompatViewPager) root.findViewById(IdRes2.viewpager);
        String imagePath = getArguments().getString("IMAGE_PATH");
        // A single IMAGE_PATH argument takes precedence over the PREVIEW_CHECKED list.
        if (!TextUtils.isEmpty(imagePath)) {
            ImageItem imageItem = new ImageItem();
            MediaImage mediaImage = new MediaImage();
            mediaImage.setPath(imagePath);
            imageItem.data = mediaImage;
            items.add(imageItem);
        } else {
            List<MediaImage> mediaImages = getArguments().getParcelableArrayList("PREVIEW_CHECKED");
            if (mediaImages == null) {
                // With neither argument, the pager gets no adapter and the toolbar title stays
                // unset.
                return;
            }
            for (int i = 0; i < mediaImages.size(); i++) {
                ImageItem imageItem = new ImageItem();
                imageItem.data = mediaImages.get(i);
                items.add(imageItem);
            }
        }
        // Keeps up to two pages on each side of the current page alive.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(this);
        adapter = new DegradeImageEditAdapter(getContext(), items);
        viewPager.setAdapter(adapter);
        // Sets the first title by hand; for example, three items give "1/3".
        onPageSelected(0);
    }

    public final void dispatchImages(List<Image> images) {
        // syncUpload chooses between uploading to the CDN and returning local paths only.
        if (params.syncUpload) {
            uploadImages(images);
        } else {
            setResultAndPop(images);
        }
    }

    public final void uploadImages(List<Image> images) {
        // Both lists are rebuilt on every upload and shared with onUploadsComplete and
        // applyUploadResults.
        localPaths = new ArrayList<>();
        cdnUrls = new ArrayList<>();
        List<BitmapFuture<ExportResult>> futures = new ArrayList<>(8);
        //上传
        DataService dataService = DataService.newInstance(null);
        for (Image image : images) {
            // Skipped images get no path and no future, so localPaths and the futures stay in step
            // with each other but can be shorter than images.
            if (image == null || image.getPath() == null || image.getPath().equals("")) {
                continue;
            }
            localPaths.add(image.getPath());
            // Copied into a local variable so the tracking lambdas capture this image's path.
            String path = image.getPath();
            futures.add(dataService.sendImage(image.getPath(), null).doOnError((e) -> UtTracker.TRACKER.onImageUploadError(e, path))
                .doOnSuccess((r) -> {UtTracker.TRACKER.onImageUploadSuccess(path);}));
            // A usage stat is recorded for each upload that starts.
            UtImageTracker.statImageUploadUsage(params.bizScene, params.bizLine, "m_tb_svideo_preimg", getClass().getSimpleName());
        }
        // Combines all upload futures into one array; any failure shows the upload-failed toast
        // and sets no result.
        BitmapFuture.zip(futures, (objects) -> {
            return toUploadResults(objects);
        }).subscribe((r) -> {
            onUploadsComplete(images, r);
        }, (e) -> ToastUtil.toastShow(getContext(), StringIds.drabelor_image_upload_fail));

    }

    /**
     * Casts each combined value to ExportResult, keeping its index.
     */
    public static ExportResult[] toUploadResults(Object[] objects) throws Exception {
        ExportResult[] results = new ExportResult[objects.length];
        for (int i = 0; i < objects.length; i++) {
            results[i] = (ExportResult) objects[i];
        }
        return results;
    }

    private void onUploadsComplete(List<Image> images, ExportResult[] results) throws Exception {
        // CDN URLs are appended in result order, which matches the order of localPaths.
        for (ExportResult result : results) {
            String cdnURL = result.getFileUrl();
            cdnUrls.add(cdnURL);
        }
        applyUploadResults(localPaths, images);
    }

    public final void applyUploadResults(List<String> paths, List<Image> images) {
        // Stops at the shorter of cdnUrls and images; for example, 3 URLs and 2 images update only
        // 2 entries. Each entry gets its CDN URL and the local path at the same index.
        for (int i = 0; i < cdnUrls.size() && i < images.size(); i++) {
            images.get(i).setCdnURL(cdnUrls.get(i));
            images.get(i).setPath(paths.get(i));
        }
        setResultAndPop(images);
    }

    public List<String> localPaths;
    public List<String> cdnUrls;

    public final void setResultAndPop(List<Image> images) {
        Activity activity = getActivity();
        // If the fragment is detached, no result is set.
        if (activity == null) {
            return;
        }
        // An empty list returns without setting a result or closing anything.
        if (images == null || images.size() < 1) {
            return;
        }
        Intent intent = new Intent();
        // The new UI returns only the first image's path; otherwise the whole list is serialized
        // to a JSON array string.
        if (RecordUiConfig.isNewUi(params)) {
            intent.putExtra("IMAGE_PATH", images.get(0).getPath());
        } else {
            intent.putExtra("IMAGE_PATH", JSON.toJSONString(JSON.parseArray(JSON.toJSONString(images))));
        }
        // The result is set on the activity before the controllers are popped with the same
        // intent.
        activity.setResult(Activity.RESULT_OK, intent);
        ControllerManager controllerManager = ControllerManager.getInstance(activity);
        if (controllerManager != null) {
            controllerManager.popAll(intent);
        }
    }

    /*
     * ViewPager.OnPageChangeListener
     */

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The position is zero-based, so 1 is added for display.
        toolbar.setTitle((position + 1) + "/" + items.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Holds the fragment only weakly, so a pending task does not keep it alive.
     */
    public static class CopyImagesTask extends AsyncTask<Void, Void, List<Image>> {

        public final WeakReference<DegradeImageEditFragment> fragmentRef;
        public File cacheDir;

        public CopyImagesTask(DegradeImageEditFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
            // The cache directory is resolved at construction, while the fragment still has a
            // context.
            cacheDir = CacheDirs.getProcessCacheDirByType(fragment.getContext(), "image");
        }

        @Override
        public List<Image> doInBackground(Void... voids) {
            final DegradeImageEditFragment fragment = fragmentRef.get();
            // Returns null when the fragment is gone; onPostExecute checks again before
            // dispatching.
            if (fragment == null || fragment.isDetached()) {
                return null;
            }
            // Makes sure the cache directory exists before files are copied into it.
            cacheDir.mkdirs();
            List<Image> result = new ArrayList<>();
            for (ImageItem imageItem : fragment.items) {
                Image image = new Image();
                if (imageItem.data.getContentUri() != null) {
                    // The file name comes from the item's hash code, for example "image" + hash +
                    // ".jpg", so items with the same hash code use the same file name.
                    File dest = new File(cacheDir, "image" + imageItem.data.hashCode() + ".jpg");
                    FileHelper.copyFile(fragment.getContext(), imageItem.data.getContentUri(), dest);
                    image.setPath(dest.getAbsolutePath());
                } else {
                    image.setPath(imageItem.data.getPath());
                }
                Size size = BitmapLoader.findImageSize(image.getPath());
                image.setWidth(size.getWidth());
                image.setHeight(size.getHeight());
                result.add(image);
            }
            return result;
        }

        @Override
        public void onPostExecute(List<Image> images) {
            super.onPostExecute(images);
            final DegradeImageEditFragment fragment = fragmentRef.get();
            if (fragment == null || fragment.isDetached()) {
                return;
            }
            // Results go through the same upload-or-return path as the inline case.
            fragment.dispatchImages(images);
        }

    }

    /**
     * An inner class, because it inflates with the fragment's context; instances must be created
     * while the fragment is attached.
     */
    public class ImageItem {
        public View itemView;
        public MediaImage data;

        public ImageItem() {
            // Inflated with no parent; the view joins the pager only in the adapter's
            // instantiateItem.
            itemView = LayoutInflater.from(getContext()).inflate(LayoutRes2.drabelor_degrade_image_edit_item, null);
        }
    }


}
