/*
 * Shows a swipeable full-screen preview of media items taken from the arguments as JSON, or from
 * the static shared list. The user can select or deselect the current item, switch original-size
 * mode, send an image to an editor and confirm. The selected list is handed to an embedded bottom
 * strip fragment, and each selected item's badge number is its 1-based index in that list.
 * Confirming may copy files and fetch video covers on a pool thread. A delayed main-thread task
 * then hides the loader and returns the selection, either through the upload manager or as an
 * activity result. Back or home finishes with RESULT_CANCELED but still carries the selected list,
 * the edited list and the origin flag.
 */
package com.taobao.taopai.business.image.preview.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import drabelor.picker.MediaCoverHelper;
import drabelor.picker.MediaUploadManager;
import drabelor.picker.UtStatHelper;
import drabelor.picker.FinishButtonHelper;

import com.alibaba.fastjson.JSON;
import com.taobao.tao.log.TLog;
import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.drabelor.business.image.album.view.CheckableView;
import com.taobao.taopai.business.image.edit.fragment.ActionBarFragment;
import com.taobao.android.pissarro.album.ImagePreviewActivity;
import com.taobao.drabelor.business.image.preview.adapter.MediaPreviewAdapter;
import com.taobao.taopai.business.R;
import com.taobao.taopai.business.ut.UtTracker;
import com.taobao.taopai2.album.bean.MediaBean;
import com.taobao.taopai2.album.AlbumLimitHelper;
import com.taobao.taopai2.album.MediaCopyHelper;

import app.common.DrabelorUrls;
import app.common.FileSizeUtils;
import app.common.ToastUtil;
import app.common.DrabelorConfig;

import app.album.popup.LoadingViewHelper;

import app.util.android.CollectionUtils;

import com.taobao.kepler.utils.DensityUtils;

import app.util3.ViewLayoutUtils;

import app.controller.ControllerHolder;
import app.controller.Controller;

import app.image.ExifUtils;

import com.taobao.kepler.utils.DimenUtils;

import threads.MainThread;

import media.cover.VideoCover;

import ui.AnimationUtils;
import versionutil.SystemVersionUtils;

