/*
 * Response model grouping a list of applet and tool entries under a type string.
 */
package com.taobao.kepler2.ui.main.home.view.marketing.extend;

import com.taobao.kepler2.framework.net.response.BaseResponse;

import java.util.List;

public class MarketingExtendBean extends BaseResponse {
    public String type;
    public List<MarketingAppletsAndToolBean> appEntryList;
}
