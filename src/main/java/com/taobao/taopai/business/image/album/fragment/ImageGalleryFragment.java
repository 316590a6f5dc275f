/*
 * Image-picking screen built on BasicGalleryFragment, using an ImageGridFragment as its grid.
 * Selection callbacks from the grid keep the preview and continue buttons in step with the
 * selection count and the configured minimum. Continue optionally copies the files into the
 * sandbox, then opens an edit page chosen from the params. Preview opens a preview page. Both
 * launches use request code 132. When the preview returns with RESULT_CANCELED, its edited items
 * are merged into the grid. A process-wide "original image" flag in ImageConfigManager is mirrored
 * by a checkbox and reset when the fragment is destroyed.
 */
package com.taobao.taopai.business.image.album.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import drabelor.picker.MediaSelectListener;

import com.alibaba.fastjson.JSON;
import com.taobao.taopai.business.IdRes2;
import com.taobao.taopai.business.StringIds;
import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.android.pissarro.external.Config;
import com.taobao.taopai.business.image.preview.fragment.ImagePreviewFragment;
import com.taobao.drabelor.business.image.album.fragment.ImageGridFragment;
import com.taobao.taopai2.album.BaseGalleryGridFragment;
import com.taobao.taopai2.album.MediaCopyHelper;
import com.taobao.taopai2.album.bean.MediaBean;

import java.util.ArrayList;
import java.util.List;

import app.common.DrabelorConfig;
import app.common.DrabelorUrls;
import app.common.ToastUtil;

import app.image2.ImageConfigManager;

import app.controller.ControllerHolder;

import app.util.android.CollectionUtils;

public class ImageGalleryFragment extends BasicGalleryFragment implements View.OnClickListener, MediaSelectListener, CompoundButton.OnCheckedChangeListener {
    private TextView mTextPreview, mTextEnsure;

    private ImageGridFragment mImageGridFragment;

    /**
     * Accumulates every edited item across preview round trips, so an edit made in an earlier
     * visit still replaces its grid item after later returns.
     */
    private List<MediaBean> mEditedImageSet = new ArrayList<>();

    private Config mConfig;

    // 是否选择原图
    private CheckBox mArtworkCheckBox;

    /**
     * {@link com.taobao.taopai.business.image.preview.fragment.ImagePreviewFragment}
     * 从预览页面返回后，要滚动到指定位置
     */
    private int mPosition = 0;

    public ImageGalleryFragment() {
        mConfig = ImageConfigManager.instance().getConfig();
        // Created in the constructor so getContentFragment returns this same instance when the
        // superclass adds it in onViewCreated.
        mImageGridFragment = new ImageGridFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // super runs first so the grid fragment is already added before this registers itself as
        // the grid's listener.
        super.onViewCreated(view, savedInstanceState);
        mTextPreview = view.findViewById(IdRes2.preview);
        mTextPreview.setOnClickListener(this);
        mTextEnsure = view.findViewById(IdRes2.ensure_t);
        mTextEnsure.setOnClickListener(this);
        mImageGridFragment.setAlbumDataListener(this);
        mArtworkCheckBox = view.findViewById(IdRes2.original);
        mArtworkCheckBox.setOnCheckedChangeListener(this);
        // The original-image checkbox is shown only in definition mode 2, where it starts from the
        // global artwork flag; otherwise it is hidden.
        if (mConfig.getDefinitionMode() == 2) {
            mArtworkCheckBox.setVisibility(View.VISIBLE);
            mArtworkCheckBox.setChecked(ImageConfigManager.instance().isArtwork());
        } else {
            mArtworkCheckBox.setVisibility(View.GONE);
        }
    }

    @Override
    public BaseGalleryGridFragment getContentFragment() {
        return mImageGridFragment;
    }

    @Override
    public void reloadData() {
        mImageGridFragment.refreshData();
    }

    @Override
    public void onItemPicked(List<MediaBean> list, MediaBean image) {
        updateBottomBar(list);
    }

    @Override
    public void onItemUnPick(List<MediaBean> list, MediaBean image) {
        updateBottomBar(list);
    }

    @Override
    public void onDataLoadFinish() {

    }

