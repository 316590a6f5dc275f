/*
 * Supplies a title-bar action whose view is a full-width, 2dp-high indeterminate horizontal
 * progress bar. getView builds the bar, and showLoading and hideLoading only switch its visibility
 * between VISIBLE and GONE.
 */
package com.alibaba.triver.kit.widget.action;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import actions.LoadingAction2;
import app.utils.AppMonitorBasics;
import titlebar.Action;

/**
 * Thin loading bar under the title bar; hidden until showLoading.
 */
public class BottomLoadingAction extends Action implements LoadingAction2 {
    public ProgressBar progressBar;

    @Override
    public View getView(Context context) {
        // The bar is built on the first getView and reused after that, so a later call with
        // another context returns the same bar.
        if (progressBar == null) {
            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setIndeterminate(true);
            progressBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppMonitorBasics.dip2px(context, 2)));
            progressBar.setVisibility(View.GONE);
        }
        return progressBar;
    }

    @Override
    public void showLoading() {
        // Before getView has built the bar there is nothing to show, so the call does nothing.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
