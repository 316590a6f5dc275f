/*
 * Base for album grid fragments. Subclasses supply the data, selection and refresh operations, and
 * this class handles an Android 14 partial media access banner. onViewCreated reads DrabelorParams
 * from the arguments before building the banner, because the banner's stats use those params. The
 * banner either asks for full media access or opens the settings page. Both permission callbacks
 * call refreshData, and onResume hides the banner and reloads once full access is present.
 */
package com.taobao.taopai2.album;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import drabelor.picker.MediaSelectListener;
import drabelor.picker.UtStatHelper;

import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.android.pissarro.album.fragment.BaseFragment;
import com.taobao.drabelor.business.IdRes2;
import com.taobao.taopai2.album.bean.MediaBean;

import java.util.List;

import app.common.CameraPermissionHelper;

public abstract class BaseGalleryGridFragment extends BaseFragment {

    /**
     * Set through setNoNeedRefreshAlbum; subclasses read it to decide whether to skip reloading
     * the album.
     */
    public boolean noNeedRefresh = false;
    public DrabelorParams params;

    public abstract void setAlbumDataListener(MediaSelectListener albumDataListener);

    public abstract void setSelectedListData(List<MediaBean> selectedList);

    public void setNoNeedRefreshAlbum(boolean noNeedRefresh) {
       this.noNeedRefresh = noNeedRefresh;
    }

    public void setParams(DrabelorParams params) {
        this.params = params;
    }

    public abstract List<MediaBean> getAllData();

    public abstract List<MediaBean> getSelectedListData();

    public abstract void refreshData();

    public abstract void restart(Bundle params);

    /**
     * Empty by default; subclasses that hold a selection override it to drop one item.
     */
    public void unSelect(MediaBean mediaBean) {
        
    }

    /**
     * Stays null unless the partial-access case was detected in initPermissionBubble, and onResume
     * relies on that null check.
     */
    public View permissionBubble;

    public final void initPermissionBubble(View view) {
        // The banner and its button are set up only when just part of the media library is
        // granted; otherwise nothing is wired.
        if (CameraPermissionHelper.isAndroid14OnlyPartMediaGranted(getContext())) {
            permissionBubble = view.findViewById(IdRes2.album_permission_open_bubble);
            permissionBubble.setVisibility(View.VISIBLE);
            UtStatHelper.statExpo("TP_Gallery", "album_permission_part_open", params);
            view.findViewById(IdRes2.button_album_permission_open).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the system can still show the permission prompt, it is requested again.
                    // Otherwise the user is sent to the app's settings page, since asking again
                    // would not show a dialog.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_MEDIA_IMAGES)) {
                        CameraPermissionHelper.requestAllMediaPermission(getActivity(), new Runnable() {
                            @Override
                            public void run() {
                                // The grid is reloaded even when access stays partial, because the
                                // granted subset may have changed; the banner is hidden only after
                                // full access.
                                refreshData();
                                if (CameraPermissionHelper.isHadAllMediaGranted(getContext())) {
                                    permissionBubble.setVisibility(View.GONE);
                                }
                            }
                        }, new Runnable() {
                            @Override
                            public void run() {
                                refreshData();
                            }
                        });

                    } else {
                        CameraPermissionHelper.openSettingPage(getContext());
                    }

                    UtStatHelper.statClick("TP_Gallery", "album_permission_part_open", params);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Covers the return from the settings page: once full access is granted, the grid reloads
        // and the banner goes away.
        if (permissionBubble != null && CameraPermissionHelper.isHadAllMediaGranted(getContext())) {
            refreshData();
            permissionBubble.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        //init params
        if (getArguments() != null) {
            // Must run before initPermissionBubble, whose exposure stat reads params.
            params = (DrabelorParams) getArguments().getSerializable("pissaro_drabelor_param");
        }

        initPermissionBubble(view);
    }
}
