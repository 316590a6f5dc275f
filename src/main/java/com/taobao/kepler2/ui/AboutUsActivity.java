/*
 * Runs the about screen and the app-update flow. Most rows open intro, policy or web pages, and
 * the two checklist rows first require login. On setup, the update config is read into
 * appUpdateBean, the version label and red dot are set, and the listeners are wired. An update
 * download passes a storage-permission gate. If permission is granted, startDownloadApp starts
 * DownloadService directly on Wi-Fi, or after a confirmation dialog on other networks. If it is
 * denied, an explanation dialog is shown, or a settings dialog once the system no longer offers a
 * rationale. Returns from the settings screens come back through onActivityResult, which resumes
 * the download or calls downAndInstall.
 */
package com.taobao.kepler2.ui;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.taobao.kepler.R;
import com.taobao.kepler.databinding.ActivityAboutUsBinding;
import com.taobao.kepler.ui.activity.IntroActivity;
import com.taobao.kepler.ui.view.dialog.TBMaterialDialog;
import com.taobao.kepler.ui.view.dialog.Theme;
import com.taobao.kepler.update.DownloadService;
import com.taobao.kepler.update.UpdateActionHelper;
import com.taobao.kepler.utils.AppProcessUtils;
import com.taobao.kepler.utils.DeviceInfoUtils;
import com.taobao.kepler2.common.base.BaseActivity;
import com.taobao.kepler2.common.util.AppUpdateUtil;
import com.taobao.kepler2.common.util.NavigationUtil;
import com.taobao.kepler2.common.util.ToastUtils;

import dialogs.RechargeDialogs;

import app.listener.ViewClickListener;

import updater.AppUpdater;

import com.taobao.kepler2.common.orange.OrangeManager;

import account.AccountManager;

import com.taobao.kepler2.common.orange.bean.AppUpgradeConfig;

public class AboutUsActivity extends BaseActivity<ActivityAboutUsBinding> {
    // 相关权限信息
    private static final String[] PERMISSIONS_KEPLER = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    /**
     * Used as the request code both for the runtime request in doExplain and for the app-details
     * settings screen. onActivityResult re-checks storage permission when a result comes back with
     * this code.
     */
    public static final int REQUEST_APP_SETTINGS = 123;

    /**
     * Kept so doExplain can tell whether an explanation dialog is already on screen.
     */
    private TBMaterialDialog tbMaterialDialog ;
    /**
     * Null until showAppUpdatePrompt fills it. startDownloadApp reads its appUrl and appVersion,
     * so it depends on initViewFinish having run first.
     */
    private AppUpgradeConfig appUpdateBean;
    /**
     * Result code for the unknown-sources settings screen. A RESULT_OK return with this code, or
     * one after which installs are allowed, goes on to downAndInstall.
     */
    public static final int INSTALL_PERMISS_CODE = 456;


