/*
 * Base fragment that, once its view exists, finds a Toolbar by getToolbarResId, installs it as the
 * host activity's support action bar, and tints its title and back icon gray. It also slides the
 * toolbar out of sight and back. The getters and the slide methods depend on onViewCreated having
 * run first.
 */
package com.taobao.taopai.business.image.edit.fragment;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import com.taobao.android.pissarro.album.fragment.BaseFragment;

import com.taobao.taopai.business.ColorRes;
import com.taobao.taopai.business.IdRes2;

import app.util3.ViewLayoutUtils;

public abstract class ActionBarFragment extends BaseFragment {

    private Toolbar mToolbar;
    private ActionBar mActionBar;

    /**
     * Needs the layout to contain the toolbar id and the host to be an AppCompatActivity;
     * otherwise the cast or the following calls fail.
     */
    private void setupActionBar(View rootView) {
        mToolbar = (Toolbar) rootView.findViewById(getToolbarResId());
        int color = getResources().getColor(ColorRes.drabelor_pissarro_gray);
        mToolbar.setTitleTextColor(color);

        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(mToolbar);
        // Returns the action bar wrapping the toolbar installed just above.
        mActionBar = activity.getSupportActionBar();
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setDisplayShowTitleEnabled(true);
        ViewCompat.setElevation(mToolbar, 2);

        // 设置toolbar中返回按钮的颜色
        Drawable leftIcon = mToolbar.getNavigationIcon();
        // The navigation icon may be absent, so the tint is applied only when one exists.
        if (leftIcon != null) {
            leftIcon.setColorFilter(getResources().getColor(ColorRes.drabelor_pissarro_gray), PorterDuff.Mode.SRC_ATOP);
        }
    }

    public ActionBar getActionBar() {
        return mActionBar;
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    public int getToolbarResId() {
        return IdRes2.toolbar;
    }

    /**
     * Moves the toolbar up by its height plus the status bar height, so a 56 px toolbar under a 24
     * px status bar goes to -80 and is fully off screen. The height is 0 before layout.
     */
    public void hideActionBar() {
        mToolbar.animate()
                .translationY(-(mToolbar
                        .getHeight()+  ViewLayoutUtils.getStatusBarHeight(getContext())))
                .start();
    }

    public void showActionBar() {
        mToolbar.animate()
                .translationY(0)
                .start();
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        setupActionBar(rootView);
    }
}
