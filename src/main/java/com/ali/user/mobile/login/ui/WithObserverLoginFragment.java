/*
 * Wires an abstract login fragment into SecurityGuardManagerWraper. initPageViews registers the
 * P_login page, then passes the inherited account, password, login, register, find-password and
 * container views under short control ids. onAttach and afterViews only delegate to the parent.
 */
package com.ali.user.mobile.login.ui;

import android.app.Activity;

import com.ali.user.mobile.security.SecurityGuardManagerWraper;

public abstract class WithObserverLoginFragment extends CommonLoginFragment {
    public static final String PAGE_NAME = "P_login";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    protected void afterViews() {
        super.afterViews();
    }

    @Override
    protected void initPageViews() {
        // The page is initialized before any control is registered under the same PAGE_NAME.
        SecurityGuardManagerWraper.initPage(PAGE_NAME);
        // The account input gets key and focus hooks, the password field gets onKeyPwdDown and the
        // container gets only touch hooks; each button pairs a focus hook with a click hook of the
        // same id.
        SecurityGuardManagerWraper.onKeyDown(mAccountInputView, PAGE_NAME, "l_user");
        SecurityGuardManagerWraper.onFocusChange(mAccountInputView, PAGE_NAME, "l_user");
        SecurityGuardManagerWraper.onControlClick(PAGE_NAME, "l_user");
        SecurityGuardManagerWraper.onFocusChange(mLoginButton, PAGE_NAME, "l_login");
        SecurityGuardManagerWraper.onControlClick(PAGE_NAME, "l_login");
        SecurityGuardManagerWraper.onFocusChange(mRegistNewTV, PAGE_NAME, "l_reg");
        SecurityGuardManagerWraper.onControlClick(PAGE_NAME, "l_reg");
        SecurityGuardManagerWraper.onFocusChange(mLoginFindPwd, PAGE_NAME, "l_findpwd");
        SecurityGuardManagerWraper.onControlClick(PAGE_NAME, "l_findpwd");
        SecurityGuardManagerWraper.onKeyPwdDown(mPasswordInput, PAGE_NAME, "l_pwd");
        SecurityGuardManagerWraper.onTouchScreen(mViewContainers, PAGE_NAME, "l_container");
    }

}
