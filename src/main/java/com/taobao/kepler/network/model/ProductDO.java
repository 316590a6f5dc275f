/*
 * Holds one product entry for display: name, icon, shortcut list, account KPI response and per-key
 * hourly KPI details, plus a loading flag.
 */
package com.taobao.kepler.network.model;

import com.taobao.kepler.network.response.FindAccountRptHourlyDataOfTodayYesterdayResponseData;
import com.taobao.kepler.network.response.GetAccountAndRealTimeTotalResponseData;

import java.util.List;
import java.util.Map;

public class ProductDO {
    public String name;
    public String desc;
    public int icon;
    public String activeKey;
    public List<ShortcutDO> shortcutDOs;
    public GetAccountAndRealTimeTotalResponseData accountKpiDO;
    /**
     * Maps a KPI key to its hourly today and yesterday data response.
     */
    public  Map<String,FindAccountRptHourlyDataOfTodayYesterdayResponseData> kpiItemDetailMap;
    public boolean isLoading;
}
