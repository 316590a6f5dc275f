// Stand-in for the mini-app kit's page window model (the page's "window" settings of the app config:
// title, title-bar colours and background, text style, translucency and what the navigation bar shows).
package com.alibaba.triver.kit.api.model;

public class WindowInfo {
    public String defaultTitle;
    public String titleBarColor;
    public String navigationBarTitleBg;
    public String navigationBarBackgroundBg;
    public String navigationBarTextStyle;
    public String navigationBarTag;
    public boolean translucent;
    public boolean showNavigationBar = true;
    public boolean showNavigationBarTitle = true;
    public Boolean showNavigationBarLogo;
    public boolean navigationBarForceEnable;
    public boolean hideBackHome;
}
