/*
 * Hosts the editing screen for one or more images. A ViewPager shows one ImageItem per picture,
 * each with a GPU-rendered image that carries mosaic and graffiti features and a label group
 * holding draggable sticker views. onViewCreated reads the parameters, wires the bottom menu and
 * its crop, paster, mosaic and color panels, then builds the pages. onPageSelected keeps
 * currentItem, selectedIndex, gpuImageView and labelGroup pointing at the visible page, and the
 * panel callbacks act on those shared fields. Submitting checks each editable image's aspect
 * ratio, then passes the images through or has ImageMerger render the edits, optionally compresses
 * and uploads them, and returns them in a result intent to the host activity and its controller.
 */
package com.taobao.taopai.business.image.edit.fragment;

import app.view.plugin.ClickListener;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Size;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import drabelor.picker.UtStatHelper;

import com.alibaba.fastjson.JSON;
import com.taobao.tao.log.TLog;
import com.taobao.taopai.business.common.ObjectLocator;
import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.drabelor.business.image.edit.adapter.MultipleEditAdapter;
import com.taobao.android.pissarro.album.adapter.PasterPagerAdapter;
import com.taobao.taopai.business.image.edit.entities.MediaImage;
import com.taobao.android.pissarro.album.entities.Paster;
import com.taobao.taopai.business.image.edit.tag.LabelGroup;
import com.taobao.android.pissarro.view.CompatViewPager;
import com.taobao.taopai.business.image.edit.view.FeatureGPUImageView;
import com.taobao.android.pissarro.view.ProgressDialog;
import com.taobao.android.pissarro.view.SinglePointTouchView;
import com.taobao.android.pissarro.external.Config;
import com.taobao.android.pissarro.external.Image;
import com.taobao.taopai.business.AnimRes2;
import com.taobao.taopai.business.ColorRes2;
import com.taobao.taopai.business.IdRes2;
import com.taobao.drabelor.business.LayoutRes2;
import com.taobao.taopai.business.StringIds;
import com.taobao.taopai.business.request.DataService;
import com.taobao.taopai.business.ui.common.AlertDialogFragment;
import com.taobao.taopai.business.ut.UploadTracker;
import com.taobao.taopai.business.ut.UtImageTracker;
import com.taobao.drabelor.business.ut.UtTracker2;
import com.taobao.taopai2.album.TpMessageGeneralDialog;
import com.taobao.taopai2.album.bean.MediaBean;

import app.imageedit.ImageMerger;

import app.export2.MediaFactory;
import app.export2.SessionClient;
import app.export2.ResultBundles;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.image.BitmapLoader;
import app.image.ExifUtils;

import common.ExportContext;
import app.common.DrabelorConfig;
import app.common.ToastUtil;

import app.image2.ImageConfigManager;

import app.imageutil.ImageCompressor;
import app.imageutil.ImageConverter;

import app.util3.CacheDirUtils;
import app.image.BitmapUtils;

import app.controller.Controller;
import app.controller.ControllerHolder;

import app.report.video.MediaInfoReporter;

import threads.MainThread;

import mosaic.GraffitiFeature;
import mosaic.MosaicFeature;

import uiconfig.RecordUiConfig;

import uploader.ExportResult;

import image.ImageLoader2;

import compress.CompressLoader;

import app.log.Logger;

import reactive.BitmapFuture;

import billing.ChargeReporter;

import ratio.RatioUtils;

/**
 * Acts as its own listener for page changes, the ensure button, panel show/hide changes, per-page
 * bitmap loading and taps on the image (onClick(int, int)), so all of these land on the same
 * shared page state.
 */
public class ImageMultipleEditFragment extends ActionBarFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, BaseFragment.OnHiddenChangedListener, MultipleEditAdapter.OnBitmapLoadListener, ClickListener {
    /**
     * onActivityResult finishes the activity when a request with this code returns RESULT_OK.
     */
    public static  final  int REQUEST_CODE_FINISH = 1;
    /**
     * Request code handed to the invalid-ratio alert built in showInvalidRatioDialog.
     */
    public static  final  int REQUEST_CODE_NO_MORE=2;
    public static final String TAG = "ImageMultipleEditFragment";
    /**
     * The four panel fragments are created once with this fragment and reused for every page. The
     * show methods hide the other panels, so normally at most one panel is visible at a time.
     */
    public BottomNewColorFragment colorFragment = new BottomNewColorFragment();
    public BottomNewMosaicFragment mosaicFragment = new BottomNewMosaicFragment();
    public ImageCropFragment cropFragment = ImageCropFragment.newInstance();
    public BottomPasterFragment pasterFragment = new BottomPasterFragment();
    public ProgressDialog progressDialog;
    /**
     * Read once in the constructor; the paster click handler takes the maximum sticker count per
     * image from it.
     */
    public Config config;
    /**
     * One entry per ViewPager page, in page order, so a pager position indexes straight into this
     * list. It is filled by setupViewPager.
     */
    public List<ImageItem> items;
    public ImageBottomMenuFragment bottomMenuFragment = new ImageBottomMenuFragment();
    /**
     * currentItem, gpuImageView and labelGroup are refreshed together with selectedIndex in
     * onPageSelected. Crop, mosaic, color and sticker actions read them at call time, so they
     * always apply to the page that is showing.
     */
    public ImageItem currentItem;
    public CompatViewPager viewPager;
    public FeatureGPUImageView gpuImageView;
    public LabelGroup labelGroup;
    public MultipleEditAdapter editAdapter;
    public int selectedIndex = 0;
    public ImageMerger imageMerger;
    public SessionClient sessionClient;
    public DrabelorParams params;
    public MediaFactory mediaFactory;
    /**
     * Last visibility applied to bottomContainer. setBottomVisible compares against it and skips
     * repeated calls; it starts true to match the container's initial state.
     */
    public boolean bottomVisible = true;
    /**
     * The media originally passed in, in page order. Fallback paths (original-image mode, merge
     * failure, missing progress dialog) return these unedited.
     */
    public List<MediaBean> mediaBeans;
    public View placeholderView;
    /**
     * Set from outside through setActivityDestroy; applyEffects refuses to start a merge while it
     * is true.
     */
    public boolean activityDestroyed = false;

    /**
     * Lists start empty and are filled from the arguments in setupViewPager; the config snapshot
     * is taken here, before any view exists.
     */
    public ImageMultipleEditFragment() {
        items = new ArrayList<>();
        config = ImageConfigManager.instance().getConfig();
        mediaBeans = new ArrayList<>();
    }

