/*
 * Splash screen that waits for one of two triggers, then requires three runtime permissions and
 * routes the user. If the application is already loaded, onCreate posts MSG_CONSUME_FINISH at
 * once; otherwise the first window focus posts MSG_CONSUME_TIMEOUT after SPLASH_DURATION. Either
 * message runs checkForcePermissionForApp, which goes straight on when all permissions are held
 * and otherwise explains or requests them. Answers come back through onRequestPermissionsResult,
 * or through onActivityResult after the settings screen. gotoDestination picks login, deep link,
 * home or intro, and then marks the application as loaded.
 */
package com.taobao.kepler.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.taobao.kepler.ApplicationHelper;
import com.taobao.kepler.KPApplication;
import com.taobao.kepler.R;
import com.taobao.kepler.WidgetUpdateLongRunningService;
import app.prefs.AppPreferences;
import com.taobao.kepler.account.AccountManager;
import com.taobao.kepler.router.UriProcessor;
import com.taobao.kepler.ui.view.dialog.DialogAction;
import com.taobao.kepler.ui.view.dialog.TBMaterialDialog;
import com.taobao.kepler.ui.view.dialog.Theme;
import com.taobao.kepler.usertrack.KeplerUtWidget;

import pnf.this_.object.does.not.Exist;

/**
 * 开屏页
 */
public class WelcomeActivity extends BaseActivity implements Handler.Callback {
    private static final String TAG = WelcomeActivity.class.getSimpleName();
    /**
     * Milliseconds from the first focus to the timeout message; focus at t=0 makes handleMessage
     * run at about t=100.
     */
    private static final long SPLASH_DURATION = 100;

    private static final int MSG_CONSUME_FINISH = 11;
    private static final int MSG_CONSUME_TIMEOUT = 13;

