/*
 * A DialogFragment base tied to a CustomizerModule that gives subclasses a loading overlay and
 * empty hooks to override. The final methods complete and stateUpdated pass straight to the
 * overridable onComplete and onStateUpdated, so subclasses change behaviour only through those
 * hooks. The enter and exit animations are read from the module, so setModule must run before any
 * animated transaction. Whether the fragment shows as a dialog is fixed in onCreate from
 * useAsDialog.
 */
package com.taobao.taopai.container.module.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.Animation;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;

import com.taobao.taopai.business.StringIds;
import com.taobao.taopai.business.view.share.LoadingView;

import join.JoinTask;

import app.customizer.CustomizerModule;

public class CustomFragment<T extends CustomizerModule> extends DialogFragment {

    public T module;
    /**
     * Created on the first showProgress call and reused after that; it stays null until then.
     */
    public LoadingView loadingView;

    public final void showProgress() {
        showProgress(StringIds.drabelor_recorder_loading);
    }

    /**
     * Shows the overlay first and sets the text only when the resolved string is non-empty, so an
     * empty resource leaves the overlay's current text in place.
     */
    public final void showProgress(@StringRes int id) {
        if (loadingView == null) {
            loadingView = new LoadingView(getContext());
        }
        loadingView.show();
        String message = getString(id);
        if (!TextUtils.isEmpty(message)) {
            loadingView.updateProgressText(message);
        }
    }

    /**
     * Does nothing if showProgress never ran; any Throwable from dismiss is swallowed, so this
     * call never throws.
     */
    public final void dismissProgress() {
        if (loadingView != null) {
            try {
                loadingView.dismiss();
            } catch (Throwable throwable) {
            }
        }
    }

    public void onStateUpdated(String key, Object value) {
    }

    public void onComplete(JoinTask task) {
    }

    public final void complete(JoinTask task) {
        onComplete(task);
    }

    public void rollback() {
    }

    public void commit() {
    }

    @Override
    public final Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Reads the module with no null check, so a fragment animated before setModule fails here.
        return enter ? module.getEnterAnimation() : module.getHideAnimation();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run in onCreate, before the view is shown, for the dialog-or-embedded choice to
        // take effect.
        setShowsDialog(useAsDialog());
    }

    public boolean useAsDialog() {
        return false;
    }

    public final void setModule(T module) {
        this.module = module;
    }

    public final T getModule() {
        return module;
    }

    /**
     * 处理来自recorder的状态更新
     */
    public final void stateUpdated(String key, Object value) {
        onStateUpdated(key, value);
    }
}