    @Override
    public void onItemClick(List<MediaBean> list, int selectedImagePos) {
        // The full list is passed through a static field on ImagePreviewFragment as well as
        // serialized into the bundle.
        ImagePreviewFragment.mShareMemoryList = list;
        toPreviewActivity(list, selectedImagePos);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == IdRes2.preview) {
            // Preview from the bottom bar shows only the selected items, starting at the first.
            toPreviewActivity(mImageGridFragment.getSelectedListData(), 0);

        } else if (i == IdRes2.ensure_t) {
            onSureClick();

        }
    }

    /**
     * 跳转到编辑页面
     */
    private void onSureClick() {
        // Copies the selection into a new list, so later changes in the grid do not alter what is
        // passed on.
        final List<MediaBean> selectedListData = new ArrayList<>();
        selectedListData.addAll(mImageGridFragment.getSelectedListData());
        if (selectedListData.size() <= 0) {
            return;
        }

        //白名单内的系统版本，要把图片从共享区copy到沙箱
        if (DrabelorConfig.isInCopySandBoxAndroidWhiteList(Build.VERSION.SDK_INT)) {
            MediaCopyHelper.checkCopy(getContext(), selectedListData, new MediaCopyHelper.CopyCallback() {
                @Override
                public void onSuccess() {
                    toNextEditPage(selectedListData);
                }

                @Override
                public void onFail() {
                    ToastUtil.toastShow(getContext(), getString(StringIds.drabelor_file_handle_fail));
                }
            });
        } else {
            toNextEditPage(selectedListData);
        }
    }

    /**
     * Replaces only items that already exist in selectedListData, matched by MediaBean.equals;
     * edited items with no match are dropped.
     */
    private void replaceEditItems(List<MediaBean> selectedListData, List<MediaBean> editedList) {
        //用editedList中编辑后的值，替换selectedListData中编辑前的值
        for (MediaBean editedItem : editedList) {
            int index = selectedListData.indexOf(editedItem);
            if (index >= 0) {
                selectedListData.set(index, editedItem);
            }
        }
    }

    //用editedList中编辑后的值，替换oldList中编辑前的值，没有的则添加
    private void replaceOrAdd(List<MediaBean> oldList, List<MediaBean> editedList) {
        for (MediaBean editedMedia : editedList) {
            int index = oldList.indexOf(editedMedia);
            if (index >= 0) {
                oldList.set(index, editedMedia);
            } else {
                oldList.add(editedMedia);
            }
        }
    }

    private void toNextEditPage(List<MediaBean> pictures) {
        String goTo = DrabelorUrls.PICK_VIDEO_PAGE_URL;
        // Reads the params again from the arguments rather than using mParams.
        DrabelorParams params = (DrabelorParams) getArguments().getSerializable("pissaro_drabelor_param");
        Bundle bundle = new Bundle();
        bundle.putSerializable("pissaro_drabelor_param", params);
        String[] paths = new String[pictures.size()];
        for (int i = 0; i < pictures.size(); i++) {
            paths[i] = pictures.get(i).getPath();
        }
        bundle.putStringArray("pic_path", paths);
        // The full MediaBean list is attached only when params.toOtherBundle() is false; the path
        // array is always attached.
        if (!params.toOtherBundle()) {
            bundle.putParcelableArrayList("PREVIEW_CHECKED", (ArrayList) pictures);
        }
        final FragmentActivity context = getActivity();
        if (context == null) return;
        // Routes are checked in order: degrade flag, fitting-room scene, then "puzzle" scene, and
        // only then the scene-specific edit page. Only that last route passes the "galleryEdit"
        // tag.
        if (params.isDegradeDrabelor) {
            goTo = DrabelorUrls.DEGRADE_IMAGE_EDIT_URL;
            ControllerHolder.getInstance(context).nextTo(goTo, bundle, 132);
        } else if (params.isOnionFittingRoomBizScene()) {
            goTo = DrabelorUrls.POST_PHOTO_PAGE_URL;
            ControllerHolder.getInstance(context).nextTo(goTo, bundle, 132);
        } else if ("puzzle".equals(params.uniSence)) {
            goTo = DrabelorUrls.UNIPUBLISH_PUZZLE;
            ControllerHolder.getInstance(context).nextTo(goTo, bundle, 132);
        } else {
            goTo = DrabelorUrls.getImageEditPage(params.bizScene, getContext());
            ControllerHolder.getInstance(context).nextTo(goTo, bundle, 132, "galleryEdit");
        }
    }

    private void toPreviewActivity(List<MediaBean> items, int currentPos) {
        // Stored so onActivityResult can scroll back here if the result has no position.
        mPosition = currentPos;
        Bundle bundle = new Bundle();
        // Both the shown list and the current selection are sent as JSON strings, with the
        // selection read fresh from the grid.
        bundle.putString("PREVIEW_ALL", JSON.toJSONString(items));
        bundle.putString("PREVIEW_CHECKED", JSON.toJSONString(mImageGridFragment.getSelectedListData()));
        bundle.putSerializable("pissaro_drabelor_param", getArguments().getSerializable("pissaro_drabelor_param"));
        bundle.putInt("PREVIEW_POSITION", currentPos);
        final FragmentActivity context = getActivity();
        if (context == null) return;
        ControllerHolder.getInstance(context).nextTo(DrabelorUrls.IMAGE_PREVIEW_PAGE_URL, bundle, 132, "galleryPreview");
    }

    /**
     * Example with a minimum of 3: 0 selected shows the plain label and disables both buttons; 2
     * selected shows the count but stays disabled; 3 or more enables both.
     */
    private void updateBottomBar(List<MediaBean> selectedData) {
        if (CollectionUtils.isEmpty(selectedData)) {
            mTextPreview.setEnabled(false);
            mTextEnsure.setEnabled(false);
            mTextEnsure.setText(getString(StringIds.drabelor_pissarro_continue));
        } else if (selectedData.size() < mConfig.getMinSelectCount()) {
            mTextPreview.setEnabled(false);
            mTextEnsure.setEnabled(false);
            mTextEnsure.setText(String.format(getString(StringIds.drabelor_pissarro_continue_with_number), selectedData.size()));
        } else {
            mTextPreview.setEnabled(true);
            mTextEnsure.setEnabled(true);
            mTextEnsure.setText(String.format(getString(StringIds.drabelor_pissarro_continue_with_number), selectedData.size()));
        }
    }

    /**
     * 接受编辑页面的数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (getActivity() == null) return;
        // An OK result from the 132 request is passed through to the hosting activity, which then
        // finishes. An OK result for any other request code is ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 132) {
                getActivity().setResult(Activity.RESULT_OK, data);
                getActivity().finish();
            }
        } else if (resultCode == Activity.RESULT_FIRST_USER) {
            getActivity().setResult(Activity.RESULT_FIRST_USER);
            getActivity().finish();
        } else if (resultCode == Activity.RESULT_CANCELED && requestCode == 132) {
            if (data == null) return;
            //选中的item
            List<MediaBean> selectedListData = data.getParcelableArrayListExtra("PREVIEW_CHECKED");
            //编辑过的item
            List<MediaBean> editedList = data.getParcelableArrayListExtra("PREVIEW_EDITED");

            //编辑的item替换mEditedImageSet中的已编辑和新编辑的
            replaceOrAdd(mEditedImageSet, editedList);

            //构造一个新的集合
            List<MediaBean> newList = new ArrayList<>();
            //把mImageGridFragment中原始的顺序和item给构造出来
            newList.addAll(mImageGridFragment.getAllData());
            //用编辑过的item替换newList中对应的item
            replaceEditItems(newList, mEditedImageSet);

            // Data is replaced before setChecked so the checked state applies to the updated
            // items.
            mImageGridFragment.replaceWithDiff(newList);
            mImageGridFragment.setChecked(selectedListData);

            updateBottomBar(selectedListData);

            // Re-syncs the checkbox, since the preview page may have changed the global artwork
            // flag.
            mArtworkCheckBox.setChecked(ImageConfigManager.instance().isArtwork());
            mImageGridFragment.scrollToTargetPos(data.getIntExtra("PREVIEW_POSITION", mPosition));
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Writes straight to the process-wide flag that the preview page also reads back.
        ImageConfigManager.instance().setArtwork(isChecked);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //重置是否是原图的状态
        ImageConfigManager.instance().setArtwork(false);
    }
}
