/*
 * Runs a media-picker page. A grid child fragment lists the media, and this fragment reacts to its
 * tap, pick and unpick callbacks by updating the preview and finish buttons, an optional bottom
 * strip of picked items and the original-size checkbox label. In single-select image mode, a tap
 * or pick goes straight to an edit page, copying the file first on the SDK levels the config
 * lists. The finish button runs setMedia, which may copy files and fill missing video covers on a
 * pool thread. returnAndExit then either hands the selection to an upload manager or returns it as
 * JSON through the activity result and the controller. Preview and edit pages open with request
 * code 132, and onActivityResult folds their results back in.
 */
package com.taobao.taopai2.album;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import drabelor.picker.MediaSelectListener;
import drabelor.picker.FinishButtonHelper;
import drabelor.picker.MediaCoverHelper;
import drabelor.picker.MediaUploadManager;
import drabelor.picker.UtStatHelper;

import com.alibaba.fastjson.JSON;
import com.taobao.tao.log.TLog;
import com.taobao.drabelor.business.ColorRes;
import com.taobao.drabelor.business.DrawableRes;
import com.taobao.drabelor.business.IdRes2;
import com.taobao.drabelor.business.LayoutRes2;
import com.taobao.drabelor.business.StringIds;
import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.business.image.album.fragment.BasicGalleryFragment;
import com.taobao.drabelor.business.image.album.view.BottomSelectListAdapter;
import com.taobao.drabelor.business.image.album.view.BottomSelectManager;
import com.taobao.taopai.business.image.preview.fragment.MediaPreviewFragment;
import com.taobao.taopai.business.ut.TpVideoInfo;
import com.taobao.drabelor.business.ut.VideoInfoUtils;
import com.taobao.taopai2.album.bean.MediaBean;
import com.taobao.taopai2.album.talrolia.TalroLiaGridFragment;

import media.cover.VideoCover;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.FileSizeUtils;
import app.common.DrabelorConfig;
import app.common.DrabelorUrls;
import app.common.ToastUtil;

import app.util3.ViewLayoutUtils;

import com.taobao.kepler.utils.DimenUtils;

import app.image2.ImageConfigManager;

import app.controller.Controller;
import app.controller.ControllerHolder;

import tallato.MediaTypeUtils;

import com.taobao.kepler.utils.MainHandlerHolder;

import uiconfig.RecordUiConfig;

/**
 * 相册页面
 */