import app.router.ActivityRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaPreviewFragment extends ActionBarFragment implements ViewPager.OnPageChangeListener,
    View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Argument and extra keys for the JSON list of all items, the parcelable selected list, the
     * edited list and the starting page index.
     */
    private static final String PARAM_ALL = "PREVIEW_ALL";
    private static final String PARAM_CHECKED = "PREVIEW_CHECKED";
    private static final String PARAM_EDITED = "PREVIEW_EDITED";
    private static final String PARAM_POSITION = "PREVIEW_POSITION";

    /**
     * Request code checked in onActivityResult to recognise the image editor's result.
     */
    private static final int REQUEST_CODE_IMAGE_EDIT = 0x84;


    private ViewPager mViewPager;  //预览页
    private MediaBean mCurrentBean;
    private MediaPreviewAdapter mPreviewAdapter;
    private CheckedBottomFragment mCheckedBottomFragment;

    /**
     * True while the toolbar and bottom bar are shown; changeExpandState compares against it so an
     * unchanged state starts no animation.
     */
    private boolean mIsExpand = true;
    private boolean mIsOrigin = false;  //是否原图

    private CheckableView mCheckableView;   //当前图片是否选中
    private List<MediaBean> mAllMediaBeans;     //全部预览图选集
    private List<MediaBean> mCheckedMediaBeans; //已选图片选集
    private LoadingViewHelper mLoadingViewHelper;

    private View mBottomBar;
    private TextView mSureButton;//完成按钮
    private CheckBox mOriginButton;//原图
    private TextView mEditButton;
    /**
     * Set only by onPageSelected, and only for an in-range index, so it lags the pager if a page
     * event is rejected.
     */
    private int mCurrentPosition;
    /**
     * Items whose path was replaced by an editor result; each item appears at most once and the
     * list is returned on back.
     */
    private List<MediaBean> mEditedList = new ArrayList<>();

    private DrabelorParams mParams;

    /**
     * The bottom fragment is created here rather than in onViewCreated, so it already exists when
     * that method installs it and sets its listener.
     */
    public MediaPreviewFragment() {
        mCheckedBottomFragment = CheckedBottomFragment.newInstance();
    }

    public static MediaPreviewFragment newInstance(Bundle argument) {
        MediaPreviewFragment fragment = new MediaPreviewFragment();
        fragment.setArguments(argument);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.drabelor_media_preview_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Code below uses mParams without null checks, so the arguments must carry this
        // serializable under this key.
        mParams = (DrabelorParams) getArguments().getSerializable("pissaro_drabelor_param");
        setHasOptionsMenu(true);
        setupToolbar();
        ExifUtils.transparencyBar(getActivity(), Color.BLACK);

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        // commitAllowingStateLoss avoids an exception if the activity state is already saved, at
        // the cost of the transaction being lost on restore.
        fragmentManager.beginTransaction().replace(R.id.preview_bar_container, mCheckedBottomFragment)
            .commitAllowingStateLoss();
        mCheckedBottomFragment.setOnCheckedChangeListener(new CheckedBottomFragment.OnCheckedChangeListener() {
            @Override
            public void onCheckedChange(MediaBean bean) {
                // A bean missing from the pager list gives indexOf -1, and ViewPager clamps that
                // to the first page.
                mViewPager.setCurrentItem(mAllMediaBeans.indexOf(bean));
            }
        });

        ((Toolbar) view.findViewById(R.id.toolbar)).setNavigationIcon(R.drawable.drabelor_white_close);
        mBottomBar = view.findViewById(R.id.bottom_container);
        mEditButton = view.findViewById(R.id.edit);
        mEditButton.setOnClickListener(this);
        mEditButton.setVisibility(mParams.enableImageEdit ? View.VISIBLE : View.GONE);
        mSureButton = (TextView) view.findViewById(R.id.ensure);
        mSureButton.setEnabled(true);
        mSureButton.setOnClickListener(this);

        mOriginButton = (CheckBox) view.findViewById(R.id.original);
        // The checkbox is set before its listener is attached on the next line, so the initial
        // value triggers no stat, icon change or addMedia.
        mOriginButton.setChecked(getArguments().getBoolean("IS_ORIGIN"));
        mOriginButton.setOnCheckedChangeListener(this);
        // 5dp gap between the round icon and the size text.
        mOriginButton.setCompoundDrawablePadding(DimenUtils.dip2px(getContext(), 5));//圆圈和文案间距
        mIsOrigin = getArguments().getBoolean("IS_ORIGIN");
        setOriginButton(
            mIsOrigin ? R.drawable.icon_album_bottom_origin_select : R.drawable.icon_album_bottom_origin_unselect);

        mCheckableView = (CheckableView) view.findViewById(R.id.media_check);
        mCheckableView.setOnClickListener(this);
        view.findViewById(R.id.ll_media_preview_select).setOnClickListener(this);//选中效果

        mViewPager = (ViewPager) view.findViewById(R.id.viewpager);

        Bundle bundle = getArguments();
        String json = bundle.getString(PARAM_ALL);
        // When parsing yields null, the static mShareMemoryList is used; if that is null too, an
        // empty list follows below, so mAllMediaBeans is never null afterwards.
        mAllMediaBeans = JSON.parseArray(json, MediaBean.class);
        if (mAllMediaBeans == null) {
            mAllMediaBeans = mShareMemoryList;
        }

        mCheckedMediaBeans = bundle.getParcelableArrayList(PARAM_CHECKED);
        if (mCheckedMediaBeans == null) {
            mCheckedMediaBeans = new ArrayList<>();
        }
        if (mAllMediaBeans == null) {
            mAllMediaBeans = new ArrayList<>();
        }

        // Bundle.getInt returns 0 when the key is absent, so the preview then opens on the first
        // item.
        int position = bundle.getInt(PARAM_POSITION);

        mPreviewAdapter = new MediaPreviewAdapter(getActivity(), mAllMediaBeans);
        mViewPager.setAdapter(mPreviewAdapter);

        //图片被点击
        mPreviewAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a page toggles the toolbar and bottom bar.
                changeExpandState(!mIsExpand);
            }
        });

        //视频播放控制
        mPreviewAdapter.setOnVideoPreviewListener(new MediaPreviewAdapter.OnVideoPreviewListener() {
            @Override
            public void onStart() {
                // Starting a video hides the bars and stopping it shows them again.
                changeExpandState(false);
            }

            @Override
            public void onStop() {
                changeExpandState(true);
            }
        });

        // The page listener is attached after setCurrentItem, so the explicit onPageSelected call
        // below initialises the badge, edit button and strip position for the first page.
        mViewPager.setCurrentItem(position);
        mViewPager.addOnPageChangeListener(this);


        onPageSelected(position);
        updateBottomBar(mCheckedMediaBeans);
        mCheckedBottomFragment.setCheckedList(mCheckedMediaBeans);
        mOriginButton.setText(FileSizeUtils.getFileShowSize(getContext(), mCheckedMediaBeans, mIsOrigin));

        if (getActionBar() != null) {
            getActionBar().setTitle("");
        }
    }

    /**
     * setCompoundDrawables uses the drawable's own bounds, so they are set to 16dp square first;
     * otherwise the icon would not be drawn at the intended size.
     */
    private void setOriginButton(int resId) {//设置CheckBox图标
        Drawable drawable = getResources().getDrawable(resId, null);
        int size = DensityUtils.dip2px(getContext(), 16);
        drawable.setBounds(0, 0, size, size);
        mOriginButton.setCompoundDrawables(drawable, null, null, null);
    }

    //点击事件
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The whole select row and the badge itself both go through the same toggle handler.
        if (id == R.id.ll_media_preview_select || id == R.id.media_check) {//选中control
            handleCheckedState(mCheckableView);
        } else if (id == R.id.edit) {
            toImageEditActivity();
        } else if (id == R.id.ensure) {//完成button
            sentMedia();
        }
    }

    /**
     * Order matters: the range check comes first; the count limit applies only when adding, so a
     * full selection can still be reduced; the video limit is checked in both directions and
     * always leaves the badge unchecked.
     */
    private void handleCheckedState(View view) {//handle当前图片选择状态
        CheckableView checkableView = (CheckableView) view;
        if (mCurrentPosition >= mAllMediaBeans.size()) {
            return;
        }
        MediaBean media = mAllMediaBeans.get(mCurrentPosition);
        // When the limit helper reports the count over, tapping an unchecked item only shows the
        // dialog and changes nothing.
        if (!checkableView.isChecked() && AlbumLimitHelper.isCountOver(mCheckedMediaBeans.size(), mParams)) {
            AlbumLimitHelper.showCountDialog(getContext(), mParams);
            return;
        }

        boolean videoloss = AlbumLimitHelper.isVideoDisable(media, mParams);
        if (videoloss) {
            AlbumLimitHelper.showVideoDialog(getContext(), media, mParams);
            mCheckableView.setChecked(false);
            return;
        }

        if (!checkableView.isChecked()) {
            addMedia(media);
        } else {
            // Removal goes through the strip fragment; the badge is cleared here, and other items'
            // numbers refresh only when their page is selected again.
            mCheckedBottomFragment.removeItem(media);
            mCheckableView.setChecked(false);
        }

        updateBottomBar(mCheckedMediaBeans);
    }

    /**
     * Hiding slides the toolbar by minus its height and the bottom bar by plus its height; showing
     * passes their current translations.
     */
    private void changeExpandState(boolean expand) {
        if (mIsExpand == expand) {
            return;
        }
        mIsExpand = expand;
        if (expand) {
            AnimationUtils.comeAnim(getToolbar(), getToolbar().getTranslationY(), true);
            AnimationUtils.comeAnim(mBottomBar, mBottomBar.getTranslationY(), true);
        } else {
            AnimationUtils.comeAnim(getToolbar(), -getToolbar().getHeight(), false);
            AnimationUtils.comeAnim(mBottomBar, mBottomBar.getHeight(), false);
        }
    }

    /**
     * Swaps the edited bean into the selected list at the position of the matching entry and
     * refreshes the strip; does nothing if the item is not selected.
     */
    private void updateCheckedList(MediaBean media) {
        int index = mCheckedMediaBeans.indexOf(media);
        if (index >= 0) {
            mCheckedMediaBeans.set(index, media);
            mCheckedBottomFragment.notifyDataSetChanged();
        }
    }

    /**
     * With an empty selection the confirm text uses count 0 and is dimmed to half alpha; it stays
     * enabled, and sentMedia rejects the empty case itself.
     */
    private void updateBottomBar(List<MediaBean> checkMediaList) {
        if (CollectionUtils.isEmpty(checkMediaList)) {
            mSureButton.setText(FinishButtonHelper.getFinishButtonText(getContext(), mParams, 0));
            mSureButton.setAlpha(0.5f);
        } else {
            mSureButton.setAlpha(1.0f);
            mSureButton.setText(FinishButtonHelper.getFinishButtonText(getContext(), mParams, checkMediaList.size()));
        }

        // Size text is recomputed from the checkbox state, so it follows both the selection and
        // the origin mode.
        mOriginButton.setText(FileSizeUtils.getFileShowSize(getContext(), checkMediaList, mOriginButton.isChecked()));
        showCheckedListView();
    }

    /**
     * Re-shows the strip with a fade after every selection change.
     */
    private void showCheckedListView() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        fragmentManager.beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .show(mCheckedBottomFragment)
            .commitAllowingStateLoss();
    }

    /**
     * Duplicates are ignored. The count limit is checked again because the origin toggle and the
     * editor result call this directly, bypassing handleCheckedState.
     */
    private void addMedia(MediaBean media) {
        final boolean exist = mCheckedMediaBeans.contains(media);
        if (exist) {
            return;
        }
        boolean over = AlbumLimitHelper.isCountOver(mCheckedMediaBeans.size(), mParams);
        if (over) {
            AlbumLimitHelper.showCountDialog(getContext(), mParams);
        } else {
            mCheckedBottomFragment.addItem(media);
            // Reads mCheckedMediaBeans right after addItem, so the new item must already be
            // appended there; size minus one then points the strip at it.
            mCheckedBottomFragment.setCheckedPosition(mCheckedMediaBeans.size() - 1);//视频定位
            mCheckableView.setNumber(mCheckedMediaBeans.indexOf(media) + 1);//勾中
            if (media != null && media.isVideo()) {
                // Starts cover extraction for a video as soon as it is selected, which may let
                // sentMedia skip its cover step.
                MediaCoverHelper.getVideoCoverAsync(getContext(), media);
            }
        }
    }

    /**
     * Called from every cover callback; it returns data only once no selected video has an empty
     * cover. With two pending videos, the first callback sees the second still empty and waits,
     * and the second triggers the return.
     */
    private void checkAllWithCover() {
        boolean allHaveCover = true;
        for (MediaBean bean : mCheckedMediaBeans) {
            if (bean.isVideo() && TextUtils.isEmpty(bean.getCoverPath())) {
                allHaveCover = false;
                break;
            }
        }
        if (allHaveCover) {
            returnData();
        }
    }

    //toolbar设置
    private void setupToolbar() {
        View toolbar = getToolbar();
        if (SystemVersionUtils.isAndroidLollipop()) {
            View decorView = getActivity().getWindow().getDecorView();

            int options = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | options);
            int statusBarHeight = ViewLayoutUtils.getStatusBarHeight(getActivity());
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) toolbar.getLayoutParams();
            params.topMargin = statusBarHeight;
            toolbar.setLayoutParams(params);
        }
    }

    //预览页图片切换
    @Override
    public void onPageSelected(int position) {
        // Also guards the manual call from onViewCreated, whose position comes unchecked from the
        // arguments.
        if (!(position >= 0 && position < mAllMediaBeans.size())) {
            return;
        }

        mCurrentPosition = position;
        MediaBean bean = mAllMediaBeans.get(position);
        // media type 1 is an image; only images can be edited
        mEditButton.setVisibility(mParams.enableImageEdit && bean.getMediaType() == 1 ? View.VISIBLE : View.GONE);
        // The badge shows the item's 1-based place in the selection, e.g. third selected gives 3.
        if (mCheckedMediaBeans.contains(bean)) {
            mCheckableView.setNumber(mCheckedMediaBeans.indexOf(bean) + 1);
        } else {
            mCheckableView.setChecked(false);
        }

        // indexOf is -1 for an unselected item, and that value is passed on to the strip
        // unchanged.
        int checkPosition = mCheckedMediaBeans.indexOf(bean);
        mCheckedBottomFragment.setCheckedPosition(checkPosition);

        // Stops any playing video so it does not keep running on a page that is no longer shown.
        mPreviewAdapter.stopVideoPlay();

        mCurrentBean = bean;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    //Original Checkbox
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Turning original mode on also selects the current item, unless the video limit forbids
        // it; addMedia ignores it if already selected. Turning it off never deselects anything.
        mIsOrigin = isChecked;
        Map<String, String> params = new HashMap<>();
        params.put("switch", isChecked ? "on" : "off");
        UtStatHelper.statClick("TP_GalleryPreview", "btn_origin", params, mParams);
        setOriginButton(
            isChecked ? R.drawable.icon_album_bottom_origin_select : R.drawable.icon_album_bottom_origin_unselect);
        mOriginButton.setText(FileSizeUtils.getFileShowSize(getContext(), mCheckedMediaBeans, isChecked));

        if (isChecked && mCurrentBean != null) {//选中,当前不在选中集中
            if (!AlbumLimitHelper.isVideoDisable(mCurrentBean, mParams)) {
                addMedia(mCurrentBean);
                updateBottomBar(mCheckedMediaBeans);
            }
        }
    }

    //点击返回
    public void onBackPressed() {
        backGalleryActivity();
    }

    /**
     * Finishes with RESULT_CANCELED but attaches the current selection, the edited items and the
     * origin flag, so the caller can sync its state.
     */
    private void backGalleryActivity() {
        Intent intent = new Intent(getContext(), ImagePreviewActivity.class);
        intent.putParcelableArrayListExtra(PARAM_CHECKED, (ArrayList<? extends Parcelable>) mCheckedMediaBeans);
        intent.putParcelableArrayListExtra(PARAM_EDITED, (ArrayList<? extends Parcelable>) mEditedList);
        intent.putExtra("IS_ORIGIN", mIsOrigin);
        getActivity().setResult(Activity.RESULT_CANCELED, intent);
        getActivity().finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            backGalleryActivity();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only the item on screen is sent to the editor, in a one-element list under the checked key;
     * the result comes back with REQUEST_CODE_IMAGE_EDIT.
     */
    private void toImageEditActivity() {
        ArrayList<MediaBean> imageMediaBeans = new ArrayList<>();
        MediaBean imageMediaBean = getCurrentItem();
        if (imageMediaBean != null) {
            imageMediaBeans.add(imageMediaBean);
        }
        Bundle bundle = new Bundle();
        // Passes the same DrabelorParams on to the edit page.
        bundle.putSerializable("pissaro_drabelor_param", getArguments()
            .getSerializable("pissaro_drabelor_param"));
        bundle.putParcelableArrayList(PARAM_CHECKED, imageMediaBeans);
        ActivityRouter
            .navigation(getContext())
            .forResult(REQUEST_CODE_IMAGE_EDIT)
            .putExtra(bundle)
            .start(DrabelorUrls.getImageEditPage(mParams.bizScene, getContext()));
        UtStatHelper.statClick("TP_GalleryPreview", "btn_img_edit", mParams);

        TLog.loge("Drabelor", "TpLog", "to image edit, media = " + JSON.toJSONString(imageMediaBeans));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result may arrive after the fragment is detached; then it is dropped.
        if (getActivity() == null) {
            return;
        }

        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_IMAGE_EDIT && data != null) {
            if (mCurrentPosition >= mAllMediaBeans.size()) {
                return;
            }
            String imageEditResultPath = data.getStringExtra("image_edit_result_path");
            if (imageEditResultPath == null) {
                return;
            }
            // The bean is changed in place to the edited path, then selected, recorded as edited,
            // swapped into the selected list and redrawn in the pager.
            MediaBean media = mAllMediaBeans.get(mCurrentPosition);
            media.setPath(imageEditResultPath);
            mCurrentBean = media;
            addMedia(media);
            addToEditedList(media);
            updateCheckedList(media);
            updateBottomBar(mCheckedMediaBeans);
            mAllMediaBeans.set(mCurrentPosition, media);
            mPreviewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Re-editing the same item replaces its entry instead of adding a second one.
     */
    private void addToEditedList(MediaBean bean) {
        int index = mEditedList.indexOf(bean);
        if (index >= 0) {
            mEditedList.set(index, bean);
        } else {
            mEditedList.add(bean);
        }
    }

    @Nullable
    public MediaBean getCurrentItem() {
        // Reads the pager's own current page rather than mCurrentPosition, then bounds-checks it
        // before reading the list.
        int pos = mViewPager.getCurrentItem();
        if (pos >= 0 && pos < mAllMediaBeans.size()) {
            try {
                return mAllMediaBeans.get(pos);
            } catch (IndexOutOfBoundsException e) {
                return null;
            }

        }

        return null;
    }

    /**
     * Static list read when the arguments carry no parsable JSON. onDestroy clears it unless the
     * activity is being recreated for a configuration change, so the recreated fragment can still
     * read it.
     */
    public static List<MediaBean> mShareMemoryList;

    private void sentMedia() {
        Map<String, String> params = new HashMap<>();
        params.put("count", String.valueOf(mCheckedMediaBeans.size()));
        UtStatHelper.statClick("TP_GalleryPreview", "btn_send", params, mParams);
        TLog.loge("Drabelor", "TpLog", "sentMedia count = " + mCheckedMediaBeans.size());
        // The click stat above is sent even for an empty selection, which then stops here.
        if (CollectionUtils.isEmpty(mCheckedMediaBeans)) {
            UtTracker.click("Tixel", null, "select_media_fail", "count empty");
            return;
        }
        boolean isFetchFromMarvel = false;
        boolean needCopy = false;
        // MediaCopyHelper.isNeedCopy takes no argument, so needCopy depends only on the helper
        // once the list is non-empty.
        for (MediaBean bean : mCheckedMediaBeans) {
            if (bean.isVideo() && TextUtils.isEmpty(bean.getCoverPath())) {
                isFetchFromMarvel = true;
            }
            if (MediaCopyHelper.isNeedCopy()) {
                needCopy = true;
            }
        }

        // With nothing to copy and no missing cover, data is returned without showing the loader.
        if (!isFetchFromMarvel && !needCopy) {
            returnData();
            return;
        }
        showLoadingView(getString(R.string.drabelor_committing));
        TLog.loge("Drabelor", "TpLog", "AlbumPage waiting");
        final boolean shouldCopy = needCopy;
        final boolean shouldFetchCover = isFetchFromMarvel;
        // The copy and cover work can block, so it runs on the AsyncTask pool; UI calls inside are
        // posted back to MainThread.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                boolean copyResult = true;
                if (shouldCopy /* in background thread */) {
                    TLog.loge("Drabelor", "TpLog", "AlbumPage into copy");
                    copyResult = MediaCopyHelper.syncCopy(getContext(), mCheckedMediaBeans);
                }

                // A failed copy hides the loader, shows a toast and returns nothing, leaving the
                // user on this page to retry.
                if (!copyResult) {
                    MainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingView();
                            ToastUtil.toastShow(getContext(), getString(R.string.drabelor_file_handle_fail));
                        }
                    });
                    TLog.loge("Drabelor", "TpLog", "target33 select fail");
                    return;
                }

                if (shouldFetchCover) {
                    // Asynchronous branch: one cover job per video that still lacks a cover, with
                    // completion reported through checkAllWithCover. If every cover was filled in
                    // the meantime, for example by the prefetch in addMedia, it returns data
                    // directly.
                    if (DrabelorConfig.isGetVideoCoverFromMarvel()) {
                        TLog.loge("Drabelor","TpLog", "AlbumPage waiting cover");
                        boolean isVideoWaitCover = false;
                        for (MediaBean media : mCheckedMediaBeans) {
                            //原图状态也是要获取封面
                            if (media.isVideo() && TextUtils.isEmpty(media.getCoverPath())) {
                                getCoverFromMarvel(media);
                                isVideoWaitCover = true;
                            }
                        }

                        if (!isVideoWaitCover) {
                            returnData();
                        }
                    } else {
                        // Synchronous branch: fills any missing cover on this pool thread and then
                        // returns data.
                        for (MediaBean media : mCheckedMediaBeans) {
                            if (media.isVideo() && TextUtils.isEmpty(media.getCoverPath())) {
                                String videoCover = MediaCoverHelper.getVideoCover(getContext(), media);
                                media.setCoverPath(videoCover);
                            }
                        }
                        returnData();
                    }
                } else {
                    returnData();
                }

            }
        });
    }

    /**
     * Both callbacks set a cover path and re-check the whole selection. On error the local
     * extractor is tried; if that also gives an empty path, checkAllWithCover keeps waiting for
     * this item.
     */
    private void getCoverFromMarvel(final MediaBean media) {
        VideoCover.generateVideoPathAsync(getContext(), media, new VideoCover.CoverCallback() {
            @Override
            public void onCoverError(String errorMsg) {
                TLog.loge("Drabelor", "TpVideoCover", "generateVideoPathAsync " + errorMsg);
                String videoCover = MediaCoverHelper.getVideoCover(getContext(), media);
                media.setCoverPath(videoCover);
                checkAllWithCover();
            }

            @Override
            public void onCoverFinish(String videoCover) {
                TLog.loge("Drabelor", "TpLog", "getCoverFromMarvel success " + videoCover);
                media.setCoverPath(videoCover);
                checkAllWithCover();
            }
        });
    }

    /**
     * Shared instance, so returnData can cancel a pending run before posting a new one.
     */
    private Runnable mHideAndReturnTask = new Runnable() {
        @Override
        public void run() {
            hideLoadingView();
            returnAndExit();
        }
    };

    /**
     * Removing before posting means calls within 500ms, such as several cover callbacks, collapse
     * into one return.
     */
    public void returnData() {
        MainThread.removeCallbacks(mHideAndReturnTask);
        MainThread.postDelayed(mHideAndReturnTask, 500);
    }

    /**
     * The activity may be gone by the time the delayed task runs; then nothing is returned.
     */
    private void returnAndExit() {
        if (getActivity() == null) {
            return;
        }
        TLog.loge("Drabelor", "TpLog", "AlbumPage ready to send");
        // With syncUpload set, the upload manager takes the selection and the origin flag.
        // Otherwise the list goes out as JSON in a RESULT_OK intent, which is also passed to the
        // controller's popAll when one exists.
        if (mParams.syncUpload) {
            MediaUploadManager mediaUploadManager = new MediaUploadManager(getContext(), mParams);
            mediaUploadManager.handleResult(mCheckedMediaBeans, mIsOrigin);
        } else {
            Intent intent = new Intent();
            intent.putExtra("MEDIA_LIST", JSON.toJSONString(mCheckedMediaBeans));
            intent.putExtra("IS_ORIGIN", mOriginButton.isChecked());
            getActivity().setResult(Activity.RESULT_OK, intent);
            Controller controller = ControllerHolder.getInstance(getActivity());
            if (controller != null) {
                controller.popAll(intent);
            }
            TLog.logi("Drabelor","TpLog", "ablum preview over, data = "+ JSON.toJSONString(mCheckedMediaBeans));
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static list is kept across a configuration change so the recreated fragment can fall
        // back to it; otherwise it is released here.
        mViewPager.clearOnPageChangeListeners();
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            mShareMemoryList = null;
        }
        hideLoadingView();
        if (mPreviewAdapter != null) {
            mPreviewAdapter.destroy();
        }
    }

    /**
     * The helper is created on first use, so hideLoadingView must handle it still being null.
     */
    private void showLoadingView(String tips) {
        if (mLoadingViewHelper == null) {
            mLoadingViewHelper = new LoadingViewHelper();
        }
        mLoadingViewHelper.showLoadingView(getActivity(), tips,mParams);
    }

    private void hideLoadingView() {
        if (mLoadingViewHelper != null) {
            mLoadingViewHelper.hideLoadingView();
        }
    }
}
