/*
 * Starts an APK download in a background service once storage permission is held and, off wifi,
 * the user has confirmed. doUpdate first checks permission. If permission is held,
 * downloadOnWifiOrConfirm starts DownloadService at once on wifi, or shows a yes/no dialog whose
 * confirm callback starts it. If permission is missing, a non-cancelable dialog is shown whose
 * grant view asks the system for permission, and that branch ends there without starting the
 * download. Every path to the download goes through startDownloadService, which passes url and
 * version as intent extras.
 */
package com.taobao.kepler2.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.dialog.TBMaterialDialog;
import com.taobao.kepler.ui.view.dialog.Theme;
import com.taobao.kepler.update.DownloadService;
import com.taobao.kepler.utils.DeviceInfoUtils;

import app.listener.ViewClickListener;
import dialogs.RechargeDialogs;

public class ApkDownloadUtil {
    public static void doUpdate(Context context, String url, String version) {
        // 首先查看storage权限，如果没有产看，申请

        if (checkSelfPermission(context)) {
            //如果已经有的话
            downloadOnWifiOrConfirm(context, url, version);
        } else {
            //没有权限的话，申请一下

            showStoragePermissionDialog(context);
        }

    }

    public static final String[] storagePermissions = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * 判断是否已获得全部存储权限
     */
    public static boolean checkSelfPermission(Context context) {
        // Returns false at the first permission that is not granted; the array holds only
        // WRITE_EXTERNAL_STORAGE, so this is a single check.
        for (int i = 0; i < storagePermissions.length; i++) {
            String permission = storagePermissions[i];
            if (ContextCompat.checkSelfPermission(context, permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;

    }

    public static void showStoragePermissionDialog(Context context) {
        // cancelable(false) stops back press and outside taps from closing the dialog, so the
        // grant view is the way out.
        final TBMaterialDialog permissionDialog = new TBMaterialDialog.Builder(context)
                .theme(Theme.LIGHT)
                .cancelable(false)
                .customView(R.layout.permission_dialog_storage, false)
                .build();

        // permission_grant must exist in permission_dialog_storage, or setOnClickListener throws
        // on a null view.
        final TextView grantView = (TextView) permissionDialog.findViewById(R.id.permission_grant);
        grantView.setOnClickListener(view -> onStoragePermissionGranted(context, permissionDialog, view));
        permissionDialog.show();
    }

    /**
     * 申请存储权限并关闭弹窗
     */
    public static void onStoragePermissionGranted(Context context, TBMaterialDialog permissionDialog, View view) {
        // The context must be an Activity or the cast throws; 123 is the request code the activity
        // receives with the user's answer, and the dialog is closed only after the request is
        // sent.
        ActivityCompat.requestPermissions((Activity) context, storagePermissions, 123);
        permissionDialog.dismiss();
    }

    public static void downloadOnWifiOrConfirm(Context context, String url, String version) {
        String netType = DeviceInfoUtils.getNetWorkType(context);
        // The network type is compared ignoring case; any other value, null included, leads to the
        // confirmation dialog instead of a direct download.
        if ("wifi".equalsIgnoreCase(netType)) {
            //如果是wifi的话，直接下载
            startDownloadService(context, url, version);
            ToastUtils.showShortToast(context, "正在后台下载");
        } else {
            // The lambda puts off the download until the dialog's callback fires; the clicked view
            // is not used.
            showMobileNetworkDialog(context, view -> startBackgroundDownloadFromDialog(context, url, version, view));
        }
    }

    public static void startBackgroundDownloadFromDialog(Context context, String url, String version, View view) {
        //继续下载
        startDownloadService(context, url, version);
        ToastUtils.showShortToast(context, "正在后台下载");
    }

    public static void showMobileNetworkDialog(Context context, View.OnClickListener listener) {
        RechargeDialogs.showYesOrNoDialog(
                context,
                "温馨提示",
                "您当前处于非wifi网络环境，继续下载将会消耗您移动网络的流量，确认继续吗？",
                "继续下载",
                "取消下载",
                new ViewClickListener() {
                    @Override
                    public void viewClick(View view) {
                        // Adapts the dialog's ViewClickListener to the plain OnClickListener
                        // passed in, so callers need not depend on the dialog's listener type.
                        listener.onClick(view);
                    }
                });
    }


    public static void startDownloadService(Context context, String url, String version) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("url", url);
        intent.putExtra("version", version);
        // The extra keys url, version and isSlient must match the names DownloadService reads;
        // false asks for a non-silent download.
        intent.putExtra("isSlient", false);
        context.startService(intent);
    }
}
