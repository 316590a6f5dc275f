// Stand-in for the sign-in SDK's screen helper (com.ali.user.mobile.base.helper.ActivityUIHelper): alerts, toasts
// and a progress dialog on the given activity through the platform dialogs, run on its UI thread (callers may be on a worker).
package com.ali.user.mobile.base.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.Toast;

public class ActivityUIHelper {
    private final Activity mActivity;
    private AlertDialog mAlertDialog;
    private ProgressDialog mProgressDialog;

    public ActivityUIHelper(Activity activity) {
        mActivity = activity;
    }

    public void alert(String title, String message, String positiveText, DialogInterface.OnClickListener positiveListener,
                      String negativeText, DialogInterface.OnClickListener negativeListener) {
        if (mActivity.isFinishing()) {
            return;
        }
        dismissAlertDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity).setTitle(title).setMessage(message);
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, positiveListener);
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        mAlertDialog = builder.show();
    }

    public void alertList(String[] items, DialogInterface.OnClickListener listener, boolean cancelable) {
        if (mActivity.isFinishing()) {
            return;
        }
        dismissAlertDialog();
        mAlertDialog = new AlertDialog.Builder(mActivity).setItems(items, listener).setCancelable(cancelable).show();
    }

    public void toast(String msg, int duration) {
        mActivity.runOnUiThread(() -> Toast.makeText(mActivity, msg, duration).show());
    }

    public void showProgress(String msg) {
        mActivity.runOnUiThread(() -> {
            if (mActivity.isFinishing()) {
                return;
            }
            dismissProgressDialog();
            mProgressDialog = ProgressDialog.show(mActivity, null, msg, true, true);
        });
    }

    public void dismissProgressDialog() {
        mActivity.runOnUiThread(() -> {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            mProgressDialog = null;
        });
    }

    public void dismissAlertDialog() {
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
        mAlertDialog = null;
    }

    public void finish() {
        dismissProgressDialog();
        dismissAlertDialog();
    }
}