    /**
     * Tapping the rendered image turns off editing on every sticker of the page that owns the
     * tapped view and brings back the bottom menu.
     */
    public View.OnClickListener stickerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setStickersEditable((FeatureGPUImageView) v, false);
            // The stickers themselves live in the matching item's label group.
            showBottomFragment(null);
        }
    };

    public View.OnClickListener hideBottomListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showBottomFragment(null);
        }
    };

    /**
     * Hides the bottom container while a finger is down on a sticker and shows it again on up or
     * cancel. Returning false leaves the event to the sticker view itself, so dragging still
     * works.
     */
    public View.OnTouchListener stickerTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent ev) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    setBottomVisible(false);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    setBottomVisible(true);
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    /**
     * Adds the tapped paster as a sticker on the current page unless the page is full.
     * countStickers counts only sticker views, so other children of the label group do not use up
     * the limit.
     */
    public PasterPagerAdapter.OnPasterClickListener pasterClickListener = new PasterPagerAdapter.OnPasterClickListener() {
        @Override
        public void onPasterClick(Paster paster) {
           // Example: with a maximum of 10 and 10 stickers already on the page, the toast is shown
           // and the method returns before the URL is registered or any bitmap is loaded.
           if(countStickers(labelGroup)>=config.getMaxStickerCount()){
               Context context =getContext();
               if(context!=null){
                   ToastUtil.toastShow(context, StringIds.drabelor_pissarro_maximum_sticker,config.getMaxStickerCount());
               }
               return;
           }
            // Collapses the menu before the sticker panel is swapped back in by addSticker.
            if (bottomMenuFragment.isAdded()) {
                bottomMenuFragment.onMenuHide();
            }
            // The URL is registered before the bitmap loads and is removed by the sticker's
            // delete listener, or right away when the load fails.
            ExportContext.addStickerUrl(paster.getImgUrl());
            // Loads the paster image asynchronously; on success addSticker runs with the decoded
            // drawable, on failure the URL registered just above is removed again and the error is
            // logged.
            ImageLoader2.getImageBitmap(paster.getImgUrl(), BitmapLoader.getBitmapLoadOptions(getContext())).subscribe(drawable -> addSticker(paster, drawable), e -> {
                ExportContext.removeStickerUrl(paster.getImgUrl());
                onLoadError(e);
            });
        }

        // Places the sticker only once the label group has the size of the drawn image. If the
        // label group does not yet match the GPU view, the work is posted so it runs after layout:
        // the label group is first resized and moved onto the image rect, and then the sticker is
        // created, so its starting centre lands on the picture rather than on the letterbox.
        private void addSticker(Paster paster, BitmapDrawable drawable) throws Exception {
          showBottomFragment(pasterFragment);
            if (gpuImageView.getWidth() == labelGroup.getWidth() && gpuImageView.getHeight() == labelGroup.getHeight()) {
                View v  = createStickerView(labelGroup, drawable.getBitmap());
                if(v!=null) {
                    // The paster tag is what the delete listener in createStickerView reads to
                    // unregister the URL.
                    v.setTag(paster);
                }
            } else {
                gpuImageView.post(new Runnable() {
                    @Override
                    public void run() {
                        Rect rect = gpuImageView.getImageRect();
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) labelGroup.getLayoutParams();
                        params.setMargins((int) rect.left, (int) rect.top, 0, 0);
                        params.width = rect.width();
                        params.height = rect.height();
                        labelGroup.setLayoutParams(params);
                        labelGroup.updateImageRect(rect);
                        View v  = createStickerView(labelGroup, drawable.getBitmap());
                        if(v!=null) {
                            v.setTag(paster);
                        }
                    }
                });
            }
        }

        // load errors are logged
        private void onLoadError(Throwable throwable) throws Exception {
            TLog.loge("Drabelor", TAG, "Sticker load fail, error = " + throwable);
        }
    };

    public static ImageMultipleEditFragment newInstance(Bundle bundle) {
        ImageMultipleEditFragment fragment = new ImageMultipleEditFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    public final SinglePointTouchView createStickerView(LabelGroup labelGroup, Bitmap bitmap) {
        if (bitmap == null || getContext() == null) {
            return null;
        }
        Point point = null;
        if (labelGroup.getLayoutParams() != null) {
            ViewGroup.LayoutParams layoutParams = labelGroup.getLayoutParams();
            point = new Point(layoutParams.width / 2, layoutParams.height / 2);
        } else {
            point = new Point(labelGroup.getWidth() / 2, labelGroup.getHeight() / 2);
        }
        final SinglePointTouchView stickerView = new SinglePointTouchView(getContext());
        stickerView.setImageBitmap(bitmap, point);
        stickerView.setEditable(true);
        // Shares the touch listener that hides the bottom bar while the sticker is being dragged.
        stickerView.setOnTouchListener(stickerTouchListener);
        labelGroup.addStickerView(stickerView);
        // Turns the sticker's editable state on when a touch is detected inside it and off when
        // one lands outside, calling setEditable only when the state actually changes.
        stickerView.setOnRegionDetectListener(new SinglePointTouchView.OnRegionDetectListener() {
            @Override
            public void onDetectInArea() {
                if (!stickerView.getEditable()) {
                    stickerView.setEditable(true);
                }
            }

            @Override
            public void onDetectOutArea() {
                if (stickerView.getEditable()) {
                    stickerView.setEditable(false);
                }
            }
        });


        // Undoes the URL registration made in the paster click handler. Stickers without a Paster
        // tag are ignored, so deleting them touches no URL list.
        stickerView.setOnDeleteListener(new SinglePointTouchView.OnDeleteListener() {
            @Override
            public void onDelete(View view) {
                if(view.getTag()!=null && view.getTag() instanceof Paster) {
                    Paster paster=(Paster)view.getTag();
                    ExportContext.removeStickerUrl(paster.getImgUrl());
                }
            }
        });
        return stickerView;
    }

    /**
     * Maps menu codes to panels: 6 crop, 2 paster, 7 mosaic, 8 color. isMenuPanelShowing uses the
     * same codes, and any other code does nothing.
     */
    public final void onBottomMenuClick(int which) {
        switch (which) {
            case 6:
                showCropFragment();
                break;
            case 2:
                showPasterFragment();
                break;
            case 7:
                showMosaicFragment();
                break;
            case 8:
                showColorFragment();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the image charge report only when the arguments flag that the editor was opened from
     * the record page; it is called only on the older-UI branch of finishWithImages.
     */
    public final void reportImageCharge() {
        if (getArguments().getBoolean("from_record_page")) {
            ChargeReporter.chargeReport("image");
        }
    }

    /**
     * Entry point for the ensure button and the menu's sure button. When ratio cutting is enabled,
     * every editable image whose checkRatioValid result is not -1, including -2 for an unknown
     * size, is collected and the dialog is shown instead of finishing. Example: with three
     * editable images where only the second is off-ratio, the list is [1] and nothing is exported.
     */
    public final void submitEdit() {
        ArrayList<Integer> listInvalidRatios = new ArrayList<>(16);
        if (params.enableCutRatio) {
            for (int i = 0; i < items.size(); i++) {
                ImageItem item = items.get(i);
                int cutRatioType = item.checkRatioValid();
                if (-1 != cutRatioType && item.isEditable) {
                    listInvalidRatios.add(Integer.valueOf(i));
                }

            }
            if (listInvalidRatios.size() > 0) {
                showInvalidRatioDialog(listInvalidRatios);
                return;
            }
        }
        trackNextClick();
        // In original-image mode for this scene the unedited media are returned at once, with no
        // merge, compression or upload.
        if(DrabelorConfig.isOpenOriginImageMode() && TextUtils.equals(params.bizScene,"pissarro") && ImageConfigManager.instance().isArtwork()) {
            finishWithImages(ImageConverter.toImages(mediaBeans));
            return;
        }
        applyEffects();
    }

    /**
     * Does nothing if the activity is gone or finishing. In the new UI the result intent carries
     * the first image's path and the full list as JSON, and the controller stack is popped only
     * when the record-page or exit flag is set. Otherwise the progress dialog is hidden, the
     * current GL view is paused and buildResultIntent sets the result before the controller stack
     * is popped.
     */
    public final void finishWithImages(List<Image> data){
        FragmentActivity activity = getActivity();
        if(activity!=null && !getActivity().isDestroyed() && !getActivity().isFinishing()){
            if(RecordUiConfig.isNewUi(params)){
                String result = null;
                Intent intent = new Intent();
                // With an empty list the intent stays without extras but is still returned as
                // RESULT_OK.
                if (data.size() > 0) {
                    result = JSON.toJSONString(data);
                    intent.putExtra("IMAGE_PATH",data.get(0).getPath());
                    intent.putExtra("image_edit_result_path", data.get(0).getPath());
                    intent.putExtra("elements", result);
                    intent.putExtra("MEDIA_IMAGE", result);
                    intent.putExtra("type", "photo");
                    TLog.loge("Drabelor", "TpLog", "ablum image edit over, path = " + data.get(0).getPath());
                }else{
                    TLog.loge("Drabelor", "TpLog", "ablum image edit error size is 0 ");
                }
                getActivity().setResult(Activity.RESULT_OK,intent);
                getActivity().finish();
                if(getArguments().getBoolean("from_record_page") || getArguments().getBoolean("action_need_exit")) {
                    Controller controller = ControllerHolder.getInstance(activity);
                    if (controller != null) {
                        controller.popAll(intent);
                    }
                }
            }else{
                hideProgress();
                reportImageCharge();
                if (null != currentItem && null != currentItem.gpuImageView) {
                    currentItem.gpuImageView.onPause();
                }
                Intent intent = buildResultIntent(data,activity);
                Controller controller = ControllerHolder.getInstance(activity);
                if(controller!=null){
                    controller.popAll(intent);
                }
                TLog.loge("Drabelor", "TpLog", "ablum image edit over, data = " + JSON.toJSONString(data));
            }
        }
    }

    /**
     * Counts only direct children that are sticker views; the loop does not descend into nested
     * groups.
     */
    public final int countStickers(ViewGroup viewGroup){
        int count=0;
        int childCount=viewGroup.getChildCount();
        for(int i=0;i<childCount;i++){
            View v = viewGroup.getChildAt(i);
            if(v instanceof SinglePointTouchView){
                count+=1;
            }
        }
        return count;
    }

    public final void applyEffects() {
        // After hideProgress has run, a new dialog is created once the view exists. progressDialog
        // stays null only before onViewCreated, and then the original media is returned unmerged.
        if (progressDialog == null && imageMerger != null && getContext() != null) {
            progressDialog = new ProgressDialog(getContext());
        }
        if (progressDialog == null) {
            Logger.e(TAG, " mProgressDialog is null");
            finishWithImages(ImageConverter.toImages(mediaBeans));
            return;
        }
        // Stops here without hiding or clearing the dialog that applyEffects just obtained.
        if (getActivity() == null || activityDestroyed) {
            TLog.loge("Drabelor", TAG, "handleEffect Activity is null");
            Logger.e(TAG, " handleEffect Activity is null , " + activityDestroyed);
            return;
        }
        progressDialog.show();
        boolean hasEdit = false;
        // Pauses the GL views of every page except the visible one while scanning. An image counts
        // as edited if its GPU view reports an edit or its label group yields at least one sticker
        // entity.
        for (int i = 0; i < items.size(); i++) {
            if (selectedIndex != i) {
                items.get(i).getGPUImageView().onPause();
            }
            ImageItem item = items.get(i);
            if (item.getGPUImageView().isEdit() || ImageMerger.getStickerEntities(item.labelGroup).size() > 0) {
                hasEdit = true;
            }
        }
        // With nothing edited and direct mode enabled, images are built straight from the page
        // data and numbered in page order. When the stored size is zero or negative it is read
        // from the file; for example three untouched pages become sequences 0, 1 and 2 with their
        // current paths.
        if (!hasEdit && DrabelorConfig.isOpenImageEditDirect()) {
            List<Image> list = new ArrayList<>();
            int sequence = 0;
            for(ImageItem reader: items){
                Image image = new Image();
                image.id =String.valueOf(reader.data.getId());
                image.setOriginalPath(reader.originalPath);
                image.setPath(reader.data.getPath());
                image.setWidth((int) reader.data.getWidth());
                image.setHeight((int) reader.data.getHeight());
                if(image.width <= 0 || image.height <= 0) {
                    Size size = BitmapLoader.findImageSize(image.getPath());
                    image.width = size.getWidth();
                    image.height = size.getHeight();
                }
                image.setSequence(sequence);
                list.add(image);
                sequence ++;
            }
            finishImageData(list);
            TLog.loge("Drabelor", TAG, " Image not edit");
            Logger.e("TpLog", " Image not edit");
        } else {
            TLog.loge("Drabelor", TAG, " Image had edited");
            Logger.e("TpLog", " Image had edited");
            long start = System.currentTimeMillis();
            // Renders all pages with their edits. On completion the merged list goes through
            // finishImageData; on error the failure is reported and the unedited originals are
            // returned instead.
            imageMerger.handle(items, params, new ImageMerger.BatchListener(){
                @Override
                public void onComplete(List<Image> result) {
                    finishImageData(result);
                    Logger.d("TpLog","export cost:"+(System.currentTimeMillis()-start));
                }

                @Override
                public void onError(Throwable e) {
                    UtStatHelper.statError("ImageEditError",e.getMessage(),params);
                    finishWithImages(ImageConverter.toImages(mediaBeans));
                }
            });

        }
    }

    /**
     * Wires the panel fragments. The callbacks read the gpuImageView field when they fire, so they
     * follow the page that is selected at that moment. The mosaic callbacks do not check for null
     * because showMosaicFragment refuses to open the panel while gpuImageView is null.
     */
    public final void setupBottomFragments() {
        pasterFragment.setArguments(getArguments());
        pasterFragment.setOnCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing the paster fragment hides it and shows the menu again in one
                // transaction.
                showBottomFragment(pasterFragment);
                bottomMenuFragment.onMenuHide();
            }
        });
        pasterFragment.setOnPasterClickListener(pasterClickListener);

        colorFragment.setOnHiddenChangedListener(this);
        colorFragment.setColorCallback(new BottomNewColorFragment.ColorCallback() {
            @Override
            public void onColorSelected(int color) {
                if (gpuImageView == null) {
                    return;
                }
                GraffitiFeature graffitiFeature = gpuImageView.getGraffitiFeature();
                if (graffitiFeature != null) {
                    graffitiFeature.setColor(color);

                }
            }

            @Override
            public void onGraffitiUndo() {
                if (gpuImageView == null) {
                    return;
                }
                GraffitiFeature graffitiFeature = gpuImageView.getGraffitiFeature();
                if (graffitiFeature != null) {
                    graffitiFeature.undoCurrent();
                }
            }
        });


        mosaicFragment.setArguments(getArguments());
        mosaicFragment.setOnHiddenChangedListener(this);
        mosaicFragment.setMosaicCallback(new BottomNewMosaicFragment.NewMosaicCallback() {
            @Override
            public void onMosaicUndo() {
                MosaicFeature mosaicFeature = gpuImageView.getMosaicFeature();
                if (mosaicFeature != null) {
                    mosaicFeature.undoCurrent();
                }
            }

            @Override
            public void onPaintSizeChanged(int paintSize) {
                MosaicFeature mosaicFeature = gpuImageView.getMosaicFeature();
                if (mosaicFeature != null) {
                    mosaicFeature.setStrokeWidth(paintSize);
                }
            }
        });

        cropFragment.setArguments(getArguments());
    }

    /**
     * Casts each element of the zipped upload results into a typed array of the same length and
     * order; an element of another type makes the cast throw.
     */
    public static ExportResult[] toExportResults(Object[] results) throws Exception{
        ExportResult[] data =new ExportResult[results.length];
        for(int i=0;i<results.length;i++){
            data[i]=(ExportResult)results[i];
        }
        return data;
    }

    /**
     * Appends the upload results in their order to exportResults, then merges them into the
     * submitted images. The paths recorded in uploadImages become the path list and the submitted
     * images the image list.
     */
    private void onImageUploadSuccess(List paths,ExportResult[] results) throws Exception {
        for(ExportResult result:results){
            TLog.loge("Drabelor", TAG, "Image upload success, url = " + result.getFileUrl());
            exportResults.add(result);
        }
        applyUploadResults(uploadPaths,paths);
        UtStatHelper.statClick("TP_ImageEdit", "image_upload_success",params);
    }

    /**
     * The toast and dialog dismissal are posted to the main thread; no images are returned on
     * failure, so the user stays on the editor.
     */
    private void onImageUploadFail(Throwable e) throws Exception{
        MainThread.post(() -> showUploadFailed());
        TLog.loge("Drabelor", TAG, "Image upload fail, error = " + e.toString());
        UtStatHelper.statError("image_upload_fail", e.getMessage(),params);
    }

    /**
     * Pairs results, images and paths by index, stopping at the shorter of the result and image
     * lists, and then finishes. Example: three uploaded images get the three CDN URLs, file ids
     * and paths at indices 0 to 2.
     */
    public final void applyUploadResults(List<String> paths,List<Image> images) {
        for (int i = 0; i < exportResults.size() && i < images.size(); i++) {
            images.get(i).setCdnURL(exportResults.get(i).getFileUrl());
            images.get(i).setFileId(getFileId(exportResults.get(i)));
            images.get(i).setPath(paths.get(i));
        }
        finishWithImages(images);
    }

    /**
     * Collects the sticker views first and removes them afterwards, because removing children
     * while walking by index would shift the later children and skip some of them.
     */
    public final void removeStickerViews(LabelGroup labelGroup) {
        List<View> list = new ArrayList<>();
        int count = labelGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = labelGroup.getChildAt(i);
            if (child instanceof SinglePointTouchView) {
                list.add(child);
            }
        }
        for (View child :list) {
            labelGroup.removeView(child);
        }
    }

    /**
     * Clears the mosaic strokes, graffiti strokes and stickers of the current page; the crop
     * callback calls it so the cropped image starts with no edits.
     */
    public final void resetEdits() {
        gpuImageView.getMosaicFeature().reset();
        gpuImageView.getGraffitiFeature().reset();
        removeStickerViews(labelGroup);
    }

    /**
     * Looks for the page whose GPU view is the given one and uses its label group, falling back to
     * the current page's group. Only stickers whose state differs are changed.
     */
    public final void setStickersEditable(FeatureGPUImageView gpuImageView, boolean editable) {
        ViewGroup group = labelGroup;
        for (ImageItem item : items) {
            if (item.gpuImageView == gpuImageView) {
                group = item.labelGroup;
            }
        }
        if (group == null) {
            return;
        }
        int childCount = group.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = group.getChildAt(i);
            if (child instanceof SinglePointTouchView) {
                SinglePointTouchView pointTouchView = (SinglePointTouchView) child;
                if (editable != pointTouchView.getEditable()) {
                    pointTouchView.setEditable(editable);
                }
            }
        }
    }

    /**
     * Tints the toolbar title and navigation icon with the inverse text color and hides the
     * toolbar's own ensure button and top menu. It runs from onViewCreated after the activity
     * check, where getContext is expected to be non-null.
     */
    public final void setupToolbar() {
        getToolbar().setTitleTextColor(getContext().getResources().getColor(ColorRes2.tb_text_inverse));
        Drawable navigationIcon = getToolbar().getNavigationIcon();
        if (navigationIcon != null) {
            navigationIcon.setColorFilter(getContext().getResources().getColor(ColorRes2.tb_text_inverse), PorterDuff.Mode.SRC_ATOP);
        }
        getToolbar().findViewById(IdRes2.ensure).setVisibility(View.GONE);
        getToolbar().findViewById(IdRes2.fl_image_edit_top_menu).setVisibility(View.GONE);
    }

    /**
     * Connects the bottom menu to this fragment. showBottomFragment(null) adds and shows the menu
     * before the crop callback and the other panels are wired.
     */
    public final void setupMenuCallback() {
        bottomMenuFragment.setMenuCallback(new ImageBottomMenuFragment.MenuCallback() {
            @Override
            public void onSureButtonClick() {
                submitEdit();
            }

            @Override
            public void onBottomMenuClick(int which) {
                ImageMultipleEditFragment.this.onBottomMenuClick(which);
            }

            @Override
            public boolean isMenuPanelShowing(int which) {
                // Uses the same codes as onBottomMenuClick so the menu can tell which panel is
                // open.
                switch (which) {
                    case 6:
                        return cropFragment.isVisible();
                    case 2:
                        return pasterFragment.isVisible();
                    case 7:
                        return mosaicFragment.isVisible();
                    case 8:
                        return colorFragment.isVisible();
                    default:
                        return false;
                }
            }

            @Override
            public DrabelorParams getParams() {
                return params;
            }
        });
        showBottomFragment(null);
        cropFragment.setCallback(cropCallback);
        setupBottomFragments();
    }

    public void hideProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                // The dialog's own context is treated as a wrapper. Dismissing is skipped when its
                // base activity is finishing or destroyed, and done directly when the base is not
                // an activity.
                Context baseContext = ((ContextWrapper) progressDialog.getContext()).getBaseContext();
                if (baseContext instanceof Activity) {
                    Activity activity = (Activity) baseContext;
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        progressDialog.dismiss();
                    }
                } else {
                    progressDialog.dismiss();
                }
            }
            // The reference is dropped even when dismiss was skipped. applyEffects creates a new
            // dialog when it finds none after the view was created.
            progressDialog = null;
        }
    }

    /**
     * Builds the pages from a single IMAGE_PATH argument or from the PREVIEW_CHECKED list; if both
     * are absent the method returns before any adapter is set. Example: three checked beans give
     * three ImageItems and three mediaBeans in the same order. Each bean is cast to MediaImage.
     */
    public final void setupViewPager(View view) {
        viewPager = view.findViewById(IdRes2.viewpager);
        String path = getArguments().getString("IMAGE_PATH");
        if(!TextUtils.isEmpty(path)){
            ImageItem reporter=new ImageItem();
            MediaImage mediaImage =new MediaImage();
            mediaImage.setPath(path);
            reporter.data=mediaImage;
            items.add(reporter);
            mediaBeans.add(mediaImage);
        }else{
            List<MediaBean> list = getArguments().getParcelableArrayList("PREVIEW_CHECKED");
            if (list == null) {
                return;
            }
            mediaBeans.addAll(list);
            MediaInfoReporter.getInstance().sendImageInfo(getActivity(), list);
            for (int i = 0; i < list.size(); i++) {
                ImageItem reporter = new ImageItem();
                reporter.data = (MediaImage) list.get(i);
                items.add(reporter);
            }
        }

        // Keeps up to two pages on each side of the current one alive, so their GPU views and
        // stickers survive while the user swipes.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(this);
        // The adapter shares the items list, so page positions and items indices stay the same.
        editAdapter = new MultipleEditAdapter(params, getContext(), items, sessionClient, mediaFactory);
        editAdapter.setOnBitmapLoadedListener(this);
        viewPager.setAdapter(editAdapter);
        if (ExifUtils.isHuawei()) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewPager.getLayoutParams();
            layoutParams.bottomMargin = 0;
            viewPager.setLayoutParams(layoutParams);
        }
        // initialize state for the first page
        onPageSelected(0);
    }

    /**
     * Two buttons: type 2 cancels and type 3 confirms. Only type 3 finishes the activity; the
     * close button and cancel leave the editor open.
     */
    public final void showQuitDialog() {
        TpMessageGeneralDialog.ButtonInfo buttonInfoCancel = new TpMessageGeneralDialog.ButtonInfo();
        buttonInfoCancel.buttonType = 2;
        buttonInfoCancel.showText = getResources().getString(StringIds.drabelor_cancel);
        buttonInfoCancel.isSelected = false;
        TpMessageGeneralDialog.ButtonInfo buttonInfoEnsure = new TpMessageGeneralDialog.ButtonInfo();
        buttonInfoEnsure.buttonType = 3;
        buttonInfoEnsure.showText = getResources().getString(StringIds.drabelor_recorder_dlg_record_quit_confirm);
        buttonInfoEnsure.isSelected = true;
        List<TpMessageGeneralDialog.ButtonInfo> btnList = new ArrayList<>();
        btnList.add(buttonInfoCancel);
        btnList.add(buttonInfoEnsure);

        TpMessageGeneralDialog.Callback callback = new TpMessageGeneralDialog.Callback() {
            @Override
            public void onBtnClick(TpMessageGeneralDialog.ButtonInfo buttonInfo) {
                if (buttonInfo.buttonType == 3) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            }

            @Override
            public void onCloseBtnClick() {
            }
        };
        new TpMessageGeneralDialog(getContext(),
                getResources().getString(StringIds.drabelor_image_edit_quit_message),
                "",
                btnList, callback).show();
    }

    /**
     * Returns to the plain menu. The menu is added to the bottom container the first time, and the
     * given panel, if any, is hidden in the same transaction. Only an exit animation is set, and
     * committing allowing state loss avoids an exception when the state was already saved.
     */
    public final void showBottomFragment(Fragment fragment) {
        if (getActivity() == null) {
            return;
        }

        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(0, AnimRes2.drabelor_pissarro_fragment_out_bottom);
        if (!bottomMenuFragment.isAdded()) {
            fragmentTransaction.add(IdRes2.bottom_container, bottomMenuFragment);
        }
        if (fragment != null) {
            fragmentTransaction.hide(fragment).show(bottomMenuFragment);
        } else {
            fragmentTransaction.show(bottomMenuFragment);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Shows the 1-based position over the page count, for example "2/5" on the second of five
     * pages, and an empty title for a single image.
     */
    public final void updateTitle(int position) {
        if (items.size() > 1) {
            getActionBar().setTitle((position + 1) + "/" + items.size());
        } else {
            getActionBar().setTitle("");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(getActivity() == null){
            return;
        }

        if (requestCode == REQUEST_CODE_FINISH) {
            if (Activity.RESULT_OK == resultCode) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onBitmapLoadFailed(int position) {
        TLog.loge("Drabelor", "TpLog", "image edit onBitmapLoadFailed " + position);
        if (position == selectedIndex) {
            setBottomVisible(false);
        }
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, int position) {
        TLog.loge("Drabelor", "TpLog", "image edit onBitmapLoaded " + position);
        if (position == selectedIndex) {
            setBottomVisible(true);
        }
    }

    @Override
    public void onBitmapLoading(int position) {
        if (position == selectedIndex) {
            setBottomVisible(false);
        }
    }

    @Override
    public void onClick(int x, int y) {
        showBottomFragment(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sessionClient != null) {
            sessionClient.close();
        }
        if (viewPager != null) {
            viewPager.clearOnPageChangeListeners();
        }
        if (editAdapter != null) {
            editAdapter.setOnBitmapLoadedListener(null);
        }
    }

    @Override
    public void onHiddenChanged(Fragment fragment, boolean hidden) {
        if (fragment == mosaicFragment) {
            viewPager.setLocked(!hidden);
            if (hidden) {
                showActionBar();
            } else {
                hideActionBar();
                if (gpuImageView != null) {
                    gpuImageView.setMode(FeatureGPUImageView.Mode.MOSAIC);
                }
            }
        } else if (fragment == colorFragment) {
            viewPager.setLocked(!hidden);
            if (hidden) {
                showActionBar();
            } else {
                if (gpuImageView != null) {
                    gpuImageView.setMode(FeatureGPUImageView.Mode.GRAFFITI);
                }
                hideActionBar();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home: {
                showQuitDialog();
            }
            break;
            default:
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        updateTitle(position);
        if (position >= items.size()) {
            return;
        }
        // Get references.
        currentItem = items.get(position);
        selectedIndex = position;
        gpuImageView = getGPUImageView(position);
        // Degrade display is enabled in the new UI or when CompressLoader fails to initialize.
        if (RecordUiConfig.isNewUi(params) || !CompressLoader.initialize()) {
            gpuImageView.enableDegradeShow(params.bizScene);
        }
        labelGroup = getLabelGroup(position);
        setBottomVisible(currentItem.isEditable);
    }

    @Override
    public void onResume() {
        super.onResume();
        for (int i = 0; i < items.size(); i++) {
            items.get(i).getGPUImageView().onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        for (int i = 0; i < items.size(); i++) {
            items.get(i).getGPUImageView().onPause();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() == null) {
            return;
        }

        params = (DrabelorParams) getArguments().getSerializable("pissaro_drabelor_param");
        ObjectLocator locator = (ObjectLocator) getActivity();
        mediaFactory = (MediaFactory) locator.locate(null, MediaFactory.class);
        sessionClient = (SessionClient) locator.locate(null, SessionClient.class);
        // Every query parameter of the given URI becomes a biz-info entry; for example a query of
        // a=1&b=2 gives the map {a=1, b=2}.
        if (!TextUtils.isEmpty(params.uri)) {
            Uri uri = Uri.parse(params.uri);
            Map<String, String> map = new HashMap<>();
            for (String key : uri.getQueryParameterNames()) {
                map.put(key, uri.getQueryParameter(key));
            }
            sessionClient.setBizInfo(map);
        }
        cropFragment.setArguments(getArguments());
        setupToolbar();
        setHasOptionsMenu(true);
        setupMenuCallback();
        setupViewPager(view);
        view.findViewById(IdRes2.ensure).setOnClickListener(this);
        placeholderView = view.findViewById(IdRes2.placehold_view);
        if(params.isOnionBizType() && !DrabelorConfig.getOnionImageEditCustomDegrade() ) {
            placeholderView.setBackgroundColor(ContextCompat.getColor(getContext(), ColorRes2.white));
        } else {
            placeholderView.setBackgroundColor(ContextCompat.getColor(getContext(), ColorRes2.black));
        }
        // The dialog and merger are created after the pages exist. bottomContainer is assigned
        // last: the onPageSelected(0) call inside setupViewPager passes true, which equals the
        // initial bottomVisible, so setBottomVisible returns before touching the container.
        progressDialog = new ProgressDialog(getContext());
        imageMerger = new ImageMerger(getContext());
        imageMerger.setSaveOriginal(params.isOpenDraftAutoSave());
        bottomContainer=view.findViewById(IdRes2.bottom_container);
    }

    /**
     * Compresses on a background pool thread, keeping an image as it is when the compressor
     * returns null, and keeps the original order. The upload is then started from the main thread.
     */
    public final void compressAndFinish(List<Image> images,float maxImageSize){
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            public void run(){
                List<Image> data =new ArrayList<>();
                for(Image image:images){
                    Image compressed= ImageCompressor.compressImageIfNeed(getContext(), image.getPath(),maxImageSize);
                    if(compressed ==null){
                        data.add(image);
                    }else{
                        data.add(compressed);
                    }
                }
                MainThread.post(() -> b(data));
            }

            private void b(List<Image> data){
                uploadImages(data);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes2.ensure) {
            Logger.e("TpLog", "image edit sure exit");
            submitEdit();
        }
    }

    /**
     * Ignored in the new UI. INVISIBLE is used instead of GONE so the container keeps its space
     * and the pager does not resize when the bar hides.
     */
    public final void setBottomVisible(boolean visible) {
        if(RecordUiConfig.isNewUi(params)) {
            return;
        }
        if (bottomVisible == visible) {
            return;
        }
        bottomVisible = visible;
        if (visible) {
            bottomContainer.setVisibility(View.VISIBLE);
        } else {
            bottomContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Stops any drawing mode, then captures the current page's rendered bitmap and opens the crop
     * fragment over the whole content area with that bitmap. Capture errors are reported with a
     * toast; exceptions thrown while starting the capture are only printed.
     */
    public final void showCropFragment() {
        if (getActivity() == null) {
            return;
        }
        if (gpuImageView != null) {
            gpuImageView.setMode(FeatureGPUImageView.Mode.NONE);
        }
        try {
            imageMerger.captureBitmapV2(currentItem, selectedIndex, new ImageMerger.CaptureListener() {

                @Override
                public void onCaptured(Bitmap capture) {
                    if (getActivity() == null) {
                        return;
                    }
                    cropFragment.setSourceBitmap(capture);
                    // The bundle is this fragment's own arguments object, so the preselected ratio
                    // is written into it. Only results of 0 or more are stored, which leaves out
                    // -1 (already valid) and -2 (size unknown).
                    Bundle bundle = getArguments();
                    if (params.enableCutRatio) {
                        int ratio = currentItem.checkRatioValid();
                        if (ratio >= 0) {
                            bundle.putInt("pissaro_selected_ratio", ratio);
                        }
                    }
                    cropFragment.setArguments(bundle);
                    FragmentTransaction transaction = getActivity()
                            .getSupportFragmentManager().beginTransaction();
                    if (pasterFragment.isVisible()) {
                        transaction.hide(pasterFragment);
                    }
                    if (mosaicFragment.isVisible()) {
                        transaction.hide(mosaicFragment);
                    }
                    if (colorFragment.isVisible()) {
                        transaction.hide(colorFragment);
                    }

                    // The transaction is committed only when the crop fragment is not already
                    // added.
                    if (!cropFragment.isAdded()) {
                        transaction.add(android.R.id.content, cropFragment)
                                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                                .commitAllowingStateLoss();
                    }

                }

                @Override
                public void onError(Throwable e) {
                    TLog.loge("Drabelor", TAG, "ImageCrop error " + e.getMessage());
                    ToastUtil.toastShow(getContext(),getResources().getString(StringIds.drabelor_cut_fail));
                    UtStatHelper.statError("ImageCropError", e.getMessage(),params);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Toggles the color panel. The mode is chosen from visibility before the commit: an open panel
     * is closed and drawing turned off, a closed one is shown with graffiti mode. Other panels are
     * hidden in the same transaction, with only an enter animation.
     */
    public final void showColorFragment() {
        if (getActivity() == null) {
            return;
        }
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(AnimRes2.drabelor_pissarro_fragment_in_bottom, 0);
        if (!colorFragment.isAdded()) {
            fragmentTransaction.add(IdRes2.bottom_container, colorFragment);
        }
        if (mosaicFragment.isVisible()) {
            fragmentTransaction.hide(mosaicFragment);
        }
        if (cropFragment.isVisible()) {
            fragmentTransaction.hide(cropFragment);
        }
        if (pasterFragment.isVisible()) {
            fragmentTransaction.hide(pasterFragment);
        }

        if (gpuImageView != null) {
            gpuImageView.setMode(colorFragment.isVisible() ? FeatureGPUImageView.Mode.NONE : FeatureGPUImageView.Mode.GRAFFITI);
        }
        if (colorFragment.isVisible()) {
            fragmentTransaction.hide(colorFragment);
        } else {
            fragmentTransaction.show(colorFragment);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Assigned at the end of onViewCreated and shown or hidden by setBottomVisible.
     */
    public View bottomContainer;
    /**
     * uploadPaths and exportResults are recreated on each uploadImages call and read when the
     * uploads succeed.
     */
    public List<String> uploadPaths;
    public List<ExportResult> exportResults;

    @Override
    public void hideActionBar() {
        if(RecordUiConfig.isNewUi(params)) {
            return;
        }
        super.hideActionBar();
    }

    /**
     * Same toggle as the color panel, with mosaic mode, but it needs a GPU view and logs and
     * returns without one.
     */
    public final void showMosaicFragment() {
        if (getActivity() == null || gpuImageView == null) {
            TLog.loge("Drabelor", TAG, "getActivity = null or imageView = null");
            return;
        }
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(AnimRes2.drabelor_pissarro_fragment_in_bottom, 0);
        if (!mosaicFragment.isAdded()) {
            fragmentTransaction.add(IdRes2.bottom_container, mosaicFragment);
        }
        if (pasterFragment.isVisible()) {
            fragmentTransaction.hide(pasterFragment);
        }
        if (cropFragment.isVisible()) {
            fragmentTransaction.hide(cropFragment);
        }
        if (colorFragment.isVisible()) {
            fragmentTransaction.hide(colorFragment);
        }
        if (gpuImageView != null) {
            gpuImageView.setMode(mosaicFragment.isVisible() ? FeatureGPUImageView.Mode.NONE : FeatureGPUImageView.Mode.MOSAIC);
        }
        if (mosaicFragment.isVisible()) {
            fragmentTransaction.hide(mosaicFragment);
        } else {
            fragmentTransaction.show(mosaicFragment);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Toggles the paster panel and hides the menu and any other panel. The tag lookup avoids
     * adding a second paster fragment when the fragment manager already holds one under that tag.
     * Drawing mode is turned off after the commit whether the panel opens or closes.
     */
    public final void showPasterFragment() {
        if (getActivity() == null) {
            return;
        }
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(AnimRes2.drabelor_pissarro_fragment_in_bottom, 0);
        if (!pasterFragment.isAdded() &&
                getActivity().getSupportFragmentManager().findFragmentByTag(BottomPasterFragment.TAG_ADD_NAME) == null) {
            fragmentTransaction.add(IdRes2.bottom_container, pasterFragment, BottomPasterFragment.TAG_ADD_NAME);
        }
        if (bottomMenuFragment.isVisible()) {
            fragmentTransaction.hide(bottomMenuFragment);
        }
        if (mosaicFragment.isVisible()) {
            fragmentTransaction.hide(mosaicFragment);
        }
        if (cropFragment.isVisible()) {
            fragmentTransaction.hide(cropFragment);
        }
        if (colorFragment.isVisible()) {
            fragmentTransaction.hide(colorFragment);
        }
        if (pasterFragment.isVisible()) {
            fragmentTransaction.hide(pasterFragment);
        } else {
            fragmentTransaction.show(pasterFragment);
        }

        fragmentTransaction.commitAllowingStateLoss();
        if (gpuImageView != null) {
            gpuImageView.setMode(FeatureGPUImageView.Mode.NONE);
        }
    }

    /**
     * Shows the upload-failure toast when a context is still present and always dismisses the
     * progress dialog.
     */
    private void showUploadFailed() {
        Context context = getContext();
        if (context != null) {
            ToastUtil.toastShow(context, context.getString(StringIds.drabelor_image_upload_fail));
        }
        hideProgress();
    }

    /**
     * Records the next-button click with the scene and line from params; submitEdit calls it once
     * the ratio check has passed.
     */
    public final void trackNextClick() {
        Map<String, String> args = new HashMap<>();
        args.put("biz_scene", params.bizScene);
        args.put("biz_line", params.bizLine);
        UtTracker2.click("Page_TaoAlbumEdit", args, "Page_TaoAlbumEdit_Botton-next");
    }

    /**
     * Three outcomes: with sync upload, compress first when enabled and then upload, or upload
     * directly; without it, the images are returned as they are.
     */
    public void finishImageData(List<Image> images) {
        if (params.syncUpload) {
            if(DrabelorConfig.isEnableCompressImage()) {
                compressAndFinish(images, params.maxImageSize);
            }else {
                uploadImages(images);
            }
        } else {
            finishWithImages(images);
        }
    }

    /**
     * Uploads every image with a non-empty path, recording the paths in the same order. Each
     * upload logs its own success or error, and the zip waits for all of them, so success is
     * handled once with every result, while any failure goes to onImageUploadFail.
     */
    public final void uploadImages(List<Image> images) {
        uploadPaths = new ArrayList<>();
        exportResults = new ArrayList<>();
        List<BitmapFuture<ExportResult>> list = new ArrayList<>(8);
        DataService dataService = DataService.newInstance(null);
        for (Image item : images) {
            if (item != null && item.getPath() != null && !item.getPath().equals("")) {
                uploadPaths.add(item.getPath());
                String path =item.getPath();
                BitmapFuture<ExportResult> future = dataService.sendImage(item.getPath(), null).doOnError(e -> UploadTracker.TRACKER.onImageUploadError(e,path)).doOnSuccess(e->UploadTracker.TRACKER.onImageUploadSuccess(path));
                list.add(future);
                UtImageTracker.statImageUploadUsage(params.bizScene,params.bizLine,"m_tb_svideo_preimg",getClass().getSimpleName());
            }
        }
        BitmapFuture<ExportResult[]> future = BitmapFuture.zip(list,results-> toExportResults(results));
        future.subscribe(results->{onImageUploadSuccess(images,results);},e->{onImageUploadFail(e);});
    }

    @Override
    public int getLayoutResId() {
        return LayoutRes2.drabelor_multiple_edit_fragment;
    }

    /**
     * Consumes the back key and shows the quit dialog instead of leaving; other keys return false
     * so they keep their default handling.
     */
    public boolean onKeyDownChild(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showQuitDialog();
            return true;
        }
        return false;
    }

    /**
     * Lets the host report that its activity was destroyed; applyEffects then stops before showing
     * progress or merging.
     */
    public void setActivityDestroy(boolean destroy) {
        activityDestroyed = destroy;
    }

    /**
     * One pager page. It inflates its own view, attaches mosaic and graffiti features to the GPU
     * view and listens to their stroke lists to drive the panels' undo buttons.
     */
    public class ImageItem implements GraffitiFeature.OnSegmentChangeListener, MosaicFeature.OnMosaicChangeListener {
        public View itemView;
        public Bitmap bitmap;
        public MediaImage data;
        public String originalPath;
        public LabelGroup labelGroup;
        public FrameLayout mFrameLayout;
        public View deleteView;
        public FeatureGPUImageView gpuImageView;
        public boolean isEditable;

        public ImageItem() {
            // Inflated without a parent. Constructing a ImageItem needs getContext() and
            // params, so it must happen after onViewCreated has read params.
            itemView = LayoutInflater.from(getContext()).inflate(LayoutRes2.drabelor_multiple_edit_item, null);
            originalPath = "";
            isEditable = true;
            labelGroup = itemView.findViewById(IdRes2.labelGroup);
            deleteView=itemView.findViewById(IdRes2.ll_delete_btn_and_text);
            mFrameLayout =itemView.findViewById(IdRes2.ll_framelayout);
            if(params.isOnionBizType()&& !DrabelorConfig.getOnionImageEditCustomDegrade()){
                mFrameLayout.setBackgroundColor(ContextCompat.getColor(getContext(), ColorRes2.white));
            }else{
                mFrameLayout.setBackgroundColor(ContextCompat.getColor(getContext(), ColorRes2.black));
            }
            labelGroup.setDeleteButton(deleteView);
            // The GPU view is looked up by id inside itemView, as getGPUImageView and
            // getLabelGroup do on every call.
            gpuImageView = getGPUImageView();
            gpuImageView.setClickForLabelCallback(ImageMultipleEditFragment.this);
            // Posted so the image rect is read after the view has been laid out.
            gpuImageView.post(() -> updateLabelLayout());
            gpuImageView.setOnClickListener(stickerClickListener);
            MosaicFeature mosaicFeature = new MosaicFeature();
            mosaicFeature.setOnMosaicChangeListener(this);
            gpuImageView.addFeature(mosaicFeature);
            GraffitiFeature graffitiFeature = new GraffitiFeature();
            graffitiFeature.setOnSegmentChangeListener(this);
            gpuImageView.addFeature(graffitiFeature);

        }

        /**
         * Moves and resizes the label group onto the rect where the image is drawn, so sticker
         * coordinates are relative to the picture. Example: a rect from (0, 140) to (1080, 1580)
         * gives margins 0 and 140 and a size of 1080x1440.
         */
        private void updateLabelLayout() {
            Rect rect = gpuImageView.getImageRect();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) labelGroup.getLayoutParams();
            params.setMargins((int) rect.left, (int) rect.top, 0, 0);
            params.width = rect.width();
            params.height = rect.height();
            labelGroup.setLayoutParams(params);
            labelGroup.updateImageRect(rect);
        }

        /**
         * Returns -1 if the image already matches an allowed ratio, otherwise the
         * closest allowed ratio type; -2 if the image size is unknown.
         */
        public int checkRatioValid() {
            int srcWidth = (int) data.getWidth();
            int srcHeight = (int) data.getHeight();

            // When the media record has no size, the size of the bitmap already loaded into the
            // GPU view is used; -2 follows only if neither gives one.
            if(srcWidth==0||srcHeight==0){
                FeatureGPUImageView gpuImageView =this.gpuImageView;
                if(gpuImageView!=null) {
                    Bitmap bitmap = gpuImageView.getBitmap();
                    if(bitmap!=null) {
                        srcWidth = bitmap.getWidth();
                        srcHeight = bitmap.getHeight();
                    }
                }
            }
            if (srcWidth == 0 || srcHeight == 0) {
                return -2;
            }
            // tolerance when matching an allowed ratio
            double deltaRatio=0.023;
            // Example: 1080x1920 gives exactly 0.5625, so the result is -1 when ratio type 1 is
            // allowed; 1000x1000 matches type 2 the same way. A match is within 0.023 either side.
            double originalRatio = srcWidth * 1.0 / srcHeight;

            if ((Math.abs(originalRatio - 1) < deltaRatio) && params.hasAspectRatio(2)) {
                return -1; // 1:1
            } else if ((Math.abs(originalRatio - 0.5625) < deltaRatio) && params.hasAspectRatio(1)) {
                return -1; // 9:16
            } else if ((Math.abs(originalRatio - 1.7777777777777777) < deltaRatio) && params.hasAspectRatio(4)) {
                return -1; // 16:9
            } else if ((Math.abs(originalRatio - 0.75) < deltaRatio) && params.hasAspectRatio(8)) {
                return -1; // 3:4
            } else {
                // 找出原始比例接近的那项
                int Result;
                // Buckets the ratio before scoring. Example: 1200x900 gives 1.333, which is not
                // above 25/18 (about 1.389) but is above 7/8, so the start type is 2.
                if (originalRatio > 25.0 / 18) {
                    Result =4;
                } else if (originalRatio > 7.0 / 8) {
                    Result =2;
                } else if (originalRatio > 25.0 / 32) {
                    Result =8;
                } else {
                	Result =1;
                }
                // 找一个最接近的比例
                int best = Result;
                float score = -1;
                // Keeps the allowed target with the highest score, comparing strictly so the
                // earlier of two equal scores wins. If no allowed target scores above -1, the
                // bucket type itself is returned.
                for (int target : RatioUtils.getVideoRatioArray()) {
                    float tmp = ratioScore(Result, target);
                    if (tmp > score && params.hasAspectRatio(target)) {
                        best = target;
                        score = tmp;
                    }
                }
                return best;
            }
        }

        /**
         * Scores how a target ratio fits a source ratio using their width and height numbers from
         * RatioUtils; -1 if either is unknown, and the product of the source numbers when they are
         * the same type. Otherwise one side is scaled by the target's proportion. Example with
         * pairs {3,4} and {9,16}, both portrait: the width becomes 3*16/9 = 5.33 and the score
         * 5.33*4 = 21.3, against 12 for the source itself.
         */
        public final float ratioScore(int src, int target) {
            int[] srcWH = RatioUtils.getRatioNum(src);
            int[] targetWH = RatioUtils.getRatioNum(target);
            if (null == srcWH || null == targetWH) {
                return -1f;
            }
            float[] result = new float[2];
            result[0] = srcWH[0];
            result[1] = srcWH[1];
            if (src == target) {
                return result[0] * result[1];
            }
            boolean srcHorizontal = srcWH[0] >= srcWH[1];
            boolean tarHorizontal = targetWH[0] >= targetWH[1];

            if (!srcHorizontal && !tarHorizontal) {
                result[0] = (srcWH[0] * 1.0f * targetWH[1] / targetWH[0]);
            } else if (srcHorizontal && tarHorizontal) {
                result[1] = (srcWH[1] * 1.0f * targetWH[0] / targetWH[1]);
            } else if (!srcHorizontal && tarHorizontal) {
                result[1] = (srcWH[0] * 1.0f * targetWH[1] / targetWH[0]);
            } else {
                result[0] = (srcWH[1] * 1.0f * targetWH[0] / targetWH[1]);
            }

            return result[0] * result[1];
        }


        /**
         * The flag is read by onPageSelected for the bottom bar and by submitEdit to decide which
         * images are ratio-checked.
         */
        public void setEditable(boolean isEditable) {
            this.isEditable = isEditable;
        }

        public LabelGroup getLabelGroup() {
            return itemView.findViewById(IdRes2.labelGroup);
        }

        public FeatureGPUImageView getGPUImageView() {
            return itemView.findViewById(IdRes2.gpuImage);
        }

        @Override
        public void onMosaicChange(List<MosaicFeature.MosaicSegment> pathList) {
            mosaicFragment.setUndoAlpha(pathList.isEmpty() ? 0.3f : 1.0f);
        }

        @Override
        public void onSegmentChange(List<GraffitiFeature.GraffitiSegment> segmentList) {
            colorFragment.setUndoAlpha(segmentList.isEmpty() ? 0.3f : 1.0f);
        }
    }

    /**
     * Both lookups index items by pager position and search the item's view by id each time.
     */
    public final FeatureGPUImageView getGPUImageView(int index) {
        return items.get(index).getGPUImageView();
    }

    public final LabelGroup getLabelGroup(int index) {
        return items.get(index).getLabelGroup();
    }

    /**
     * Lists the offending pages 1-based between the two message strings, separated by an
     * ideographic comma. Example: indices [0, 2] give "1、3". Nothing is shown once the activity is
     * gone.
     */
    public final void showInvalidRatioDialog(ArrayList<Integer> listIndex) {
        FragmentActivity activity =getActivity();
        if(activity==null){
            return;
        }
        StringBuilder builder = new StringBuilder(getString(StringIds.drabelor_image_num));
        boolean first = true;

        for (Integer index : listIndex) {
            if (first == true) {
                builder.append(index+1);
                first = false;
            } else {
                builder.append("、").append(index + 1);
            }

        }
        builder.append(activity.getResources().getString(StringIds.drabelor_ratio_not_valid_query));
        AlertDialogFragment fragment = new AlertDialogFragment.Builder()
                .setMessageString(builder.toString())
                .setPositiveButton(StringIds.drabelor_confirm)
                .setCanceledOnTouchOutside(true)
                .requestWindowFeature(Window.FEATURE_NO_TITLE)
                .get(this, REQUEST_CODE_NO_MORE);
        fragment.showAllowingStateLoss(activity.getSupportFragmentManager(), null);
    }

    /**
     * Sets RESULT_OK on the activity and returns the same intent for the controller. Here
     * IMAGE_PATH holds the JSON of all images, while image_edit_result_path holds only the first
     * path and is left out when the list is empty.
     */
    public final Intent buildResultIntent(List<Image> images, Activity activity) {
        ResultBundles.ResultBuilder builder = new ResultBundles.ResultBuilder();
        builder.setProject(params);
        ObjectLocator locator = (ObjectLocator) getActivity();
        builder.setSession((SessionClient) locator.locate(null, SessionClient.class));
        Intent extra = new Intent();
        extra.putExtras(builder.get());
        String json = JSON.toJSONString(images);
        extra.putExtra("elements", json);
        extra.putExtra("type", "photo");
        extra.putExtra("IMAGE_PATH", json);
        if(images.size() > 0){
            extra.putExtra("image_edit_result_path", images.get(0).getPath());
        }
        activity.setResult(Activity.RESULT_OK, extra);
        return extra;
    }

    /**
     * Reads the file id from the upload's business result JSON. Any exception from parsing, such
     * as a null or malformed result, is swallowed and gives an empty string.
     */
    public final String getFileId(ExportResult result) {
        try {
           return JSON.parseObject(result.getBizResult()).getString("mediaCloudFileId");
        } catch (Throwable e) {
        }
        return "";
    }

    /**
     * After a crop the current page takes the cropped bitmap and its ratio, records the new size,
     * and saves it as a JPEG at quality 90 in the cache under a time- and hash-based name. The
     * page path then points at that file, so later merging or direct return uses the cropped
     * image.
     */
    public ImageCropFragment.CropCallback cropCallback = new ImageCropFragment.CropCallback() {
        @Override
        public void onCropComplete(Bitmap bitmap, RectF rectF) {
            gpuImageView.setRatio(((float) bitmap.getWidth()) * 1.0f / bitmap.getHeight());
            gpuImageView.setImageAfterCrop(bitmap);
            currentItem.data.setWidth(bitmap.getWidth());
            currentItem.data.setHeight(bitmap.getHeight());
            String filePath = CacheDirUtils.getImageFilePath(getContext(), System.currentTimeMillis() + hashCode() + ".jpg");
            BitmapUtils.saveBitmapToFile(bitmap, filePath, 90);
            currentItem.data.setPath(filePath);

            // Re-aligns the label group to the new image rect once the GPU view has laid out the
            // cropped bitmap.
            gpuImageView.post(new Runnable() {
                @Override
                public void run() {
                    Rect rect = gpuImageView.getImageRect();
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) labelGroup.getLayoutParams();
                    params.setMargins((int) rect.left, (int) rect.top, 0, 0);
                    params.width = rect.width();
                    params.height = rect.height();
                    labelGroup.setLayoutParams(params);
                    labelGroup.updateImageRect(rect);
                }
            });

            // Old strokes and stickers are cleared, and the menu panel is collapsed on both
            // completion and cancel.
            resetEdits();
            if (bottomMenuFragment != null && bottomMenuFragment.isAdded()) {
                bottomMenuFragment.onMenuHide();
            }
        }

        @Override
        public void onCropCancel() {
            if (bottomMenuFragment != null && bottomMenuFragment.isAdded()) {
                bottomMenuFragment.onMenuHide();
            }
        }
    };
}
