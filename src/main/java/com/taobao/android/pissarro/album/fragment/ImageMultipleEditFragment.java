/*
 * Runs a paged image editor: each page holds one image with its own filter, mosaic, graffiti and
 * sticker edits, and a shared bottom container swaps between panel fragments (adsorb bar, multiple
 * bar, color, mosaic) while crop opens full screen. onViewCreated wires every panel callback in
 * setupListeners, then initViewPager builds one EditItem per source image and calls
 * onPageSelected(0), which sets currentItem and currentGpuImageView. Most panel callbacks act on
 * that current pair, so switching pages redirects later edits to the new page. The ensure button
 * hands all items to ImageExporter, returns the first path to the host activity and may send a
 * completion broadcast.
 */
package com.taobao.android.pissarro.album.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.taobao.android.pissarro.album.adapter.MultipleEditAdapter;
import com.taobao.android.pissarro.album.adapter.PasterPagerAdapter;
import com.taobao.taopai.business.image.edit.entities.MediaImage;
import com.taobao.android.pissarro.album.entities.Paster;
import com.taobao.android.pissarro.external.Config;
import com.taobao.android.pissarro.external.Image;
import com.taobao.android.pissarro.util.GPUImageFilterTools;
import com.taobao.android.pissarro.util.GPUImageFilterTools.FilterType;
import com.taobao.android.pissarro.view.CompatViewPager;
import com.taobao.android.pissarro.view.FeatureGPUImageView;
import com.taobao.android.pissarro.view.ProgressDialog;
import com.taobao.android.pissarro.view.SinglePointTouchView;

import com.taobao.android.pissarro.AnimRes;
import com.taobao.android.pissarro.DrawableRes;
import com.taobao.android.pissarro.IdRes2;
import com.taobao.android.pissarro.LayoutRes;
import com.taobao.android.pissarro.PissarroSdk;
import com.taobao.android.pissarro.StringRes;
import image.DisplayOptions;
import com.taobao.android.pissarro.loader.image.ImageLoadListener;
import com.taobao.android.pissarro.loader.image.ImageResult;
import com.taobao.android.pissarro.cache.BitmapCache;
import com.taobao.android.pissarro.export.ImageExporter;
import com.taobao.android.pissarro.helper.BroadcastHelper;
import com.taobao.android.pissarro.helper.ToastHelper;
import com.taobao.android.pissarro.edit.image.feature.GraffitiFeature;
import com.taobao.android.pissarro.edit.image.feature.MosaicFeature;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * Acts as its own listener in several roles: ensure-button clicks, pager page changes, adapter
 * bitmap loads and the hidden-state changes of the color and mosaic panels.
 */