public class AlbumFragment extends BasicGalleryFragment implements MediaSelectListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Its checked state is sent as IS_ORIGIN with results and previews, and it is passed to
     * FileSizeUtils to build the size label.
     */
    private CheckBox mArtworkCheckBox;//原图
    private TextView mTextPreview;
    private TextView mTextEnsure;

    private DrabelorParams mParams;
    /**
     * Only replaceOrAdd fills this list, from the PREVIEW_EDITED extra of a cancelled preview,
     * keeping one entry per equal bean.
     */
    private List<MediaBean> mEditedImageSet = new ArrayList<>();//利用IMAGE设定中，选定需要再编辑的图片
    private BaseGalleryGridFragment mGridFragment;
    /**
     * Created only in returnAndExit when syncUpload is set, so it stays null otherwise and
     * notifyBeforeFinish checks for that.
     */
    private MediaUploadManager mMediaUploadHandler;
    /**
     * Stays null unless the gallery UI upgrade flag is on, so every use checks for null.
     */
    private BottomSelectManager mBottomSelectView;

    /**
     * Builds the bottom strip of picked items; tapping one opens preview and removing one
     * unselects it in the grid.
     */
    private void addBottomSelectView(View view) {
        mBottomSelectView = new BottomSelectManager();
        mBottomSelectView.initView(getContext(),
                view.findViewById(IdRes2.tp_album_bottom_select_view),
                new BottomSelectListAdapter.OnItemActionListener() {
                    @Override
                    public void onItemClick(List<MediaBean> checkedMediaList, int position) {
                        List<MediaBean> all = mGridFragment.getAllData();
                        // The upgraded UI trusts the bean's stored posInList only if it is in
                        // bounds and the full list holds the same path there. For example,
                        // posInList 7 with all.size() 5 fails, so only that bean is previewed at
                        // index 0.
                        if (RecordUiConfig.isUIUpgrade()) {
                            MediaBean mediaBean = checkedMediaList.get(position);
                            if (mediaBean.getPosInList() >= 0 && mediaBean.getPosInList() < all.size() && TextUtils.equals(all.get(mediaBean.getPosInList()).getPathOrUri(), mediaBean.getPathOrUri())) {
                                toPreviewActivity(all, mediaBean.getPosInList());
                            } else {
                                List<MediaBean> tempList = new ArrayList<>();
                                tempList.add(mediaBean);
                                toPreviewActivity(tempList, 0);
                                TLog.loge("Drabelor", "position is error, preview fail");
                            }
                        } else {
                            // The old UI looks up the tapped item in the full list; if it is not
                            // found, the selected list is previewed instead.
                            int index = all.indexOf(checkedMediaList.get(position));
                            toPreviewActivity(index >= 0 ? all : checkedMediaList, index >= 0 ? index : position);
                        }
                    }

                    @Override
                    public void onItemRemoveClick(List<MediaBean> checkedMediaList, MediaBean unCheckedMediaBean) {
                        // The grid is unselected first, then the bar is refreshed from the list
                        // the strip passes in.
                        mGridFragment.unSelect(unCheckedMediaBean);
                        updateBottomBar(checkedMediaList);
                    }
                });
    }

    /**
     * Posted by returnData so that hiding the loading view and returning both happen together
     * after the delay.
     */
    private Runnable mHideAndReturnTask = new Runnable() {
        @Override
        public void run() {
            hideLoadingView();
            returnAndExit();
        }
    };

    /**
     * Called from each cover callback; it returns data only once no selected video has an empty
     * cover. With two pending videos, the first callback still finds the second empty and does
     * nothing, and the second triggers returnData. Extra triggers collapse because returnData
     * removes the pending task before reposting.
     */
    private void checkAllWithCover() {
        boolean isAllWithCover = true;
        List<MediaBean> selectList = mGridFragment.getSelectedListData();

        for (MediaBean media : selectList) {
            if (media.isVideo() && TextUtils.isEmpty(media.getCoverPath())) {
                isAllWithCover = false;
                break;
            }
        }

        if (isAllWithCover) {
            returnData();
        }
    }

    /**
     * 获取marvel的封面
     *
     * @param media
     */
    private void getCoverFromMarvel(final MediaBean media) {
        TLog.loge("Drabelor", "TpMediaCover", "getCoverFromMarvel " + media.getPath());
        // Each outcome sets a cover path, so the video counts as covered in checkAllWithCover
        // whether generation worked or not.
        VideoCover.generateVideoPathAsync(getContext(), media, new VideoCover.CoverCallback() {
            @Override
            public void onCoverError(String reason) {
                TLog.loge("Drabelor", "TpVideoCover", "getCoverFromMarvel fail " + reason);
                // On error, MediaCoverHelper's cover is used as a fallback so that returning is
                // not blocked.
                media.setCoverPath(MediaCoverHelper.getVideoCover(getContext(), media));
                checkAllWithCover();
            }

            @Override
            public void onCoverFinish(String path) {
                TLog.loge("Drabelor", "TpMediaCover", "getCoverFromMarvel success " + path);
                media.setCoverPath(path);
                checkAllWithCover();
            }
        });
    }

    @Override
    public int getLayoutResId() {
        // Chooses the layout by RecordUiConfig.isUIUpgrade, while the bottom strip and the
        // status-bar padding follow DrabelorConfig.isGalleryUIUpgrade, which is a separate switch.
        return RecordUiConfig.isUIUpgrade() ? LayoutRes2.drabelor_album_gallery_fragment_upgrade : LayoutRes2.drabelor_album_gallery_fragment;
    }

    /**
     * 跳转到下一页
     *
     * @param media
     */
    private void jumpNext(MediaBean media) {
        // Reads the params again from the arguments rather than from mParams and forwards them
        // with the image path.
        DrabelorParams params = (DrabelorParams) getArguments().getSerializable("pissaro_drabelor_param");
        Bundle bundle = new Bundle();
        bundle.putSerializable("pissaro_drabelor_param", params);
        bundle.putString("IMAGE_PATH", media.getPath());

        String target = DrabelorUrls.getImageEditPage(params.bizScene, getContext());
        String tag = ImageConfigManager.instance().getConfig().isEnableClip() ? "imageClip" : "galleryEdit";
        // Request code 132 is the one onActivityResult handles, so an OK result from the edit page
        // finishes this activity with that page's data.
        ControllerHolder.getInstance(getActivity()).nextTo(target, bundle, 132,
                tag);
    }

    /**
     * 单选检查
     *
     * @param media
     */
    private void onSingleSelect(final MediaBean media) {
        // The copy step runs only on SDK levels the config lists. On failure a toast shows and the
        // page stays; on success the bean from the copied list goes on to editing.
        if (DrabelorConfig.isInCopySandBoxAndroidWhiteList(Build.VERSION.SDK_INT)) {
            final List<MediaBean> beans = new ArrayList();
            beans.add(media);
            MediaCopyHelper.checkCopy(getContext(), beans, new MediaCopyHelper.CopyCallback() {
                @Override
                public void onFail() {
                    ToastUtil.toastShow(getContext(), getString(StringIds.drabelor_file_select_fail));
                }

                @Override
                public void onSuccess() {
                    jumpNext(beans.get(0));
                }
            });
        } else {
            jumpNext(media);
        }
    }

    @Override
    public void onItemClick(List<MediaBean> data, int position) {
        // In single-select image mode a tap goes straight to editing; otherwise the grid's data is
        // previewed at the tapped position.
        if (MediaTypeUtils.isSingeSelectImage(mParams)) {//单选
            onSingleSelect(data.get(position));
        } else {//多选
            toPreviewActivity(data, position);
        }
    }

    @Override
    public void onItemPicked(List<MediaBean> checkedMediaList, MediaBean mediaBean) {
        if (MediaTypeUtils.isSingeSelectImage(mParams)) {//单选
            onSingleSelect(mediaBean);
        } else {//多选
            updateBottomBar(checkedMediaList);

            // For a video that ended up in the checked list, a cover request starts at pick time;
            // the contains check skips picks that did not add it.
            if (mediaBean != null && mediaBean.isVideo() && checkedMediaList.contains(mediaBean)) {
                MediaCoverHelper.getVideoCoverAsync(getContext(), mediaBean);
            }
        }
    }

    @Override
    public void onItemUnPick(List<MediaBean> checkedMediaList, MediaBean unCheckedMediaBean) {
        updateBottomBar(checkedMediaList);
    }

    /**
     * Removing before posting makes calls within 500 ms collapse into one run of
     * mHideAndReturnTask; setMedia's pool thread calls this too.
     */
    public void returnData() {
        MainHandlerHolder.removeCallbacks(mHideAndReturnTask);
        MainHandlerHolder.postDelayed(mHideAndReturnTask, 500);
    }

    @Override
    public void onDataLoadFinish() {
        hideLoadingView();
    }

    @Override
    public void notifyBeforeFinish() {
        // Stops an upload that returnAndExit started, if any.
        if (null != mMediaUploadHandler) {
            mMediaUploadHandler.cancel();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mParams = (DrabelorParams) getArguments().getSerializable("pissaro_drabelor_param");
        //状态栏适配,下沉效果，设置padding
        if (DrabelorConfig.isGalleryUIUpgrade()) {
            View rootView = view.findViewById(IdRes2.tp_album_root_view);
            rootView.setPadding(0, ViewLayoutUtils.getStatusBarHeight(getContext()), 0, 0);
        }
        // The grid gets the same arguments, which AlbumGridFragment passes to its cursor helper on
        // start and refresh.
        mGridFragment.setArguments(getArguments());
        mTextPreview = view.findViewById(IdRes2.preview);
        mTextPreview.setOnClickListener(this);
        mTextPreview.setAlpha(0.5f);//dis-enable at beginning
        mTextPreview.setClickable(false);

        mTextEnsure = view.findViewById(IdRes2.ensure);
        // Count 0 gives the finish text for an empty selection.
        mTextEnsure.setText(FinishButtonHelper.getFinishButtonText(getContext(), mParams, 0));
        mTextEnsure.setOnClickListener(this);

        mGridFragment.setAlbumDataListener(this);
        //底部条见图
        if (DrabelorConfig.isGalleryUIUpgrade()) {
            addBottomSelectView(view);
        }
        mArtworkCheckBox = view.findViewById(IdRes2.original);
        mArtworkCheckBox.setOnCheckedChangeListener(this);
        mArtworkCheckBox.setCompoundDrawablePadding(DimenUtils.dip2px(getContext(), 5));
        // Starts with the unselected drawable; onCheckedChanged swaps it on each toggle.
        setOriginButton(DrawableRes.bg_tp_album_origin_unselect);

        Toolbar mToolbar = (Toolbar) view.findViewById(IdRes2.toolbar);
        mToolbar.setNavigationIcon(null);
        view.findViewById(IdRes2.button_album_close).setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().finish();
            }

            UtStatHelper.statClick("TP_Gallery", "btn_back", mParams);
        });

        // Single-select mode hides the bottom bar and strip, since a pick goes straight to
        // editing.
        if (MediaTypeUtils.isSingeSelectImage(mParams)) {//单选模式
            view.findViewById(IdRes2.bottom_bar).setVisibility(View.GONE);
            if (mBottomSelectView != null) {
                mBottomSelectView.setVisibility(View.GONE);
            }
        }
        // The loading view stays until the grid reports onDataLoadFinish.
        showLoadingView();
        TLog.loge("Drabelor", "Drabelor_AlbumFragment", "Enter , UIUpgrade =  " + DrabelorConfig.isGalleryUIUpgrade());
    }

    /**
     * setCompoundDrawables uses the bounds as given, so a fixed 16dp square is set before the
     * drawable is placed left of the text.
     */
    private void setOriginButton(int drawableId) {
        Drawable drawable = getResources().getDrawable(drawableId, null);
        drawable.setBounds(0, 0, DimenUtils.dip2px(getContext(), 16), DimenUtils.dip2px(getContext(), 16));
        mArtworkCheckBox.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public BaseGalleryGridFragment getContentFragment() {
        // Created once and reused. The upgraded UI uses TalroLiaGridFragment, the old one
        // AlbumGridFragment.
        if (this.mGridFragment == null) {
            if (RecordUiConfig.isUIUpgrade()) {
                this.mGridFragment = new TalroLiaGridFragment();
            } else {
                this.mGridFragment = new AlbumGridFragment();
            }
            // The grid receives mParams only once, when it is created.
            this.mGridFragment.setParams(mParams);
        }
        return this.mGridFragment;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Preview opens the full list at the last selected item's posInList; a negative value is
        // clamped, so posInList -1 previews from index 0. With nothing selected no page opens, but
        // the stat is still sent.
        if (i == IdRes2.preview) {
            List<MediaBean> checkedList = mGridFragment.getSelectedListData();
            if (checkedList.size() > 0) {
                int index = checkedList.get(checkedList.size() - 1).getPosInList();
                int position = Math.max(index, 0);
                toPreviewActivity(mGridFragment.getAllData(), position);
            }

            UtStatHelper.statClick("TP_Gallery", "btn_preview", mParams);
        } else if (i == IdRes2.ensure) {
            setMedia();
        }

    }

    /**
     * 返回选中的图片数据
     */
    private void setMedia() {
        // The count is logged and sent as a stat even for an empty selection, which then returns
        // early.
        TLog.loge("Drabelor", "TpLog", "AlbumPage ready to sendMedia , size = " + mGridFragment.getSelectedListData().size());
        Map<String, String> map = new HashMap<>();
        map.put("count", String.valueOf(mGridFragment.getSelectedListData().size()));
        UtStatHelper.statClick("TP_Gallery", "btn_send", map, mParams);

        if (mGridFragment.getSelectedListData().isEmpty()) {
            return;
        }

        boolean hasCopy = false;
        boolean hasCover = false;
        for (MediaBean bean : mGridFragment.getSelectedListData()) {
            // hasCover is true when some selected video still lacks a cover path.
            if (bean.isVideo() && TextUtils.isEmpty(bean.getCoverPath())) {//视频未完成封面
                hasCover = true;
            }

            // This check does not depend on the bean, so any non-empty selection sets hasCopy the
            // same way.
            if (MediaCopyHelper.isNeedCopy()) {
                TLog.loge("Drabelor", "TpLog", "AlbumPage need copy");
                hasCopy = true;
            }
        }

        // With no copy and no cover work, the result returns at once, with no loading view or
        // delay.
        if (!hasCover && !hasCopy) {
            returnAndExit();
        } else {
            showLoadingView(getString(StringIds.drabelor_committing));//显示正在加载view
            TLog.loge("Drabelor", "TpLog", "AlbumPage waiting");

            final boolean finalHasCopy = hasCopy;
            // Copy and cover work run on AsyncTask's pool. A failed copy posts to the main handler
            // to hide loading and show a toast, and nothing is returned.
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    if (finalHasCopy) {
                        if (!MediaCopyHelper.syncCopy(getContext(), mGridFragment.getSelectedListData())) {//错误
                            MainHandlerHolder.post(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoadingView();
                                    ToastUtil.toastShow(getContext(), getString(StringIds.drabelor_file_select_fail));
                                }
                            });
                            return;
                        }
                    }

                    //无copy or copy 成功
                    //处理封面
                    if (DrabelorConfig.isGetVideoCoverFromMarvel()) {
                        boolean hasAsyncCover = false;
                        for (MediaBean bean : mGridFragment.getSelectedListData()) {
                            if (bean.isVideo() && TextUtils.isEmpty(bean.getCoverPath())) {
                                getCoverFromMarvel(bean);
                                hasAsyncCover = true;
                            }
                        }

                        if (!hasAsyncCover) {
                            returnData();
                        }
                    } else {
                        // Covers are computed one by one on this pool thread before returning.
                        for (MediaBean bean : mGridFragment.getSelectedListData()) {
                            if (bean.isVideo() && TextUtils.isEmpty(bean.getCoverPath())) {
                                bean.setCoverPath(MediaCoverHelper.getVideoCover(getContext(), bean));
                            }
                        }

                        returnData();
                    }
                }
            });
        }
    }

    /**
     * If the activity is gone, the selection is only logged and dropped.
     */
    private void returnAndExit() {
        if (getActivity() == null) {
            TLog.loge("Drabelor", "TpLog", "album select error activity is null");
        } else {
            if (mParams.syncUpload) {
                // The grid's no-refresh flag is set before the upload starts;
                // AlbumGridFragment.onLoadFinished returns early when it is set.
                mGridFragment.setNoNeedRefreshAlbum(true);
                mMediaUploadHandler = new MediaUploadManager(getContext(), mParams);
                mMediaUploadHandler.handleResult(mGridFragment.getSelectedListData(), mArtworkCheckBox.isChecked());
            } else {
                List<MediaBean> backData = new ArrayList<>();
                // A new list of the selection is serialized as JSON under MEDIA_LIST, set as
                // RESULT_OK, and passed to popAll when a controller exists.
                backData.addAll(mGridFragment.getSelectedListData());
                //stat 265video
                stat265Video();
                //normal pick flow
                Intent intent = new Intent();
                intent.putExtra("MEDIA_LIST", JSON.toJSONString(backData));
                intent.putExtra("IS_ORIGIN", mArtworkCheckBox.isChecked());
                getActivity().setResult(Activity.RESULT_OK, intent);
                Controller controller = ControllerHolder.getInstance(getActivity());
                if (null != controller) {
                    controller.popAll(intent);
                }
                TLog.loge("Drabelor", "TpLog", "album select over, data = " + JSON.toJSONString(backData));
            }
        }
    }

    /**
     * Takes the selection list on the calling thread, then on the pool reads each video's info and
     * sends one stat per video encoded as video/hevc.
     */
    private void stat265Video() {
        final List<MediaBean> mediaList = mGridFragment.getSelectedListData();
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                for (MediaBean bean : mediaList) {
                    if (bean.isVideo()) {
                        TpVideoInfo.Info videoInfo = VideoInfoUtils.getVideoInfo(bean.getPath());
                        if (videoInfo != null && TextUtils.equals("video/hevc", videoInfo.videoEncode)) {//265
                            UtStatHelper.statClick("TP_Gallery", "video_265", mParams);
                        }
                    }
                }
            }
        });
    }

    private void toPreviewActivity(List<MediaBean> data, int index) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // The full list goes through MediaPreviewFragment's static field rather than the bundle;
        // the bundle carries the checked list, params, position and origin state.
        MediaPreviewFragment.mShareMemoryList = data;
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("PREVIEW_CHECKED", (ArrayList<MediaBean>) mGridFragment.getSelectedListData());
        bundle.putSerializable("pissaro_drabelor_param", getArguments().getSerializable("pissaro_drabelor_param"));
        bundle.putInt("PREVIEW_POSITION", index);
        bundle.putBoolean("IS_ORIGIN", mArtworkCheckBox.isChecked());
        ControllerHolder.getInstance(activity).nextTo(DrabelorUrls.MEDIA_PREVIEW_PAGE_URL, bundle, 132,
                "mediaPreview");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (getActivity() == null) {
            return;
        }

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 132) {
                getActivity().setResult(Activity.RESULT_OK, data);
                getActivity().finish();
            }
        } else if (resultCode == 1) {
            getActivity().setResult(1);
            getActivity().finish();
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (requestCode == 132 && data != null && getActivity() != null) {
                ArrayList<MediaBean> checked = data.getParcelableArrayListExtra("PREVIEW_CHECKED");
                ArrayList<MediaBean> edited = data.getParcelableArrayListExtra("PREVIEW_EDITED");
                replaceOrAdd(mEditedImageSet, edited);

                // The grid selection is replaced before the bar refresh so the buttons and strip
                // match it.
                mGridFragment.setSelectedListData(checked);
                updateBottomBar(checked);

                // CompoundButton calls onCheckedChanged only when the state changes, which then
                // updates the drawable and the size label.
                mArtworkCheckBox.setChecked(data.getBooleanExtra("IS_ORIGIN", false));
            }

        }
    }

    /**
     * Matching relies on MediaBean equality: a match is replaced in place, otherwise the bean is
     * appended. For example, [A] merged with [A', B], where A' equals A, gives [A', B].
     */
    private void replaceOrAdd(List<MediaBean> list, List<MediaBean> imageSet) {
        for (MediaBean m : imageSet) {
            int index = list.indexOf(m);
            if (index >= 0) {
                list.set(index, m);
            } else {
                list.add(m);
            }
        }
    }

    private void updateBottomBar(List<MediaBean> list) {
        // A null or empty list dims and disables both buttons and resets the finish text to count
        // 0.
        if (list == null || list.isEmpty()) {
            mTextPreview.setEnabled(false);
            mTextPreview.setAlpha(0.5f);
            mTextPreview.setClickable(false);
            mTextEnsure.setEnabled(false);
            mTextEnsure.setText(FinishButtonHelper.getFinishButtonText(getContext(), mParams, 0));
            mTextEnsure.setTextColor(getResources().getColor(ColorRes.drabelor_white_50percent));
        } else {
            mTextPreview.setAlpha(1f);
            mTextPreview.setClickable(true);
            mTextPreview.setEnabled(true);
            mTextEnsure.setEnabled(true);
            // The finish text is built from the selection size, for example 3 for three picked
            // items.
            mTextEnsure.setText(FinishButtonHelper.getFinishButtonText(getContext(), mParams, list.size()));
            mTextEnsure.setTextColor(getResources().getColor(ColorRes.drabelor_white));
        }
        mArtworkCheckBox.setText(FileSizeUtils.getFileShowSize(getContext(), list, mArtworkCheckBox.isChecked()));

        if (mBottomSelectView != null) {
            // The strip is hidden when nothing is picked.
            mBottomSelectView.setVisibility(list.size() <= 0 ? View.GONE : View.VISIBLE);
            mBottomSelectView.setCheckedList(list);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Map<String, String> map = new HashMap<>();
        map.put("switch", isChecked ? "on" : "off");
        UtStatHelper.statClick("TP_Gallery", "btn_origin", map, mParams);

        setOriginButton(isChecked ? DrawableRes.bg_tp_album_origin_selected : DrawableRes.bg_tp_album_origin_unselect);
        mArtworkCheckBox.setText(FileSizeUtils.getFileShowSize(getContext(), mGridFragment.getSelectedListData(), isChecked));
    }

    @Override
    public void reloadData() {
        mGridFragment.refreshData();
    }
}
