/*
 * Holiday styling for one home module: background image, title with its colour, an icon and a
 * description, all held as strings.
 */
package com.taobao.kepler2.ui.main.home.bean;

import com.taobao.kepler2.framework.net.response.BaseResponse;

public class HomeItemHolidayDataStyle extends BaseResponse {
    public String bgImg;
    public String title;
    public String titleColor;
    public String icon;
    public String desc;
}
