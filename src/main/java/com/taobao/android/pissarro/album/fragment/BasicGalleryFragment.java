/*
 * Gallery screen: a toolbar with an album name that opens a drop-down album list, and a hosted
 * ImageGridFragment showing the photos. Picking an album turns the list's cursor row into a
 * MediaAlbums, hands it to the grid through restart in an "ALBUM" bundle, closes the popup and
 * shows the album's name. Cancelling through the home button or back finishes the activity, first
 * sending a cancel broadcast unless the screen was opened with FROM_CAMERA set.
 */
package com.taobao.android.pissarro.album.fragment;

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
import androidx.fragment.app.FragmentManager;

import com.taobao.android.pissarro.album.entities.MediaAlbums;

import lib.media.pissarro.sdk.IdRes2;
import com.taobao.android.pissarro.LayoutRes;
import lib.media.pissarro.sdk.StringRes;
import com.taobao.android.pissarro.album.view.AlbumPopupWindow;
import com.taobao.android.pissarro.helper.BroadcastHelper;

public class BasicGalleryFragment extends ActionBarFragment {

  public TextView mTextAlbumView;
  public TextView mTextUnfold;
  public Point mScreenPoint;
  public AlbumPopupWindow mAlbumPopupWindow;
  /**
   * This class's own toolbar field, separate from the one ActionBarFragment fills, looked up from
   * the same id in setupView.
   */
  public Toolbar mToolbar;
  public int[] mOutLocation = new int[2];
  public ImageGridFragment mImageGridFragment = new ImageGridFragment();
  public boolean mFromCameraActivity;

  @Override public int getLayoutResId() {
    return LayoutRes.pissarro_image_gallery_fragment;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setHasOptionsMenu(true);
    setupView(view);
    Bundle arguments = getArguments();
    // getArguments() must be non-null here; a missing FROM_CAMERA key reads as false.
    this.mFromCameraActivity = arguments.getBoolean("FROM_CAMERA");
    FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
    // The grid is added through the activity's fragment manager, not a child manager;
    // commitAllowingStateLoss lets the add go through even after state has been saved.
    supportFragmentManager.beginTransaction()
        .add(IdRes2.image_grid_fragment, mImageGridFragment)
        .commitAllowingStateLoss();
  }

  /**
   * Runs after super.onViewCreated, so getActionBar() already returns the installed action bar.
   */
  private void setupView(View view) {
    mToolbar = view.findViewById(IdRes2.toolbar);
    ActionBar actionBar = getActionBar();
    actionBar.setDisplayShowTitleEnabled(false);
    actionBar.setTitle(getString(StringRes.pissarro_all_photos));

    mTextAlbumView = view.findViewById(IdRes2.album_name);
    view.findViewById(IdRes2.album_container).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // mScreenPoint and mAlbumPopupWindow are assigned later in setupView but before any click
        // can arrive. Example: screen height 1920, toolbar top at 60 and height 168 give a popup
        // height of 1692.
        mToolbar.getLocationOnScreen(mOutLocation);
        // Popup fills the screen below the toolbar
        int outY = mScreenPoint.y - mOutLocation[1] - mToolbar.getHeight();
        mAlbumPopupWindow.setHeight(outY);
        mAlbumPopupWindow.showAsDropDown(mTextAlbumView);
        mTextUnfold.animate().rotation(180.0f).start();
      }
    });

    mAlbumPopupWindow = new AlbumPopupWindow(getActivity());
    mAlbumPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override public void onDismiss() {
        mTextUnfold.animate().rotation(0.0f).start();
      }
    });
    mAlbumPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter item is cast to Cursor, so the popup adapter must be cursor-backed, with the
        // columns valueOf reads.
        MediaAlbums mediaAlbums =
            MediaAlbums.valueOf((Cursor) mAlbumPopupWindow.getAdapter().getItem(position));
        Bundle bundle = new Bundle();
        bundle.putParcelable("ALBUM", mediaAlbums);
        mImageGridFragment.restart(bundle);
        mAlbumPopupWindow.dismiss();
        mTextAlbumView.setText(mediaAlbums.getBucketDisplayName(getContext()));
      }
    });
    mScreenPoint = BroadcastHelper.getScreenDisplay(getContext());
    mTextUnfold = view.findViewById(IdRes2.unfold);
  }

  private void handleCancelAction() {
    // Skips the cancel broadcast when the gallery was opened from the camera flow; the activity is
    // finished in both cases.
    if (!mFromCameraActivity) {
      BroadcastHelper.sendCancelBroadcast(getContext());
    }
    getActivity().finish();
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      handleCancelAction();
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * This is not a Fragment callback and must be forwarded by its caller; it returns true only for
   * the back key, after cancelling, and false for all other keys.
   */
  public boolean onKeyDown(int keyCode) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      handleCancelAction();
      return true;
    }
    return false;
  }
}
