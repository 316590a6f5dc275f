/*
 * Collects ARouter route paths, group prefixes and the extra key that carries a page entry path.
 * ARouterCompatible uses PAGE_H5_PATH, PAGE_Weex_PATH and KEY_FRAGMENT_SUB_PATH from this class.
 */
package com.taobao.kepler.arouter;

public class ARouterKey {

    /**
     * The name of the string extra that ARouterCompatible sets, together with
     * FLAG_ACTIVITY_NEW_TASK, when a sub-path is given.
     */
    public static final String KEY_FRAGMENT_SUB_PATH = "fragmentSubPath"; //  兼容 h5路由入口跳转
    public static final String Test = "test";

    /**
     * Group values are path prefixes. ARouter takes a route's group from its first path segment by
     * default, so "/common/h5" falls in group "common", matching GROUP_COMMON.
     */
    public static final String GROUP_KEPLER = "/kepler/";//Kepler 主通道

    public static final String PAGE_HOME_PATH = "/native/homeactiviy";//主活动
    public static final String PAGE_H5_PATH = "/common/h5";//统一h5页面 activity

    /**
     * The permission page path extends the V2 H5 path by one segment, so both share the "kepler2"
     * group.
     */
    public static final String PAGE_H5_PATH_V2 = "/kepler2/ui/h5/v2"; // 超级用户
    public static final String PAGE_H5_PATH_V2_PERMISSION = "/kepler2/ui/h5/v2/permission"; // 子账户 的权限页面

    public static final String PAGE_MESSAGEBOX_PATH = "/native/messagebox";//消息盒子activity
    public static final String PAGE_MESSAGESET_PATH = "/native/messageset";//消息设置页面
    public static final String PAGE_REPORT_DETAIL = "/native/report";//报表

    public static final String PAGE_FRAGMENT_HOME_PATH = "/native/home";//首页

    public static final String PAGE_FRAGMENT_WANTANG_PATH = "/native/shuyuan";//万相台页面
    public static final String PAGE_FRAGMENT_ME_PATH = "/native/me";//我的


    //统一WEEX页面
    public static final String PAGE_Weex_PATH = "/common/aliweex";

    //充值
    public static final String PAGE_CHARGING_PATH = "/native/charging";

    //余额
    public static final String PAGE_BALANCE_PATH = "/native/balance";

    // 账号激活页面
    public static final String PAGE_ACCOUNT_ACTIVATE_PATH = "/native/accountActivate";

    // 账户注销
    public static final String PAGE_ACCOUNT_CANCELLATION_PATH =  "/native/accountCancellation";

    // --------------------万象台路由key-----------------------------------------------------------------------
    public static final String GROUP_ZUANZHAN = "/zuanshi/"; //Zuanshi 主通道


    // --------------------彩象台路由key-----------------------------------------------------------------------
    public static final String GROUP_TAOLIVE = "/taolive/"; //Taolive 主通道


    // --------------------公共跳转路由key-----------------------------------------------------------------------
    public static final String GROUP_COMMON = "/common/";



}
