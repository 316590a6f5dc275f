/*
 * Page-wide home styling: a background colour, a holiday flag and three image strings; isHoliday
 * reads false unless set.
 */
package com.taobao.kepler2.ui.main.home.bean;

import com.taobao.kepler2.framework.net.response.BaseResponse;

public class HomeStyleBean extends BaseResponse {
    public String bgColor;
    public boolean isHoliday;
    public String bgImg;
    public String appImg;
    public String bgLongImg;
}
