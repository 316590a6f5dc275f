/*
 * Variant of the account selection screen that hides its own content and shows only a progress
 * dialog while the inherited logic runs. The content stays invisible until one of the three
 * overridden error callbacks calls showError. showError reveals the content and dismisses the
 * dialog. If the dialog is cancelled before that point, the activity finishes. After that point,
 * cancelling only closes the dialog and leaves the error view on screen.
 */
package com.taobao.kepler.login.ui.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.kepler.common.AppResources;
import com.taobao.kepler.ui.view.CircularProgress;
import com.taobao.kepler.utils.SysUtils;

public class SwitchShopActivity extends ProductAccountSelActivity {

    private Dialog mDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ViewGroup) findViewById(android.R.id.content)).setVisibility(View.INVISIBLE);
        SysUtils.smartTintManager(this,Color.TRANSPARENT);
        // Zero animation ids here and in onPause suppress the enter and exit transitions, so only
        // the dialog seems to appear.
        overridePendingTransition(0,0);

        mDialog = new Dialog(this, AppResources.Style.TBDialog);
        mDialog.setContentView(AppResources.LayoutRes2.progress_dialog_layout);
        ((CircularProgress) mDialog.findViewById(AppResources.IdRes.progress_dialog_view)).setProgressText("请稍后...");
        mDialog.setCanceledOnTouchOutside(false);
        // Back still cancels the dialog, which triggers the listener below, but touches outside it
        // are ignored.
        mDialog.setCancelable(true);
        mDialog.show();
        mDialog.setOnCancelListener(dialog -> {
            //如果未成功展示发生错误展示的view,那么点取消按钮则直接退出activity.
            if (findViewById(android.R.id.content).getVisibility() != View.VISIBLE) {
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        overridePendingTransition(0, 0);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog if it is still showing, so it does not outlive the activity's
        // window.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void showRetryReloginErr(String title, String content) {
        super.showRetryReloginErr(title, content);
        // Runs after the parent has filled in the error views, so they are already populated when
        // the content becomes visible.
        showError();
    }

    @Override
    protected void showReloginErr(String title, String content) {
        super.showReloginErr(title, content);
        showError();
    }

    @Override
    protected void showAutoSelErr() {
        super.showAutoSelErr();
        showError();
    }

    private void showError() {
        ((ViewGroup) findViewById(android.R.id.content)).setVisibility(View.VISIBLE);
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
