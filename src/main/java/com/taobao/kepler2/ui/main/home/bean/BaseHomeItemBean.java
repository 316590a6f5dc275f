/*
 * Base for home module items, adding only a holiday style block that subclasses inherit.
 */
package com.taobao.kepler2.ui.main.home.bean;

import com.taobao.kepler2.framework.net.response.BaseResponse;

public class BaseHomeItemBean extends BaseResponse {
    public HomeItemHolidayDataStyle holidayDataStyle;
}
