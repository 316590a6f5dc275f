/*
 * Base screen for picking media from an album, with a toolbar, an album switcher popup and a grid
 * fragment supplied by subclasses. onViewCreated reads the params and the FROM_CAMERA flag from
 * the arguments, builds the toolbar and popup, then adds getContentFragment() into the grid
 * container. Choosing an album in the popup restarts that grid with an "ALBUM" argument. A
 * configuration switch picks between two popup implementations that share the BucketPopup type.
 * Back and the home button both end in handleCancelAction, which finishes the activity.
 */
package com.taobao.taopai.business.image.album.fragment;

import android.database.Cursor;
import android.graphics.Point;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import drabelor.picker.BucketPopup;

import com.taobao.android.mediapick.media.LocalMedia;
import com.taobao.android.mediapick.media.MediaBucket;
import com.taobao.taopai.business.IdRes2;
import com.taobao.drabelor.business.LayoutRes2;
import com.taobao.taopai.business.StringIds;
import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.business.image.album.entities.MediaAlbums;
import com.taobao.taopai.business.image.edit.fragment.ActionBarFragment;
import com.taobao.taopai2.album.BaseGalleryGridFragment;
import com.taobao.drabelor2.album.talrolia.folder.FolderPopup;

import com.taobao.android.pissarro.helper.BroadcastHelper;

import app.common.DrabelorConfig;

import app.album.popup.AlbumPopupWindow;
import app.album.popup.LoadingViewHelper;

public abstract class BasicGalleryFragment extends ActionBarFragment {

    /**
     * Read from the arguments in onViewCreated before setupView, because both popup constructors
     * receive it.
     */
    protected DrabelorParams mParams;

    private TextView mTextAlbumView;

    private Point mScreenPoint;

    private LoadingViewHelper mLoadingViewHelper;

    private View mTextUnfold;

    private Toolbar mToolbar;

    /**
     * Filled with the toolbar's screen position each time the album popup opens.
     */
    private int[] mOutLocation = new int[2];
    /**
     * 是否从相机页面进入
     */
    private boolean mFromCameraActivity;

    /**
     * 相册popup，新旧兼容
     * {@link BucketPopup}
     */
    private BucketPopup mAlbumPopupWindow;