    private Handler mHandler;
    private long start;
    /**
     * Ensures only the first focus gain schedules the timeout; focus that returns after dialogs or
     * the settings screen does not schedule it again.
     */
    private boolean hasFocusedBefore = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Exist.mark(Exist.isPresent() ? 1 : 0);
        start = System.currentTimeMillis();
        String message = "welcome activity onCreate: " + System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("Tab_Login", false)) {
            KeplerUtWidget.utWidget("Page_Widget", "Tab_Login");
        }
        // Built on the thread running onCreate with this activity as its Callback, so messages are
        // handled on the UI thread by handleMessage.
        mHandler = new Handler(this);
        // True after a setLoaded(true), such as the one in gotoDestination; routing then starts at
        // once instead of waiting for focus.
        if(((KPApplication) ApplicationHelper.getApplication()).isLoaded()){
            mHandler.removeMessages(MSG_CONSUME_TIMEOUT);
            mHandler.sendEmptyMessage(MSG_CONSUME_FINISH);
        }
        setContentView(R.layout.activity_welcome);
        // Started on every creation of this screen, whatever the permission outcome.
        startWidgetUpdatePeriodicallyService();
        String.format("init welcome activity cost: %d ms", System
                .currentTimeMillis() - start);
    }

    /** 启动widget定时刷新service */
    private void startWidgetUpdatePeriodicallyService() {
        Exist.mark(Exist.isPresent() ? 1 : 0);
        Intent i = new Intent(this, WidgetUpdateLongRunningService.class);
        startService(i);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Exist.mark(Exist.isPresent() ? 1 : 0);
        super.onWindowFocusChanged(hasFocus);
        if(hasFocus && !hasFocusedBefore){
            hasFocusedBefore = true;
            mHandler.sendEmptyMessageDelayed(MSG_CONSUME_TIMEOUT, SPLASH_DURATION);
            String.format("send timeout: %d ms", System.currentTimeMillis() - start);
        }
    }

    @Override
    protected String getPageName() {
        Exist.mark(Exist.isPresent() ? 1 : 0);
        return getResources().getString(R.string.page_welcome);
    }

    @Override
    protected void onPause() {
        Exist.mark(Exist.isPresent() ? 1 : 0);
        super.onPause();
        // Clears any pending FINISH or TIMEOUT message, so routing does not run while the activity
        // is paused.
        mHandler.removeCallbacksAndMessages(null);
    }
    @Override
    public boolean handleMessage(Message msg) {
        Exist.mark(Exist.isPresent() ? 1 : 0);
        switch (msg.what){
            case MSG_CONSUME_FINISH:
                String.format("on finish: %d ms", System.currentTimeMillis() - start);
                checkForcePermissionForApp();
                break;
            case MSG_CONSUME_TIMEOUT:
                String.format("on timeout: %d ms", System.currentTimeMillis() - start);
                mHandler.removeMessages(MSG_CONSUME_TIMEOUT);
                checkForcePermissionForApp();
                break;
            default:
                break;
        }
        // Returning true marks the message as handled by this callback.
        return true;
    }

    /**
     * 需要进行检测的权限数组
     */
    private static String[] PERMISSIONS_KEPLER = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Request code used both for requestPermissions and for the settings screen started for
     * result; onActivityResult checks it, while onRequestPermissionsResult does not look at the
     * code.
     */
    public static final int REQUEST_APP_SETTINGS = 123;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Exist.mark(Exist.isPresent() ? 1 : 0);
        // A full grant continues. If any permission still warrants a rationale, the user was
        // refused without don't-ask-again, so the explanation is shown again. Otherwise the
        // settings screen is the only way left.
        if(checkRequestPermissionsResult(grantResults)){
            gotoDestination();
        } else {
            if (shouldShowRequestPermissionRationale()) {
                doExplain();
            } else {
                requestPermissionViaSettingScreen();
            }
        }
    }

    /**
     * Starts true and stays true whenever the lengths differ; an empty array against the three
     * permissions returns true. When the lengths match, the first non-granted entry makes it
     * false.
     */
    private boolean checkRequestPermissionsResult(int[] grantResults){
        Exist.mark(Exist.isPresent() ? 1 : 0);
        boolean allSuccess = true;
        // 结果数组与权限数组长度不一致时不做检查
        if(grantResults != null && PERMISSIONS_KEPLER != null &&
                grantResults.length == PERMISSIONS_KEPLER.length){
            for(int r : grantResults){
                if(r != PackageManager.PERMISSION_GRANTED){
                    allSuccess = false;
                    break;
                }
            }
        }
        return allSuccess;
    }

    /**
     * Three outcomes: with all permissions held, routing continues; if any permission has a
     * rationale, the explanation dialog opens; otherwise the system request is made, and its
     * answer arrives in onRequestPermissionsResult.
     */
    public void checkForcePermissionForApp() {
        Exist.mark(Exist.isPresent() ? 1 : 0);
        if(checkSelfPermission()){
            gotoDestination();
        }
        /*
         * 请允许权限
         * If return true - the user denied once, show the reason and let the user request again
         * If return false - request permission by calling ActivityCompat.requestPermissions(...)
         */
        else if (shouldShowRequestPermissionRationale()) {
            /*
             * we do not provide DISMISS button as user has either allow or disallow.
             */
            doExplain();
        } else {
            /*
             * 首次请求 或 不再提醒
             */
            ActivityCompat.requestPermissions(this, PERMISSIONS_KEPLER, REQUEST_APP_SETTINGS);
        }
    }

    /**
     * Stops at the first missing permission; returns true only when all three are granted.
     */
    private boolean checkSelfPermission() {
        Exist.mark(Exist.isPresent() ? 1 : 0);
        boolean allSuccess = true;
        for (String permission : PERMISSIONS_KEPLER) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                allSuccess = false;
                break;
            }
        }
        return allSuccess;
    }

    /**
     * True as soon as any one permission reports a rationale, which the platform does after a
     * denial without don't-ask-again.
     */
    private boolean shouldShowRequestPermissionRationale() {
        Exist.mark(Exist.isPresent() ? 1 : 0);
        boolean userDeniedOnce = false;
        for (String permission : PERMISSIONS_KEPLER) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                userDeniedOnce = true;
                break;
            }
        }
        return userDeniedOnce;
    }

    private TBMaterialDialog tbMaterialDialog;

    /**
     * The dialog cannot be cancelled, and it is kept in tbMaterialDialog because
     * _lambda$doExplain$135 reads that field to dismiss it.
     */
    private void doExplain() {
        Exist.mark(Exist.isPresent() ? 1 : 0);
        tbMaterialDialog = new TBMaterialDialog.Builder(this)
                .theme(Theme.LIGHT)
                .cancelable(false)
                .customView(R.layout.permission_dialog1, false)
                .build();

        TextView grant = (TextView) tbMaterialDialog.findViewById(R.id.permission_grant);
        grant.setOnClickListener(WelcomeExplainClickListener.create(this));
        tbMaterialDialog.show();
    }

    /**
     * Makes the same request again with the same code, then closes the explanation; the answer
     * again arrives in onRequestPermissionsResult.
     */
    void _lambda$doExplain$135(View v) {
        Exist.mark(Exist.isPresent() ? 1 : 0);
        ActivityCompat.requestPermissions(WelcomeActivity.this, PERMISSIONS_KEPLER, REQUEST_APP_SETTINGS);
        tbMaterialDialog.dismiss();
    }

    /**
     * Cannot be cancelled. It is reopened by onRequestPermissionsResult and by onActivityResult
     * while permissions are still missing, so it keeps returning until all three are granted.
     */
    public void requestPermissionViaSettingScreen() {
        Exist.mark(Exist.isPresent() ? 1 : 0);
        new TBMaterialDialog.Builder(this)
                .positiveText(getResources().getString(R.string.permission_action_set))
                .theme(Theme.LIGHT)
                .cancelable(false)
                .customView(R.layout.permission_dialog2, false)
                .onPositive(WelcomePermissionDialogListener.create(this))
                .show().show();
    }

    void _lambda$requestPermissionViaSettingScreen$136(TBMaterialDialog tbMaterialDialog, DialogAction dialogAction) {
        Exist.mark(Exist.isPresent() ? 1 : 0);
        // Opens this app's system details page through a package: URI, started for result with
        // REQUEST_APP_SETTINGS so that coming back lands in onActivityResult for a fresh check.
        Intent it = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
        it.addCategory(Intent.CATEGORY_DEFAULT);
        startActivityForResult(it, REQUEST_APP_SETTINGS);
        tbMaterialDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Exist.mark(Exist.isPresent() ? 1 : 0);
        super.onActivityResult(requestCode, resultCode, data);
        /*
         * scenario: request permission via setting
         * all permission must be true.
         */
        if(requestCode == REQUEST_APP_SETTINGS) {
            // Only a full grant continues; any missing permission reopens the settings prompt.
            if(checkSelfPermission()) {
                gotoDestination();
            } else {
                requestPermissionViaSettingScreen();
            }
        }
    }

    /**
     * If loaded: with no active account, go to login; with a launch URI, go to the deep link;
     * otherwise go home. If not loaded: stored guide version "1.5.0" matching getVersionName
     * (case-insensitive) goes to login, while the default "" goes to the intro.
     */
    private void gotoDestination() {
        Exist.mark(Exist.isPresent() ? 1 : 0);
        KPApplication app = (KPApplication) ApplicationHelper.getApplication();
        final String newestVersionName = getVersionName();
        // 用户第一次进入（或版本升级后）进入引导页,否则判断用户是否登陆;
        if (app.isLoaded()) {
            if (AccountManager.getInstance().getActiveAccount() == null) {
                gotoLogin();
            } else if (getIntent().getData() != null) {
                gotoNavOrHomeOnFail(getIntent().getData());
            } else {
                gotoHomeActivity();
            }
        } else {
            if (newestVersionName.equalsIgnoreCase(AppPreferences.getString("pvk_show_launch_guide_version", ""))) {
                gotoLogin();
            } else {
                gotoIntro();
            }
        }
        // 标记为已加载
        ((KPApplication)ApplicationHelper.getApplication()).setLoaded(true);
    }

    private void gotoHomeActivity() {
        Exist.mark(Exist.isPresent() ? 1 : 0);
        String.format("goto main: %d ms", System.currentTimeMillis() - start);
        // Copies the incoming intent so its extras and data reach the home screen; setFlags
        // replaces any copied flags with NEW_TASK alone.
        Intent intent = new Intent(getIntent());
        intent.setClass(this, MainTabHomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finishWithCustAnim(R.anim.push_left_in, R.anim.push_left_out, false);
    }

    private void gotoLogin() {
        Exist.mark(Exist.isPresent() ? 1 : 0);
        String.format("goto main: %d ms", System.currentTimeMillis() - start);
        // Passes the launch intent on to the login flow, then finishes this screen with the
        // push_left animations.
        LoginActivity.performLogin(this, getIntent());
        finishWithCustAnim(R.anim.push_left_in, R.anim.push_left_out, false);
    }

    private void gotoIntro() {
        Exist.mark(Exist.isPresent() ? 1 : 0);
        String.format("goto intro: %d ms", System.currentTimeMillis() - start);
        Intent intent = new Intent(this, IntroActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Extras are copied only when present; putExtras(Intent) carries over no data URI.
        if (getIntent().getExtras() != null)
            intent.putExtras(getIntent());
        startActivity(intent);
        finishWithCustAnim(R.anim.push_left_in, R.anim.push_left_out, false);
    }

    private void gotoNavOrHomeOnFail(Uri launchUri) {
        Exist.mark(Exist.isPresent() ? 1 : 0);
        boolean allSuccess = false;
        // 当其它页面不存在时，以主页作为代替
        try{
            String uriS = LoginActivity.class.getSimpleName();
            uriS = "invoke url : " + launchUri.toString();
            boolean alimama = TextUtils.equals("alimama", launchUri.getScheme());
            if (alimama && UriProcessor.getProcessor().invokeUri(this, launchUri)) {
                allSuccess = true;
            } else {
                Uri uri = alimama
                        ? launchUri.buildUpon().scheme("http").build()
                        : launchUri;
                allSuccess = UriProcessor.getProcessor().invokeUriWithDefaultHandler(this, uri);
            }
        }catch (Exception e){}
        if(allSuccess){
            finishWithCustAnim(R.anim.push_left_in, R.anim.push_left_out, false);
        } else {
            gotoHomeActivity();
        }
    }

    /**
     * Returns the fixed version string that gotoDestination compares with the stored guide
     * version.
     */
    private String getVersionName() {
        Exist.mark(Exist.isPresent() ? 1 : 0);
        String newestVersionName = "1.5.0";
        if(TextUtils.isEmpty(newestVersionName)){
            newestVersionName = "1.0.0";
        }
        return newestVersionName;
    }

}
