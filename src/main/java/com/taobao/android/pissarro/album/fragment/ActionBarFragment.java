/*
 * Base for fragments whose layout holds a Toolbar: once the view exists, the toolbar is installed
 * as the host activity's support action bar with an up arrow, a title, slight elevation and gray
 * tinting. The host activity must be an AppCompatActivity, because of the cast. hideActionBar and
 * showActionBar slide the toolbar out and back, and they rely on setupActionBar having run first.
 */
package com.taobao.android.pissarro.album.fragment;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import app.resources.ColorRes;
import lib.media.pissarro.sdk.IdRes2;
import com.taobao.android.pissarro.helper.BroadcastHelper;

public abstract class ActionBarFragment extends BaseFragment {
  public ActionBar mActionBar;
  public Toolbar mToolbar;

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupActionBar(view);
  }

  /**
   * Subclasses may override this to point at a different toolbar id; it is read once, in
   * setupActionBar.
   */
  public int getToolbarResId() {
    return IdRes2.toolbar;
  }

  private void setupActionBar(View view) {
    mToolbar = view.findViewById(getToolbarResId());
    mToolbar.setTitleTextColor(getResources().getColor(ColorRes.pissarro_gray));
    AppCompatActivity activity = (AppCompatActivity) getActivity();
    activity.setSupportActionBar(mToolbar);
    mActionBar = activity.getSupportActionBar();
    mActionBar.setDisplayHomeAsUpEnabled(true);
    mActionBar.setDisplayShowTitleEnabled(true);
    ViewCompat.setElevation(mToolbar, 2.0f);
    // The navigation icon is read only after setDisplayHomeAsUpEnabled(true) and may still be
    // null, so it is tinted only when present.
    Drawable navigationIcon = mToolbar.getNavigationIcon();
    if (navigationIcon != null) {
      navigationIcon.setColorFilter(getResources().getColor(ColorRes.pissarro_gray),
          PorterDuff.Mode.SRC_ATOP);
    }
  }

  public ActionBar getActionBar() {
    return mActionBar;
  }

  public Toolbar getToolbar() {
    return mToolbar;
  }

  /**
   * Shifting up by toolbar height plus status bar height moves it fully off screen; with a 168px
   * toolbar and a 72px status bar the offset is -240.
   */
  public void hideActionBar() {
    mToolbar.animate()
        .translationY(-(mToolbar.getHeight() + BroadcastHelper.getStatusBarHeight(getContext())))
        .start();
  }

  public void showActionBar() {
    mToolbar.animate().translationY(0).start();
  }
}
