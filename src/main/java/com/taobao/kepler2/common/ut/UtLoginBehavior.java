/*
 * Reports login and logout button clicks under the login_page page name, with no arguments.
 */
package com.taobao.kepler2.common.ut;

import com.taobao.mtop.UTAdapter;

/**
 * 登陆相关行为上报
 */

public class UtLoginBehavior {

    public static final String LoginPage = "login_page";

    /**
     * 点击登出
     */
    public static void commitLogout(){
        // The cast selects the commit overload whose last parameter is a String.
        UTAdapter.commit(LoginPage,2101,"kp_click_logout",null,null,(String)null);
    }

    /**
     * 点击登陆
     */
    public static void commitLogin(){
        UTAdapter.commit(LoginPage,2101,"kp_click_login",null,null,(String)null);
    }
}
