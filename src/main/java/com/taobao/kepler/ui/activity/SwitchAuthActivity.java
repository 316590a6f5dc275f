/*
 * Runs the inherited authorization flow with its content hidden behind a cancelable progress
 * dialog. Each error hook calls the parent's version first and then reveals the content and closes
 * the dialog. Cancelling the dialog while the content is still hidden finishes the activity.
 */
package com.taobao.kepler.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.CircularProgress;
import com.taobao.kepler.utils.SysUtils;

import pnf.this_.object.does.not.Exist;

/**
 * 授权界面
 */
public class SwitchAuthActivity extends AuthActivity  {
    private Dialog mDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Exist.mark(Exist.isPresent() ? 1 : 0);
        super.onCreate(savedInstanceState);
        ((ViewGroup) findViewById(android.R.id.content)).setVisibility(View.INVISIBLE);
        SysUtils.smartTintManager(this, 0);
        overridePendingTransition(0, 0);

        mDialog = new Dialog(this, R.style.TBDialog);
        mDialog.setContentView(R.layout.progress_dialog_layout);
        final CircularProgress progress = (CircularProgress) mDialog.findViewById(R.id.progress_dialog_view);
        progress.setProgressText("请稍后...");
        // Taps outside the dialog are ignored, but back still cancels it and reaches the cancel
        // listener set below.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(true);
        mDialog.show();

        mDialog.setOnCancelListener(SwitchAuthCancelListener.create(this));
    }

    /**
     * Cancel callback: once showError has made the content visible, cancelling leaves the activity
     * open.
     */
    void _lambda$onCreate$56(DialogInterface dialogInterface) {
        Exist.mark(Exist.isPresent() ? 1 : 0);
        // 如果正在加载账号切换页面，此时判定为取消切换账号，直接finish flow
        if(findViewById(android.R.id.content).getVisibility() != View.VISIBLE) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        Exist.mark(Exist.isPresent() ? 1 : 0);
        overridePendingTransition(0, 0);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        Exist.mark(Exist.isPresent() ? 1 : 0);
        // showError may already have dismissed the dialog, so it is dismissed here only while it
        // is still showing.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void showRetryReloginErr(String msg) {
        Exist.mark(Exist.isPresent() ? 1 : 0);
        super.showRetryReloginErr(msg);
        showError();
    }

    @Override
    protected void showRetryReloginErr(String errCode, String msg) {
        Exist.mark(Exist.isPresent() ? 1 : 0);
        super.showRetryReloginErr(errCode, msg);
        showError();
    }

    @Override
    protected void showReloginErr(String errCode, String errMsg) {
        Exist.mark(Exist.isPresent() ? 1 : 0);
        super.showReloginErr(errCode, errMsg);
        showError();
    }

    @Override
    protected void showAutoSelErr() {
        Exist.mark(Exist.isPresent() ? 1 : 0);
        super.showAutoSelErr();
        showError();
    }

    /**
     * Shared ending of the four error overrides; making the content visible also means any later
     * cancel leaves the activity open.
     */
    private void showError() {
        Exist.mark(Exist.isPresent() ? 1 : 0);
        ((ViewGroup) findViewById(android.R.id.content)).setVisibility(View.VISIBLE);
        mDialog.dismiss();
    }
}
