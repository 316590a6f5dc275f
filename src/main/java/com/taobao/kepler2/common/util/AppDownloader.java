/*
 * Handles downloading an app update. doUpdate first checks storage write permission. If the
 * permission is missing, it only shows a dialog that requests it, and no download begins on that
 * call. With permission, the network type decides the next step. On wifi the download service
 * starts at once with a toast. On any other network a yes/no warning dialog must be confirmed
 * first. Each path ends in startDownloadService, which sends an intent to DownloadService carrying
 * the URL and md5.
 */
package com.taobao.kepler2.common.util;

import android.Manifest;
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

public class AppDownloader {
    /**
     * checkSelfPermission requires every entry to be granted, and requestStoragePermission
     * requests the whole array at once.
     */
    public static final String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static void showPermissionDialog(final Context context) {
        TBMaterialDialog dialog = new TBMaterialDialog.Builder(context)
                .theme(Theme.LIGHT)
                .cancelable(false)
                .customView(R.layout.permission_dialog_storage, false)
                .build();
        // The grant button comes from the custom layout. The dialog is built non-cancelable, so it
        // cannot be dismissed by back press or outside touch. Tapping the button requests the
        // permissions and dismisses the dialog.
        TextView grant = dialog.findViewById(R.id.permission_grant);

        grant.setOnClickListener(v -> {
            requestStoragePermission(context, dialog, v);
        });

        dialog.show();
    }

    public static boolean checkSelfPermission(Context context) {
        for (String permission : storagePermissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    public static void requestStoragePermission(final Context context, TBMaterialDialog dialog, View v) {
        // The context must be an Activity or this cast throws. 123 is the request code the
        // activity receives in its permission result callback.
        ActivityCompat.requestPermissions(((Activity) context), storagePermissions, 123);
        dialog.dismiss();
    }

    public static void doUpdate(Context context, String url, String md5) {
        if (!checkSelfPermission(context)) {
            showPermissionDialog(context);
        } else {
            startDownloadChecked(context, url, md5);
        }
    }

    // 提示窗口弹出时点击确认按钮之后，立刻给出toast
    public static void startDownloadWithToast(Context context, String url, String md5, View v){
        startDownloadService(context, url, md5);
        ToastUtils.showShortToast(context, "正在后台下载");
    }

    // 非wifi情况 下载前需要再次确认
    public static void showWifiWarning(Context context, View.OnClickListener listener) {
        RechargeDialogs.showYesOrNoDialog(context, "温馨提示", "您当前处于非wifi网络环境，继续下载将会消耗您移动网络的流量，确认继续吗？", "继续下载", "取消下载", new ViewClickListener() {
            @Override
            public void viewClick(View v) {
                listener.onClick(v);
            }
        });
    }

    /**
     * The network type is compared to wifi ignoring case. Any other value, null included, leads to
     * the warning dialog instead of an immediate download.
     */
    public static void startDownloadChecked(final Context context, String url, String md5) {
        String netWorkType = DeviceInfoUtils.getNetWorkType(context);
        if ("wifi".equalsIgnoreCase(netWorkType)) {
            startDownloadService(context, url, md5);
            ToastUtils.showShortToast(context, "正在后台下载");
        } else {
            showWifiWarning(context, v -> {
                startDownloadWithToast(context, url, md5, v);
            });
        }
    }

    public static void startDownloadService(Context context, String url, String md5) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("url", url);
        intent.putExtra("version", md5);
        // The md5 argument is stored under the version key, not an md5 key. isSlient is always
        // false from this class.
        intent.putExtra("isSlient", false);
        context.startService(intent);
    }
}
