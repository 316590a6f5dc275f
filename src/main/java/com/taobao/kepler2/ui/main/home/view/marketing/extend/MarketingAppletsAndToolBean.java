/*
 * Response model for one applet or tool entry in the marketing section, carrying its code, status
 * text, icon and image, link and an auto-login flag.
 */
package com.taobao.kepler2.ui.main.home.view.marketing.extend;

import com.taobao.kepler2.framework.net.response.BaseResponse;

public class MarketingAppletsAndToolBean extends BaseResponse {
    public String bizCode;
    public String status;
    public int autoLoginIn = 0; // 自动登录，默认 0
    public String icon;
    public String statusDesc;
    public String title;
    public String desc;
    public String img;
    public String url;
}
