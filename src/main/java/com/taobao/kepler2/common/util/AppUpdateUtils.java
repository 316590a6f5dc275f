/*
 * Starts an APK download for an app upgrade once storage write permission and the network type
 * allow it. doUpdate checks permission with checkSelfPermission. When permission is granted,
 * startDownloadApp starts DownloadService at once on Wi-Fi, or only after a yes/no confirmation
 * dialog on other networks, and shows a short toast in both cases. When permission is missing,
 * doExplain shows a dialog that requests it. This class does not resume the download after the
 * grant, so doUpdate has to be called again.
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

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.dialog.TBMaterialDialog;
import com.taobao.kepler.ui.view.dialog.Theme;
import com.taobao.kepler.update.DownloadService;
import com.taobao.kepler.utils.DeviceUtil;
import app.listener.ViewClickListener;
import com.taobao.kepler2.ui.widget.Dialoghelper;

public class AppUpdateUtils {

    //需要的手机权限
    private static final String[] PERMISSIONS_KEPLER = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * 开始升级
     * @param context
     * @param downloadUrl
     * @param appversion
     */
    public static void doUpdate(Context context,String downloadUrl,String appversion){
        //检查有无存储权限
        if(checkSelfPermission(context)){
            startDownloadApp(context,downloadUrl,appversion);
        }else{
            //弹出dialog框，询问手机是否可以开启存储
            doExplain(context);
        }
    }

    /*检测权限*/
    public static boolean checkSelfPermission(Context context){
        // The flag starts as true and turns false at the first permission not granted, so the
        // result is true only when every entry of PERMISSIONS_KEPLER is granted.
        boolean needPermission = true;
        //有个没有，则需要询问Permission
        for(String permission : PERMISSIONS_KEPLER){
            if(ActivityCompat.checkSelfPermission(context,permission) != PackageManager.PERMISSION_GRANTED){
                needPermission = false;
                break;
            }
        }
        return needPermission;
    }

    /**
     * 弹窗说明并申请存储权限
     * @param context
     */
    private static void doExplain(final Context context){
        TBMaterialDialog dialog = new TBMaterialDialog.Builder(context)
                .theme(Theme.LIGHT)
                .cancelable(false)
                .customView(R.layout.permission_dialog_storage, false)
                .build();
        TextView view = (TextView)dialog.findViewById(R.id.permission_grant);
        view.setOnClickListener(grantView -> {
            // context must be an Activity here, or the cast throws ClassCastException; 123 is the
            // request code that comes back with the permission result.
            ActivityCompat.requestPermissions((Activity)context,PERMISSIONS_KEPLER, 123);
            dialog.dismiss();
        });
        dialog.show();
    }


    private static void startDownloadApp(Context context,String downloadUrl,String appVersion) {
        //检查当前网络是否是Wifi
        if("wifi".equalsIgnoreCase(DeviceUtil.getNetWorkType(context))){
            startDownloadService(context,downloadUrl,appVersion);
            ToastUtil.showShortToast(context,"正在后台下载");
        }else {
            // The same start-and-toast steps are wrapped in a listener, and they run only when the
            // confirmation dialog invokes it.
            notWifiNetwork2ndConfirm(context, view -> {
                startDownloadService(context,downloadUrl,appVersion);
                ToastUtil.showShortToast(context,"正在后台下载");
            });
        }
    }

    /**
     * 非WiFI环境，进行2次确认
     * @param context
     * @param confirmListener
     */
    private static void notWifiNetwork2ndConfirm(final Context context,final View.OnClickListener confirmListener){
        Dialoghelper.showYesOrNoDialog(context, "温馨提示", "您当前处于非wifi网络环境，继续下载将会消耗您移动网络的流量，确认继续吗？",
                "继续下载", "取消下载", new ViewClickListener() {
                    @Override
                    public void viewClick(View v) {
                        confirmListener.onClick(v);
                    }
                });
    }
    /**
     * 启动下载服务
     * @param context
     * @param downloadUrl
     * @param appVersion
     */
    private static void startDownloadService(Context context,String downloadUrl,String appVersion){
        Intent intent = new Intent(context,DownloadService.class);
        intent.putExtra("url",downloadUrl);
        intent.putExtra("version",appVersion);
        intent.putExtra("isSlient",false);
        context.startService(intent);
    }



}