    /**
     * Not an Android override; a host has to forward key presses here. It consumes only the back
     * key (returns true) and reports every other key as unhandled.
     */
    public boolean onKeyDown(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleCancelAction();
            return true;
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // Home runs the cancel path but still falls through to super, so the return value comes
        // from the parent class.
        if (i == android.R.id.home) {
            handleCancelAction();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 处理取消事件
     * 非相机页面进入时发送取消广播
     */
    private void handleCancelAction() {
        // The cancel broadcast is skipped when the screen was opened from the camera page.
        if (!mFromCameraActivity) {
            BroadcastHelper.sendCancelBroadcast(getContext());
        }
        // Hook for subclasses, called before finish(); it does nothing here.
        notifyBeforeFinish();
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public void notifyBeforeFinish() {

    }


    @Override
    public int getLayoutResId() {
        return LayoutRes2.drabelor_image_gallery_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        // Must run before setupView, since the popups built there take mParams.
        mParams = (DrabelorParams) getArguments().getSerializable("pissaro_drabelor_param");

        setupView(view);

        mFromCameraActivity = getArguments().getBoolean("FROM_CAMERA");

        // commitAllowingStateLoss lets the grid be attached even if state was already saved; the
        // container id must exist in the layout returned by getLayoutResId.
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(IdRes2.image_grid_fragment, getContentFragment()).commitAllowingStateLoss();
    }

    private void setupView(View view) {
        mToolbar = view.findViewById(IdRes2.toolbar);
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setTitle(getString(StringIds.drabelor_pissarro_uploade_pic));

        // 相册popup
        mTextAlbumView = view.findViewById(IdRes2.album_name);
        // The listener reads mScreenPoint and mTextUnfold, which are assigned later in setupView;
        // they are set before any click can arrive.
        view.findViewById(IdRes2.album_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mToolbar.getLocationOnScreen(mOutLocation);
                // Popup height is the screen height minus the toolbar height, e.g. 1920 - 144 =
                // 1776 px, so the list fills the rest of the screen below the dropdown anchor.
                int heightOffset = mScreenPoint.y - mToolbar.getHeight();
                mAlbumPopupWindow.setHeight(heightOffset);
                mAlbumPopupWindow.showAsDropDown(mTextAlbumView);

                // The arrow is turned 180 degrees on open; each popup's dismiss listener turns it
                // back to 0.
                mTextUnfold.animate().rotation(180).start();
            }

        });
        //新旧相册兼容
        if(DrabelorConfig.isGalleryUIUpgrade()){
            useNewAlbum();
        }else {
            useOldAlbum();
        }
        mScreenPoint = BroadcastHelper.getScreenDisplay(getContext());

        mTextUnfold = view.findViewById(IdRes2.unfold);
    }

    /**
     * New popup: the chosen bucket comes from getSelectBucket() and is passed as a Serializable
     * MediaBucket under "ALBUM".
     */
    private void useNewAlbum() {
        // 相册popup
        mAlbumPopupWindow = new FolderPopup(getActivity(), mParams);
        //  隐藏时，的三角角度控制
        mAlbumPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mTextUnfold.animate().rotation(0).start();
            }
        });

        mAlbumPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissed before the null check, so the popup closes even when nothing is
                // selected.
                mAlbumPopupWindow.dismiss();
                //没有选中的相册时不处理
                if (mAlbumPopupWindow.getSelectBucket() == null) {
                    return;
                }
                LocalMedia mediaBucket = (MediaBucket) mAlbumPopupWindow.getSelectBucket();
                mTextAlbumView.setText(mediaBucket.displayName);
                //重新加载数据
                Bundle args = new Bundle();
                args.putSerializable("ALBUM", mediaBucket);
                getContentFragment().restart(args);
            }
        });
    }

    /**
     * Old popup: the clicked adapter row is a Cursor turned into a MediaAlbums, passed as a
     * Parcelable under the same "ALBUM" key. The grid's restart therefore receives a different
     * type depending on the active popup.
     */
    private void useOldAlbum() {
        // 相册popup
        mAlbumPopupWindow = new AlbumPopupWindow(getActivity(), mParams);
        //  隐藏时，的三角角度控制
        mAlbumPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mTextUnfold.animate().rotation(0).start();
            }
        });

        mAlbumPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The guard holds only when this listener belongs to the old popup, since
                // mAlbumPopupWindow is reassigned only in useNewAlbum/useOldAlbum.
                if (mAlbumPopupWindow instanceof AlbumPopupWindow) {
                    MediaAlbums album = MediaAlbums.valueOf((Cursor) ((AlbumPopupWindow)mAlbumPopupWindow).
                            getAdapter().getItem(position));
                    Bundle args = new Bundle();
                    args.putParcelable("ALBUM", album);
                    //重新加载数据
                    getContentFragment().restart(args);
                    mAlbumPopupWindow.dismiss();
                    mTextAlbumView.setText(album.getBucketDisplayName(getContext()));

                    ((AlbumPopupWindow) mAlbumPopupWindow).setLastSelectAlbum(album);
                }
            }
        });
    }

    /**
     * Must return the same instance on every call; it is added once in onViewCreated and later
     * restarted through this getter.
     */
    public abstract BaseGalleryGridFragment getContentFragment();

    public abstract void reloadData();

    public void showLoadingView() {
        showLoadingView("");
    }

    public void showLoadingView(String message) {
        // The helper is created lazily on the first show; hideLoadingView does nothing if no show
        // has happened yet.
        if (mLoadingViewHelper == null) {
            mLoadingViewHelper = new LoadingViewHelper();
        }
        mLoadingViewHelper.showLoadingView(getActivity(), message, mParams);
    }

    public void hideLoadingView() {
        if (mLoadingViewHelper != null) {
            mLoadingViewHelper.hideLoadingView();
        }
    }

}
