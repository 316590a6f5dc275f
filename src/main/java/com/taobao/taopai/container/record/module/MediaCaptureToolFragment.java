/*
 * A DialogFragment base for record-screen tools bound to a RecordModule, with a loading overlay
 * and abstract onStateUpdated and onComplete hooks that every subclass must implement. complete
 * forwards to onComplete. useAsDialog, read in onCreate, decides how the fragment appears and how
 * finish removes it. getFragmentTag returns null unless a subclass overrides it.
 */
package com.taobao.taopai.container.record.module;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.taobao.taopai.business.StringIds;
import com.taobao.taopai.business.view.share.LoadingView;

import join.JoinTask;

import recordmodule.RecordModule;

public abstract class MediaCaptureToolFragment<T extends RecordModule> extends DialogFragment {

    public T module;
    public LoadingView loadingView;

    public final void showProgress() {
        showProgress(StringIds.drabelor_recorder_loading);
    }

    /**
     * Creates the overlay on the first call and reuses it after that; the text is replaced only
     * when the string resource resolves to non-empty text.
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
     * Any Throwable from dismiss is swallowed, and the call is a no-op if no overlay was ever
     * created.
     */
    public final void dismissProgress() {
        if (loadingView != null) {
            try {
                loadingView.dismiss();
            } catch (Throwable throwable) {
            }
        }
    }

    /**
     * 处理来自recorder的状态更新
     */
    @Deprecated
    public abstract void onStateUpdated(String key, Object value);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setShowsDialog(useAsDialog());
    }

    public boolean useAsDialog() {
        return false;
    }

    public String getFragmentTag() {
        return null;
    }

    public void setModule(T module) {
        this.module = module;
    }

    @Deprecated
    public abstract void onComplete(JoinTask task);

    public final void complete(JoinTask task) {
        onComplete(task);
    }

    /**
     * A dialog fragment is dismissed; an embedded one is removed with a fresh transaction on its
     * fragment manager. Both paths depend on useAsDialog returning the same value it returned in
     * onCreate.
     */
    public final void finish() {
        if (useAsDialog()) {
            dismiss();
        } else {
            final FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.remove(this).commit();
        }
    }
}
