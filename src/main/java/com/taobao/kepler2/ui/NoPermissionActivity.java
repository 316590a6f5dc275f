/*
 * Shows a blocking page for a login that lacks permission, with the message and buttons chosen by
 * an error code passed in through start(). The code travels in a static field rather than in the
 * intent, so start must set it before the activity is created. Leaving the page logs the user out
 * after recording the current user id and whether login should open next. The NOTIFY_LOGOUT
 * broadcast then opens the home route with those values and finishes this page.
 */
package com.taobao.kepler2.ui;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.taobao.kepler.R;
import com.taobao.kepler.databinding.ActivityNoPermissionBinding;
import com.taobao.kepler2.common.base.BaseActivity;
import logging2.LogUtils2;
import com.taobao.kepler2.common.util.NavigationUtil;

import java.util.HashMap;

import account.AccountManager;
import account.LoginReceiverRegistry;
import app.listener.ViewClickListener;

public class NoPermissionActivity extends BaseActivity<ActivityNoPermissionBinding> {

    /**
     * Static and shared by all instances: start() writes it and initViewFinish reads it. If the
     * activity is started another way, the last value set or the empty default is used, and an
     * unknown code leaves the layout's default visibility.
     */
    private static String errorCode = "";
    private LoginOutBroadcastReceiver loginOutBroadcastReceiver;
    /**
     * Both are set just before logout and read later by the receiver. deleteUserId is sent as
     * DELETE_USER_ID, and a true isOpenLogin adds OPEN_LOGIN=open.
     */
    private String deleteUserId = "";
    private boolean isOpenLogin = false;

    @Override
    public int setLayout() {
        return R.layout.activity_no_permission;
    }

    private void back() {
        // The id is read before logout is called, because the receiver forwards it only once the
        // logout broadcast arrives.
        deleteUserId = AccountManager.getLoginUserId();
        isOpenLogin = true;
        AccountManager.logout();
    }

    @Override
    public void initViewFinish() {
        loginOutBroadcastReceiver = new LoginOutBroadcastReceiver();
        LoginReceiverRegistry.registerLoginReceiver(this, loginOutBroadcastReceiver);

        String nick = AccountManager.getLoginUserNick();
        // A nick containing a colon hides the go-home button; an empty nick leaves its visibility
        // as the layout defines it.
        if (!TextUtils.isEmpty(nick)) {
            if (nick.contains(":")) {
                mViewBinding.btnGoHome.setVisibility(View.GONE);
            } else {
                mViewBinding.btnGoHome.setVisibility(View.VISIBLE);
            }
        }

        // Each known code sets the message text and picks which of the two panels shows. The
        // sub-user code and the no-shop code show the no-permission panel, and the cancelled-user
        // code shows the logout-user panel.
        switch (errorCode) {
            case "ISP_SERVICE_LOGOUT_SUBUSER":
                mViewBinding.tvMessage
                        .setText("因关联主账号已注销，当前帐号无法登录\n若需使用，请联系主张号先进行激活");
                mViewBinding.tvBlueMessage.setVisibility(View.GONE);
                mViewBinding.llNoPremission.setVisibility(View.VISIBLE);
                mViewBinding.llLogoutUser.setVisibility(View.GONE);
                break;
            case "FAIL_BIZ_PERMISSION":
                mViewBinding.tvMessage
                        .setText("您还未创建店铺哦，开通店铺才可进行广告推广");
                mViewBinding.tvBlueMessage.setVisibility(View.VISIBLE);
                mViewBinding.tvBlueMessage.setText("（可在淘宝首页-卖家中心进行开店操作）");

                mViewBinding.llNoPremission.setVisibility(View.VISIBLE);
                mViewBinding.llLogoutUser.setVisibility(View.GONE);
                break;
            case "ISP_SERVICE_LOGOUT_USER":
                mViewBinding.tvMessage
                        .setText("该账号已注销无法登录\n若需使用，请重新激活账号");
                mViewBinding.tvBlueMessage.setVisibility(View.GONE);
                mViewBinding.llNoPremission.setVisibility(View.GONE);
                mViewBinding.llLogoutUser.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        initClick();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoginReceiverRegistry.unregisterLoginReceiver(this, loginOutBroadcastReceiver);
    }

    public static void start(Context context, String errorCode) {
        LogUtils2.d("NoPermissionActivity", "start()" + errorCode);
        NoPermissionActivity.errorCode = errorCode;
        Intent intent = new Intent(context, NoPermissionActivity.class);
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key logs out and finishes without recording deleteUserId or isOpenLogin, and
        // the event still goes on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AccountManager.logout();
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initClick() {
        mViewBinding.setOnClick(new ViewClickListener() {
            @Override
            public void viewClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_go_home://返回主页
                        deleteUserId = AccountManager.getLoginUserId();
                        // Going home logs out without asking the home page to open login. The
                        // switch buttons and the toolbar back button use back(), which does ask.
                        isOpenLogin = false;
                        AccountManager.logout();
                        break;
                    case R.id.btn_go_activate://账号激活页面
                        NavigationUtil.openPage("/native/accountActivate");
                        break;

                    case R.id.btn_switch://切换店铺
                    case R.id.btn_logout_user_switch://切换店铺
                        back();
                        break;
                }
            }
        });
        mViewBinding.tbTop.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
    }

    public class LoginOutBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();

            LogUtils2.d("HomeFragmentReceiver", action);
            switch (action) {
                case "NOTIFY_LOGOUT":
                    // The fields are read when the broadcast arrives, so they reflect the last
                    // button that triggered the logout. For example, back() yields DELETE_USER_ID
                    // plus OPEN_LOGIN=open.
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("DELETE_USER_ID", deleteUserId);
                    if (isOpenLogin) {
                        map.put("OPEN_LOGIN", "open");
                    }
                    NavigationUtil.openPage("/native/homeactiviy", null, map, false, false);
                    // This page closes once navigation to the home route has been requested.
                    NoPermissionActivity.this.finish();
                    break;
                default:
                    break;
            }
        }
    }
}
