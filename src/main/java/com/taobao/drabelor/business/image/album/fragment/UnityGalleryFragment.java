/*
 * Single-pick gallery page that hosts an ImageGridFragment and jumps straight to an image edit
 * page when an item is tapped. onViewCreated hides the bottom bar and the ensure_t view, and
 * registers this fragment as the grid's item listener so that onItemClick receives taps. On SDK
 * levels in the copy whitelist, the picked file is first copied through MediaCopyHelper, and the
 * jump happens only in the success callback; on other levels it happens at once. reloadData forces
 * the grid to reload.
 */
package com.taobao.drabelor.business.image.album.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import drabelor.picker.MediaSelectListener;

import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.drabelor.business.IdRes2;
import com.taobao.drabelor.business.StringIds;
import com.taobao.taopai.business.image.album.fragment.BasicGalleryFragment;
import com.taobao.taopai2.album.BaseGalleryGridFragment;
import com.taobao.taopai2.album.MediaCopyHelper;
import com.taobao.taopai2.album.bean.MediaBean;

import java.util.ArrayList;
import java.util.List;

import app.common.DrabelorConfig;
import app.common.DrabelorUrls;
import app.common.ToastUtil;

import app.controller.ControllerHolder;

import app.image2.ImageConfigManager;

public class UnityGalleryFragment extends BasicGalleryFragment implements MediaSelectListener {

    /**
     * Created together with this fragment and returned as the base class's content fragment, so
     * both refer to the same instance.
     */
    public ImageGridFragment gridFragment = new ImageGridFragment();

    @Override
    public BaseGalleryGridFragment getContentFragment() {
        return gridFragment;
    }

    @Override
    public void onDataLoadFinish() {

    }

    @Override
    public void onItemUnPick(List<MediaBean> allData, MediaBean bean) {

    }

    @Override
    public void onItemPicked(List<MediaBean> allData, MediaBean bean) {

    }

    /**
     * Requires a DrabelorParams under "pissaro_drabelor_param" in this fragment's arguments. That
     * object is passed on to the edit page with the picked path.
     */
    public final void jumpNext(MediaBean item) {
        DrabelorParams drabelorParams = (DrabelorParams) getArguments().getSerializable("pissaro_drabelor_param");
        Bundle bundle = new Bundle();
        bundle.putSerializable("pissaro_drabelor_param", drabelorParams);
        bundle.putString("IMAGE_PATH", item.getPath());
        String url = DrabelorUrls.getImageEditPage(drabelorParams.bizScene, getContext());
        boolean enableClip = ImageConfigManager.instance().getConfig().isEnableClip();
        // The page type sent along with the URL depends on whether image clipping is enabled in
        // the image config.
        String pageType = enableClip ? "imageClip" : "galleryEdit";
        ControllerHolder.getInstance(getActivity()).nextTo(url, bundle, 132, pageType);
    }

    @Override
    public void onItemClick(List<MediaBean> data, int pos) {
        boolean mustCopyFile = DrabelorConfig.isInCopySandBoxAndroidWhiteList(Build.VERSION.SDK_INT);
        if (!mustCopyFile) {
            MediaBean item = gridFragment.getItem(pos);
            jumpNext(item);
        } else {
            // The tapped item is wrapped in a one-element list because checkCopy takes a list.
            // onSuccess reads it back from index 0.
            final List<MediaBean> selected = new ArrayList<>();
            selected.add(gridFragment.getItem(pos));
            MediaCopyHelper.checkCopy(getContext(), selected, new MediaCopyHelper.CopyCallback() {
                @Override
                public void onSuccess() {
                    jumpNext(selected.get(0));
                }

                @Override
                public void onFail() {
                    // On copy failure the user sees a toast and no navigation happens.
                    ToastUtil.toastShow(getContext(), getString(StringIds.drabelor_file_select_fail));
                }
            } );
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View bottomBar = view.findViewById(IdRes2.bottom_bar);
        bottomBar.setVisibility(View.GONE);
        View ensureT = view.findViewById(IdRes2.ensure_t);
        ensureT.setVisibility(View.GONE);

        // The grid hands albumDataListener to its adapter only in its own onViewCreated, so taps
        // reach onItemClick only if this call comes first.
        gridFragment.setAlbumDataListener(this);
    }

    @Override
    public void reloadData() {
        gridFragment.refreshData();
    }
}
