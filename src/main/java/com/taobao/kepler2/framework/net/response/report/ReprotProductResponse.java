/*
 * Plain response model with public fields: history and realtime data setting lists, history filter
 * groups, product and default product field lists, the maxLimitNum and minProductNum counts, and a
 * holiday data style.
 */
package com.taobao.kepler2.framework.net.response.report;

import com.taobao.kepler2.framework.net.response.BaseResponse;
import com.taobao.kepler2.ui.main.home.bean.HomeItemHolidayDataStyle;

import filter.FilterGroup;

import java.util.List;

public class ReprotProductResponse extends BaseResponse {

    public List<ProductDataSetting> historyDataSettingList;
    public List<ProductDataSetting> realtimeDataSettingList;
    public int maxLimitNum;
    public int minProductNum;
    public List<UserFieldCustomBean.UserFieldBean> productList;

    public List<FilterGroup> historyFilterList;
    public List<UserFieldCustomBean.UserFieldBean> defaultProductList;
    public HomeItemHolidayDataStyle holidayDataStyle;
}