    @Override
    public int setLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initViewFinish() {
        initData();
        setListener();
        // Runs after the listeners are set, and fills appUpdateBean, which the download path later
        // reads.
        showAppUpdatePrompt();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from the app-details screen, the download resumes only if every storage
        // permission is now granted. The result code is not checked, only the permission state.
        if (requestCode == REQUEST_APP_SETTINGS){
            if (checkSelfPermission()){
                //sdcard权限已开启，开始下载
                startDownloadApp(this);
            }
        }
        // For the unknown-sources screen, either RESULT_OK or installs now being allowed is
        // enough. The SDK check guards canRequestPackageInstalls, which exists only from API 26.
        if (requestCode == INSTALL_PERMISS_CODE && (resultCode == RESULT_OK
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && getPackageManager().canRequestPackageInstalls()))) {
            downAndInstall();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {

        // requestCode is not checked, so any permission result reaching this activity is read as
        // the storage request. On denial, the settings dialog appears only when no rationale would
        // be shown. If a rationale is still available, nothing further happens here.
        if (checkRequestPermissionsResult(grantResults)) {
            //sdcard权限已开启，用户选择了允许，开始下载
            startDownloadApp(this);
        } else {
            // 检测是否有权限被拒绝并选中 不再提示
            if (!shouldShowRequestPermissionRationale()){
                // 直接前往设置界面
                requestPermissionViaSettingScreen();
            }
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
    }

    /**
     * 监听事件
     */
    private void setListener() {
        mViewBinding.cellWelcomePage.setOnClickListener(new ViewClickListener() {
            @Override
            public void viewClick(View view) {
                IntroActivity.startThis(AboutUsActivity.this,true);
            }
        });
        mViewBinding.cellPrimacy.setOnClickListener(new ViewClickListener() {
            @Override
            public void viewClick(View view) {
                OrangeManager.getInstance().openPrimacyPolicySummary(AboutUsActivity.this);
            }
        });

        mViewBinding.cellUserAgreement.setOnClickListener(new ViewClickListener() {
            @Override
            public void viewClick(View view) {
                OrangeManager.getInstance().openUserAgreement(AboutUsActivity.this);
            }
        });

        mViewBinding.cellNewVersionIntro.setOnClickListener(new ViewClickListener() {
            @Override
            public void viewClick(View view) {
                NavigationUtil.openBaseWebView(
                        AboutUsActivity.this, "https://docs.example/release-notes", "新功能介绍");
            }
        });

        // The static flag is cleared along with the dot, so other readers of
        // AppUpdateUtil.updateShow see the prompt as dismissed.
        mViewBinding.cellCheckVersion.setOnClickListener(new ViewClickListener() {
            @Override
            public void viewClick(View view) {
                // 如果是红点进来的话,就关闭显示状态
                AppUpdateUtil.updateShow = false;
                mViewBinding.cellCheckVersion.showOval(false);
                // Goes straight to downAndInstall through AppUpdater, without the
                // storage-permission or network checks used by the dialog path.
                startUpdateInstall(AboutUsActivity.this);
            }
        });

        mViewBinding.cellPermissionManager.setOnClickListener(new ViewClickListener() {
            @Override
            public void viewClick(View view) {
                // 打开网页
                NavigationUtil.openBaseWebView(
                        AboutUsActivity.this, "https://privacy-center.example/index.html#/sysAuth",
                        getResources().getString(R.string.alimama_permission));
            }
        });

        mViewBinding.cellShareChecklist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user is sent to login and the page is not opened. They must tap
                // again after logging in.
                if(!AccountManager.isLogin()){
                    AccountManager.login();
                    return ;
                }
                // 打开网页
                NavigationUtil.openBaseWebView(
                        AboutUsActivity.this, "https://terms.example/share-checklist.html",
                        getResources().getString(R.string.alimama_share_checklist));
            }
        });
        mViewBinding.cellCollectionChecklist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!AccountManager.isLogin()){
                    AccountManager.login();
                    return ;
                }
                // 打开网页
                NavigationUtil.openBaseWebView(
                        AboutUsActivity.this, "https://privacy-center.example/index.html#/pinfolist/home",
                        getResources().getString(R.string.alimama_collection_checklist));
            }
        });
    }

    /**
     * Returns true only when the array length equals PERMISSIONS_KEPLER and every entry is
     * granted. A null array, or one of any other length (an empty one included), gives false.
     */
    private boolean checkRequestPermissionsResult(int[] grantResults) {

        // Example with one permission: {GRANTED} gives true, {DENIED} gives false, and {} gives
        // false because the lengths differ.
        boolean result = grantResults != null && PERMISSIONS_KEPLER != null && grantResults.length == PERMISSIONS_KEPLER.length;

        // The loop runs only when the length check passed, so result starts true there and turns
        // false at the first non-granted entry.
        if(grantResults != null && PERMISSIONS_KEPLER != null && grantResults.length == PERMISSIONS_KEPLER.length){
            for (int grantResult : grantResults) {
                result = result && (grantResult == PackageManager.PERMISSION_GRANTED);
            }
        }

        return result;
    }

    /**
     * Returns false at the first permission not granted, and true only when every one is granted.
     */
    private boolean checkSelfPermission() {

        boolean result = false;

        for (String s : PERMISSIONS_KEPLER) {
            if (!(ContextCompat.checkSelfPermission(this,s) == PackageManager.PERMISSION_GRANTED))
                return result;
        }

        return true;

    }

    /**
     * 判断是否需要向用户说明权限用途
     */
    private boolean shouldShowRequestPermissionRationale(){
        // True if the system would show a rationale for any one permission. False makes
        // onRequestPermissionsResult fall through to the settings dialog.
        boolean result = false;
        for (String s : PERMISSIONS_KEPLER) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,s)) {
                return true;
            }
        }
        return result;
    }

    /**
     *  说明为什么需要 存储权限
     */

    private void doExplain(){
        // Returns early if an explanation dialog is already on screen, so repeated calls do not
        // stack dialogs.
        if (tbMaterialDialog != null && tbMaterialDialog.isShowing()) {
            return;
        }
        // The dialog is not cancelable, so the user leaves it only through the grant button.
        tbMaterialDialog = new TBMaterialDialog.Builder(this)
                .theme(Theme.LIGHT)
                .cancelable(false)
                .customView(R.layout.permission_dialog_storage,false)
                .build();
        // 申请权限
        TextView permissionGrant = (TextView) tbMaterialDialog.findViewById(R.id.permission_grant);
        // Starts the runtime request with REQUEST_APP_SETTINGS, and its outcome arrives in
        // onRequestPermissionsResult.
        permissionGrant.setOnClickListener(v -> {
            ActivityCompat.requestPermissions(this, PERMISSIONS_KEPLER, REQUEST_APP_SETTINGS);
            tbMaterialDialog.dismiss();
        });
        tbMaterialDialog.show();
    }

    /**
     * 供外部调用的方法
     */

    // 权限是否开启
    public static boolean isStoragePermissionGranted(AboutUsActivity activity){
        // These static helpers forward to the given activity's private instance methods. The
        // update dialog's click handler uses them.
        return activity.checkSelfPermission();
    }
    // 显示解释弹窗
    public static void showExplainDialog(AboutUsActivity activity){
        activity.doExplain();
    }

    /**
     * 开始更新安装
     */
    public static void startUpdateInstall(AboutUsActivity activity){
        // Unlike startDownloadAppFor, this path makes no permission or network check.
        activity.downAndInstall();
    }

    /**
     * 直接执行内部下载任务
     */
    public static void startDownloadAppFor(AboutUsActivity activity,Context context){
        activity.startDownloadApp(context);
    }

    public static void startThis(Context context) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        // 非Activity上下文启动需要新任务栈
        if (context instanceof Application) {
            // A context that is an Application has no task to join, so it needs
            // FLAG_ACTIVITY_NEW_TASK. Other contexts start the activity without the flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 弹窗引导前往设置界面开启权限
     */
    public void requestPermissionViaSettingScreen() {
        // The positive button opens this app's details screen with REQUEST_APP_SETTINGS, so
        // onActivityResult can resume the download on return. The negative button only dismisses.
        new TBMaterialDialog.Builder(this)
                .negativeText(getResources().getString(R.string.permission_action_deny))
                .negativeColor(getColor(R.color.black))
                .positiveText(getResources().getString(R.string.permission_action_set))
                .positiveColor(getColor(R.color.black))
                .theme(Theme.LIGHT)
                .cancelable(false)
                .customView(R.layout.permission_dialog2,false)
                .onPositive((dialog, which) -> {
                    // 打开系统设置界面
                    Intent intentSetting = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                            Uri.parse("package:" + getPackageName()));
                    intentSetting.addCategory(Intent.CATEGORY_DEFAULT);
                    startActivityForResult(intentSetting,REQUEST_APP_SETTINGS);
                    dialog.dismiss();
                }).onNegative(((dialog, which) -> dialog.dismiss())).show().show();
    }

    public void setInstallPermissionAndInstall(){
        // Below API 26 downAndInstall runs directly. On 26 and later without the install grant,
        // the user is sent to the unknown-sources screen, and onActivityResult continues under
        // INSTALL_PERMISS_CODE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            boolean canInstall = getPackageManager().canRequestPackageInstalls();
            if(!canInstall){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    toInstallPermissionSettingIntent();
                }
            }else{
                downAndInstall();
            }
        }else{
            downAndInstall();
        }
    }



    /**
     * When isUpdateBy is false, every branch returns without a dialog. A config with an empty
     * appVersion shows nothing at all. A negative compareVersion of current against remote shows
     * the new-version dialog. Any other comparison result, or a null config, shows an "already
     * latest" notice.
     */
    public void showUpdateDialog(Context context, AppUpgradeConfig baseAppConfig, boolean isUpdateBy) {
        Context finalContext = context;
        if (baseAppConfig != null) {
            if (!TextUtils.isEmpty(baseAppConfig.appVersion)) {
                String appDesc = baseAppConfig.appDesc;
                String versionKeplerInfo = AppProcessUtils.trimAppVersion();

                if (UpdateActionHelper.compareVersion(versionKeplerInfo,baseAppConfig.appVersion) < 0) {

                    if (!isUpdateBy) {
                        return;
                    }
                    boolean showTopFirst = !TextUtils.isEmpty(appDesc);

                    // The server description is used when present, with each <br/> turned into a
                    // newline. Otherwise a fixed prompt is shown.
                    String subTitle = showTopFirst ? appDesc : "亲，有新版本了！立即下载体验更新吧！";
                    RechargeDialogs.showYesOrNoDialog(this,"发现新版本", subTitle.replaceAll("<br/>","\n"), "立即更新", "以后再说", new ViewClickListener() {
                        @Override
                        public void viewClick(View view) {
                            // The update button checks storage permission. If it is granted, the
                            // download starts; otherwise the explanation dialog asks for it.
                            if (isStoragePermissionGranted(AboutUsActivity.this)) {
                                startDownloadAppFor(AboutUsActivity.this, finalContext);
                            } else {
                                showExplainDialog(AboutUsActivity.this);
                            }
                        }
                    });
                } else {
                    if (!isUpdateBy) {
                        return;
                    }
                    RechargeDialogs.showHitDialog(this,"提示","已经是最新版本了","确认",null);
                }
            }
        } else {
            if (!isUpdateBy) {
                return;
            }
            RechargeDialogs.showHitDialog(this,"提示","已经是最新版本了","确认",null);
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.O)
    private void toInstallPermissionSettingIntent() {
        // Opens the unknown-sources page for this package. The result returns to onActivityResult
        // under INSTALL_PERMISS_CODE.
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, INSTALL_PERMISS_CODE);
    }


    // 弹窗询问是否需要流量下载
    private void notWifiNetwork2ndConfirm(View.OnClickListener listener){
        // The given listener is called only from the confirm button's callback.
        RechargeDialogs.showYesOrNoDialog(this,"温馨提示",
                "您当前处于非wifi网络环境，继续下载将会消耗您移动网络的流量，确认继续吗？","继续下载","取消下载", new ViewClickListener() {
                    @Override
                    public void viewClick(View view) {
                        listener.onClick(view);
                    }
                });
    }

    // 下载操作
    private void startDownloadApp(Context context){
        String networkType = DeviceInfoUtils.getNetWorkType(context);
         // 开启服务自动下载
        boolean isWifi = "wifi".equalsIgnoreCase(networkType);
        // Only a network type equal to "wifi", ignoring case, skips the confirmation. Any other
        // value, including null, goes through notWifiNetwork2ndConfirm.
        if (isWifi){
            startDownloadService(appUpdateBean.appUrl, appUpdateBean.appVersion);
            ToastUtils.showShortToast(AboutUsActivity.this, "正在后台下载");
        }else{
            // 再次确认
            notWifiNetwork2ndConfirm(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startDownloadService(appUpdateBean.appUrl, appUpdateBean.appVersion);
                    ToastUtils.showShortToast(AboutUsActivity.this, "正在后台下载");
                }
            });
        }
    }

    // 开启服务下载
    private void startDownloadService(String url,String version){
        // Passes url, version and isSlient=false as extras. The key names must match what
        // DownloadService reads.
        Intent downloadService = new Intent(this, DownloadService.class);
        downloadService.putExtra("url", url);
        downloadService.putExtra("version",version);
        downloadService.putExtra("isSlient",false);
        startService(downloadService);
    }

    /**
     * 直接判断是否有升级 有升级会有小红点显示
     */
    private void showAppUpdatePrompt() {
        // 获取AppUpgradeConfig
        appUpdateBean = OrangeManager.getInstance().getAppUpgradeConfig();
        // The trimmed version is shown in the row through a formatted string resource. The same
        // value is passed to the update comparison, whose updateShow flag then drives the red dot.
        String keplerInfo = AppProcessUtils.trimAppVersion();
        String versionKeplerInfo = getString(R.string.alimama_real_version,keplerInfo);
        mViewBinding.cellCheckVersion.setDesc(versionKeplerInfo);
        // 比较版本
        AppUpdateUtil.showAppUpdatePrompt(keplerInfo,appUpdateBean);
        // 是否需要显示小红点
        mViewBinding.cellCheckVersion.showOval(AppUpdateUtil.updateShow);
    }

    private void downAndInstall(){
        // Hands off to AppUpdater with both flags false.
        AppUpdater.getInstance().startUpdate(false,false);
    }


}
