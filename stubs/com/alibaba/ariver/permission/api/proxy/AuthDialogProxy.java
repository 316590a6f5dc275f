// Stand-in for the mini-app permission module's dialog provider (com.alibaba.ariver.permission.api.proxy.AuthDialogProxy).
package com.alibaba.ariver.permission.api.proxy;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.alibaba.ariver.kernel.common.Proxiable;

import app.authorize.AuthDialog;
import app.authorize.ButtonDialog;
import app.authorize.PermissionDialog;

public interface AuthDialogProxy extends Proxiable {
    AuthDialog getOpenAuthDialog(Context context);

    ButtonDialog getAuthNoticeDialog(Context context);

    PermissionDialog getLocalPermissionDialog(Context context);

    void showErrorTipDialog(Context context, String title, String message);

    void showErrorTipDialog(Context context, String title, String message, DialogInterface.OnCancelListener onCancelListener,
                            DialogInterface.OnClickListener onClickListener, View.OnClickListener viewClickListener);
}