public class ImageMultipleEditFragment extends ActionBarFragment implements View.OnClickListener,
        ViewPager.OnPageChangeListener,
        MultipleEditAdapter.OnBitmapLoadedListener,
        BaseFragment.OnHiddenChangedListener {
    public CompatViewPager viewPager;
    /**
     * Set by onPageSelected; initViewPager calls onPageSelected(0), so both are assigned before
     * any panel callback can run.
     */
    public EditItem currentItem;
    public FeatureGPUImageView currentGpuImageView;
    /**
     * Shown for the duration of an export and dismissed in the export callback.
     */
    public ProgressDialog progressDialog;
    /**
     * Holds the bottom panel fragments; setBottomVisible toggles it while the image or a sticker
     * is touched.
     */
    public View bottomContainer;
    /**
     * Panels are created eagerly but only added to bottom_container by the show methods on first
     * use; the crop fragment is added to android.R.id.content instead, covering the whole screen.
     */
    public BottomMultipleBarFragment multipleBarFragment = new BottomMultipleBarFragment();
    public BottomColorFragment colorFragment = new BottomColorFragment();
    public BottomMosaicFragment mosaicFragment = new BottomMosaicFragment();
    public ImageCropFragment cropFragment = ImageCropFragment.newInstance();
    public BottomAdsorbFragment adsorbFragment = new BottomAdsorbFragment();
    public MultipleEditAdapter adapter;
    /**
     * One entry per page, filled in initViewPager and shared with the adapter and the exporter.
     */
    public List<EditItem> items = new ArrayList<>();
    public ImageExporter exporter;
    /**
     * Mirrors the container's visibility so repeated touch events with the same value do no work.
     */
    public boolean bottomVisible = true;
    /**
     * Read once when the fragment is constructed; supplies the sticker limit.
     */
    public Config config = PissarroSdk.instance().getConfig();
    /**
     * Read from arguments; when true it suppresses the completion broadcast in mixture mode.
     */
    public boolean fromCameraPreview = false;

    /**
     * The bundle is read later for FROM_CAMERA_PREVIEW, RUNTIME_BITMAP, IMAGE_PATH and
     * PREVIEW_CHECKED.
     */
    public static ImageMultipleEditFragment newInstance(Bundle bundle) {
        ImageMultipleEditFragment fragment = new ImageMultipleEditFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return LayoutRes.pissarro_multiple_edit_fragment;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        if (adapter.getCount() == 1) {
            multipleBarFragment.getFilterFragment().setOriginalBitmap(bitmap);
        } else {
            Drawable drawable = getActivity().getResources().getDrawable(DrawableRes.pissarro_filter_origin);
            bitmap = ((BitmapDrawable)drawable).getBitmap();
            multipleBarFragment.getFilterFragment().setOriginalBitmap(bitmap);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes2.ensure) {
            exportImages();
        }
    }

    @Override
    public void onDestroy() {
        // Drops this fragment's page-change registration so the pager no longer calls back into
        // it.
        super.onDestroy();
        viewPager.clearOnPageChangeListeners();
    }

    @Override
    public void onHiddenChanged(Fragment fragment, boolean hidden) {
        if (fragment == mosaicFragment) {
            viewPager.setLocked(!hidden);
            if (hidden) {
                currentGpuImageView.setMode(FeatureGPUImageView.Mode.NONE);
                showActionBar();
            } else {
                hideActionBar();
                currentGpuImageView.setMode(FeatureGPUImageView.Mode.MOSAIC);
            }
        } else if (fragment == colorFragment) {
            viewPager.setLocked(!hidden);
            if (hidden) {
                currentGpuImageView.setMode(FeatureGPUImageView.Mode.NONE);
                showActionBar();
            } else {
                currentGpuImageView.setMode(FeatureGPUImageView.Mode.GRAFFITI);
                hideActionBar();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home leaves without exporting, so no result is set on the activity.
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public void onPageScrollStateChanged(int state) { }

    @Override
    public void onPageSelected(int position) {
        updateTitle(position);
        currentItem = items.get(position);
        currentGpuImageView = getGpuImageViewAt(position);
        multipleBarFragment.getFilterFragment().setSelected(currentItem.filterType);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fromCameraPreview = getArguments().getBoolean("FROM_CAMERA_PREVIEW");
        setupToolbar();
        setHasOptionsMenu(true);
        setupListeners();
        initViewPager(view);
        view.findViewById(IdRes2.ensure).setOnClickListener(this);
        progressDialog = new ProgressDialog(getActivity());
        exporter = new ImageExporter(getContext());
        bottomContainer = view.findViewById(IdRes2.bottom_container);
    }

    /**
     * Collects the stickers first and removes them afterwards; removing inside the index loop
     * would shift later children down and skip some.
     */
    public final void removeStickers(FeatureGPUImageView gpuImageView) {
        List<View> stickers = new ArrayList<>();
        int count = gpuImageView.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = gpuImageView.getChildAt(i);
            if (child instanceof SinglePointTouchView) {
                stickers.add(child);
            }
        }
        for (View v : stickers) {
            gpuImageView.removeView(v);
        }
    }

    public final void showMultipleBarFromColor() {
        // No add is needed here: the color panel is only reachable after showColorFragment added
        // it, and the multiple bar was added before that.
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(AnimRes.pissarro_fragment_in_bottom, 0);
        ft.hide(colorFragment).show(multipleBarFragment);
        ft.commitAllowingStateLoss();
    }

    /**
     * Clears mosaic, graffiti and stickers on the current page and resets its filter to NORMAL,
     * updating the filter panel to match; called after a crop replaces the image.
     */
    public final void resetEdits() {
        currentGpuImageView.getMosaicFeature().reset();
        currentGpuImageView.getGraffitiFeature().reset();
        removeStickers(currentGpuImageView);
        currentItem.filterType = FilterType.NORMAL;
        currentGpuImageView.setFilter(GPUImageFilterTools.createFilterForType(getContext(), currentItem.filterType));
        multipleBarFragment.getFilterFragment().setSelected(currentItem.filterType);
    }

    public final void setupToolbar() {
        // SRC_ATOP tints the back icon white while keeping its transparent areas.
        getToolbar().setTitleTextColor(Color.WHITE);
        Drawable backIcon = getToolbar().getNavigationIcon();
        if (backIcon != null) {
            backIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }
    }

    public final void setupListeners() {
        // Shows the adsorb bar first, so it is the panel visible when the editor opens.
        showAdsorbFragment();

        adsorbFragment.setOnBottomClickListener(new BottomAdsorbFragment.OnBottomClickListener() {
            @Override
            public void onBottomClick(int id) {
                // Ids 1 to 3 are passed on as the multiple bar's show flag; any other id only
                // switches panels.
                showMultipleBarFromAdsorb();
                switch (id) {
                    case 1:
                        multipleBarFragment.setShowFlag(1);
                        break;
                    case 2:
                        multipleBarFragment.setShowFlag(2);
                        break;
                    case 3:
                        multipleBarFragment.setShowFlag(3);
                        break;
                }
            }
        });

        multipleBarFragment.setOnCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAdsorbFragment();
            }
        });

        multipleBarFragment.getEditPanelFragment().setOnPanelClickListener(new BottomEditPanelFragment.OnPanelClickListener() {
            @Override
            public void onPanelClick(BottomEditPanelFragment.Type type) {
                // PEN opens the color panel, MOSAIC the mosaic panel and CUT the crop screen.
                switch (type) {
                    case PEN:
                        showColorFragment();
                        break;
                    case MOSAIC:
                        showMosaicFragment();
                        break;
                    case CUT:
                        showCropFragment();
                        break;
                }
            }
        });

        colorFragment.setOnBottomClickListener(new BottomColorFragment.ColorPanelClickListener() {
            @Override
            public void onClickCancel() {
                showMultipleBarFromColor();
                GraffitiFeature feature = currentGpuImageView.getGraffitiFeature();
                if (feature != null) {
                    feature.resetCurrent();
                }
            }

            @Override
            public void onClickOk() {
                showMultipleBarFromColor();
                GraffitiFeature feature = currentGpuImageView.getGraffitiFeature();
                if (feature != null) {
                    feature.completeCurrent();
                }
            }
        });
        colorFragment.setOnHiddenChangedListener(this);

        colorFragment.setColorCallback(new BottomColorFragment.ColorCallback() {
            @Override
            public void onColorSelected(int color) {
                GraffitiFeature feature = currentGpuImageView.getGraffitiFeature();
                if (feature != null) {
                    feature.setColor(color);
                }
            }

            @Override
            public void onGraffitiUndo() {
                GraffitiFeature feature = currentGpuImageView.getGraffitiFeature();
                if (feature != null) {
                    feature.undoCurrent();
                }
            }
        });

        // The mosaic panel reuses the color panel's click interface; here the feature is updated
        // before the panel swap, the reverse of the color panel's order.
        mosaicFragment.setOnBottomClickListener(new BottomColorFragment.ColorPanelClickListener() {
            @Override
            public void onClickCancel() {
                MosaicFeature feature = currentGpuImageView.getMosaicFeature();
                if (feature != null) {
                    feature.resetCurrent();
                }
                showMultipleBarFromMosaic();
            }

            @Override
            public void onClickOk() {
                MosaicFeature feature = currentGpuImageView.getMosaicFeature();
                if (feature != null) {
                    feature.completeCurrent();
                }
                showMultipleBarFromMosaic();
            }
        });
        mosaicFragment.setOnHiddenChangedListener(this);

        mosaicFragment.setMosaicCallback(new BottomMosaicFragment.MosaicListener() {
            @Override
            public void onPaintSizeChanged(int size) {
                MosaicFeature feature = currentGpuImageView.getMosaicFeature();
                if (feature != null) {
                    feature.setStrokeWidth(size);
                }
            }

            @Override
            public void onMosaicUndo() {
                MosaicFeature feature = currentGpuImageView.getMosaicFeature();
                if (feature != null) {
                    feature.undoCurrent();
                }
            }
        });
        // The chosen type is stored on the current item so onPageSelected can restore the
        // selection when the user returns to this page.
        multipleBarFragment.getFilterFragment().setOnFilterChangedListener(new BottomFilterFragment.OnFilterChangedListener() {
            @Override
            public void onFilterChanged(FilterType type) {
                currentItem.filterType = type;
                currentGpuImageView.setFilter(GPUImageFilterTools.createFilterForType(getContext(),
                        type));
            }
        });
        multipleBarFragment.getPasterFragment().setOnPasterClickListener(new PasterPagerAdapter.OnPasterClickListener() {
            @Override
            public void onPasterClick(Paster paster) {
                // For example, with a limit of 5 and five SinglePointTouchView children already on
                // the page, a toast shows the formatted limit and nothing is loaded.
                if (countStickers(currentGpuImageView) >= config.getMaxStickerCount() ) {
                    String toastFormat = getString(StringRes.pissarro_maximum_sticker);
                    String toast = String.format(toastFormat, config.getMaxStickerCount());
                    ToastHelper.showToast(getContext(), toast);
                    return;
                }
                DisplayOptions options = new DisplayOptions.Builder()
                        .asNetworkImage()
                        .build();
                // The load is asynchronous: the activity check skips a fragment that has been
                // detached, the sticker goes to whichever page is current when the load finishes,
                // and failures are ignored.
                PissarroSdk.getImageLoader().display(paster.getImgUrl(), options, new ImageLoadListener() {
                    @Override
                    public void onSuccess(ImageResult result) {
                        if (getActivity() == null) {
                            return;
                        }
                        showAdsorbFragment();
                        addSticker(currentGpuImageView, ((BitmapDrawable)result.getDrawable()).getBitmap());
                    }

                    @Override
                    public void onFailure() { }
                });
            }
        });
        cropFragment.setCallback(new ImageCropFragment.CropCallback() {
            @Override
            public void onCropComplete(Bitmap bitmap) {
                // The ratio is width over height, e.g. 800 by 600 gives 1.333; resetEdits then
                // clears the previous edits and filter.
                currentGpuImageView.setRatio(bitmap.getWidth() * 1.0f / bitmap.getHeight());
                currentGpuImageView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
                currentGpuImageView.setImage(bitmap);
                resetEdits();
            }
        });
    }

    /**
     * Only an exit animation is set; the adsorb bar is added on the first call and shown on every
     * call.
     */
    public final void showAdsorbFragment() {
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(0, AnimRes.pissarro_fragment_out_bottom);
        if (!adsorbFragment.isAdded()) {
            ft.add(IdRes2.bottom_container, adsorbFragment);
        }
        ft.hide(multipleBarFragment).show(adsorbFragment);
        ft.commitAllowingStateLoss();
    }

    public final void showCropFragment() {
        try {
            // The crop source is captured from the current item; any exception is printed and
            // swallowed, so the crop screen simply does not open.
            Bitmap bitmap = ImageExporter.captureBitmap(currentItem);
            cropFragment.setSourceBitmap(bitmap);
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            if (!cropFragment.isAdded()) {
                ft.add(android.R.id.content, cropFragment)
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showMosaicFragment() {
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(AnimRes.pissarro_fragment_in_bottom, 0);
        if (!mosaicFragment.isAdded()) {
            ft.add(IdRes2.bottom_container, mosaicFragment);
        }
        ft.hide(multipleBarFragment).show(mosaicFragment);
        ft.commitAllowingStateLoss();
    }

    /**
     * Adds the multiple bar on first use, then swaps it in for the adsorb bar with a slide-in
     * animation.
     */
    public final void showMultipleBarFromAdsorb() {
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(AnimRes.pissarro_fragment_in_bottom, 0);
        if (!multipleBarFragment.isAdded()) {
            ft.add(IdRes2.bottom_container, multipleBarFragment);
        }
        ft.hide(adsorbFragment).show(multipleBarFragment);
        ft.commitAllowingStateLoss();
    }

    /**
     * Adds the color panel on first use and swaps it in over the multiple bar.
     */
    public final void showColorFragment() {
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(AnimRes.pissarro_fragment_in_bottom, 0);
        if (!colorFragment.isAdded()) {
            ft.add(IdRes2.bottom_container, colorFragment);
        }
        ft.hide(multipleBarFragment).show(colorFragment);
        ft.commitAllowingStateLoss();
    }

    // Shows or hides the bottom panel container while the image is being touched.
    public final void setBottomVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the container's space, so the layout does not shift
        // while the user touches the image.
        if (bottomVisible == visible) {
            return;
        }
        bottomVisible = visible;
        if (bottomVisible) {
            bottomContainer.setVisibility(View.VISIBLE);
        } else {
            bottomContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Mirrors showMultipleBarFromColor for the mosaic panel.
     */
    public final void showMultipleBarFromMosaic() {
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(AnimRes.pissarro_fragment_in_bottom, 0);
        ft.hide(mosaicFragment).show(multipleBarFragment);
        ft.commitAllowingStateLoss();
    }

    /**
     * Sources are checked in order: RUNTIME_BITMAP gives one item from BitmapCache's clip bitmap,
     * a non-empty IMAGE_PATH gives one item with that path, otherwise one item per PREVIEW_CHECKED
     * entry. At least one item is needed, since onPageSelected(0) reads items.get(0).
     */
    public final void initViewPager(View rootView) {
        viewPager = (CompatViewPager) rootView.findViewById(IdRes2.viewpager);
        boolean isRuntimeCreate = getArguments().getBoolean("RUNTIME_BITMAP", false);
        String path = getArguments().getString("IMAGE_PATH");
        if (isRuntimeCreate) {
            EditItem item = new EditItem();
            item.bitmap = BitmapCache.getClipBitmap();
            items.add(item);
        } else if (!TextUtils.isEmpty(path)) {
            EditItem item = new EditItem();
            MediaImage data = new MediaImage();
            data.setPath(path);
            item.data = data;
            items.add(item);
        } else {
            ArrayList<MediaImage> checked = getArguments().getParcelableArrayList("PREVIEW_CHECKED");
            for (int i = 0; i < checked.size(); i++) {
                EditItem item = new EditItem();
                item.data = checked.get(i);
                items.add(item);
            }
        }
        // The offscreen limit equals the item count, so the pager keeps every page alive along
        // with its edit views.
        viewPager.setOffscreenPageLimit(items.size());
        viewPager.addOnPageChangeListener(this);

        adapter = new MultipleEditAdapter(getContext(), items);
        adapter.setOnBitmapLoadedListener(this);
        viewPager.setAdapter(adapter);
        if (BroadcastHelper.isHuawei()) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) viewPager.getLayoutParams();
            params.bottomMargin = 0;
            viewPager.setLayoutParams(params);
        }
        // Selects the first page by hand so currentItem, currentGpuImageView and the title are set
        // before the user swipes.
        onPageSelected(0);
    }

    public final void updateTitle(int position) {
        // Position is zero-based, so position 0 of 3 items shows "1/3".
        getActionBar().setTitle((position + 1) + "/" + items.size());
    }

    /**
     * Counts only SinglePointTouchView children, i.e. stickers; the limit check in the paster
     * listener uses this.
     */
    public final int countStickers(FeatureGPUImageView gpuImageView) {
        int count = 0;
        final int childCount = gpuImageView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = gpuImageView.getChildAt(i);
            if (child instanceof SinglePointTouchView) {
                count++;
            }
        }
        return count;
    }

    /**
     * The sticker starts at the view's center, e.g. 1080 by 1440 gives (540, 720). It shares
     * touchListener so dragging hides the bottom panel, toggles its editable state as the region
     * listener reports touches inside or outside it, and removes itself on delete.
     */
    public final void addSticker(FeatureGPUImageView gpuImageView, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        Point center = new Point(gpuImageView.getWidth() / 2, gpuImageView.getHeight() / 2);
        final SinglePointTouchView stickerView = new SinglePointTouchView(getContext());
        stickerView.setImageBitmap(bitmap, center);
        stickerView.setEditable(true);
        stickerView.setOnTouchListener(touchListener);
        gpuImageView.addView(stickerView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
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

        stickerView.setOnDeleteListener(new SinglePointTouchView.OnDeleteListener() {
            @Override
            public void onDelete(View view) {
                gpuImageView.removeView(view);
            }
        });
    }

    /**
     * Each page's GPU view lives inside its EditItem's inflated layout.
     */
    public final FeatureGPUImageView getGpuImageViewAt(int position) {
        return items.get(position).getGPUImageView();
    }

    /**
     * Calls setEditable only on stickers whose state differs from the requested one.
     */
    public final void setItemsEditable(FeatureGPUImageView gpuImageView, boolean editable) {
        int count = gpuImageView.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = gpuImageView.getChildAt(i);
            if (child instanceof SinglePointTouchView) {
                SinglePointTouchView stickerView = (SinglePointTouchView)child;
                if (editable != stickerView.getEditable()) {
                    stickerView.setEditable(editable);
                }
            }
        }
    }

    /**
     * On completion the result intent carries only the first image path, and the activity is
     * finished. All images are broadcast when in mixture mode outside camera preview, or when the
     * config is not multiple. A detached fragment returns early without dismissing the dialog.
     */
    public final void exportImages() {
        progressDialog.show();
        exporter.handle(items, new ImageExporter.ExportCallback() {
            @Override
            public void onComplete(List<Image> images) {
                if (getActivity() == null) {
                    return;
                }
                progressDialog.dismiss();
                Intent data = new Intent();
                data.putExtra("IMAGE_PATH", images.get(0).getPath());
                getActivity().setResult(Activity.RESULT_OK, data);
                getActivity().finish();
                if ((PissarroSdk.instance().isMixtureMode() && !fromCameraPreview)
                        || !PissarroSdk.instance().getConfig().isMultiple()) {
                    BroadcastHelper.sendCompleteBroadcast(getContext(), images);
                }
            }
        });
    }

    /**
     * One per page: inflates the page layout, attaches mosaic then graffiti features to its GPU
     * view, and forwards their change lists to the panels' undo buttons.
     */
    public class EditItem implements GraffitiFeature.OnSegmentChangeListener, MosaicFeature.OnMosaicChangeListener{
        private final ImageMultipleEditFragment fragment = ImageMultipleEditFragment.this;
        /**
         * Set only for the runtime-bitmap source; the other sources set data instead.
         */
        public Bitmap bitmap;
        public View itemView;
        public MediaImage data;
        public FilterType filterType = FilterType.NORMAL;

        public EditItem() {
            itemView = LayoutInflater.from(fragment.getContext()).inflate(LayoutRes.pissarro_multiple_edit_item, null);
            itemView.setOnClickListener(closeClickListener);
            FeatureGPUImageView gpuImageView = getGPUImageView();

            gpuImageView.setOnClickListener(gpuImageClickListener);
            // On Huawei devices, touches on a feature hide the bottom panel on down and show it
            // again on up.
            if (BroadcastHelper.isHuawei()) {
                gpuImageView.setOnFeatureTouchListener(new FeatureGPUImageView.OnFeatureTouchListener() {
                    @Override
                    public void onFeatureTouch(MotionEvent e) {
                        switch (e.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                fragment.setBottomVisible(false);
                                break;
                            case MotionEvent.ACTION_UP:
                                fragment.setBottomVisible(true);
                                break;
                            default:
                                break;
                        }
                    }
                });
            }

            MosaicFeature mosaicFeature = new MosaicFeature();
            mosaicFeature.setOnMosaicChangeListener(this);
            gpuImageView.addFeature(mosaicFeature);

            GraffitiFeature graffitiFeature = new GraffitiFeature();
            graffitiFeature.setOnSegmentChangeListener(this);
            gpuImageView.addFeature(graffitiFeature);
        }

        public FeatureGPUImageView getGPUImageView() {
            return (FeatureGPUImageView)itemView.findViewById(IdRes2.gpuImage);
        }

        @Override
        public void onMosaicChange(List<MosaicFeature.MosaicItem> items) {
            // The undo button is dimmed to 0.3 alpha when no mosaic items remain and shown at full
            // alpha otherwise.
            fragment.mosaicFragment.setUndoAlpha(items.isEmpty() ? 0.3f : 1f);
        }

        @Override
        public void onSegmentChange(List<GraffitiFeature.SegmentItem> items) {
            // Same rule as the mosaic panel, applied to the color panel's undo button and the list
            // of graffiti segments.
            fragment.colorFragment.setUndoAlpha(items.isEmpty() ? 0.3f : 1f);
        }
    }

    /**
     * Tapping the image outside any sticker makes every sticker on it non-editable and returns to
     * the adsorb bar.
     */
    public View.OnClickListener gpuImageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            FeatureGPUImageView gpuImageView = (FeatureGPUImageView)v;
            setItemsEditable(gpuImageView, false);
            showAdsorbFragment();
        }
    };
    /**
     * Set on each page's root view, so a tap outside the image also returns to the adsorb bar.
     */
    public View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showAdsorbFragment();
        }
    };
    /**
     * Returns false so the sticker view still handles the same events itself.
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    setBottomVisible(false);
                    break;
                case MotionEvent.ACTION_UP:
                    setBottomVisible(true);
                    break;
            }
            return false;
        }
    };
}
