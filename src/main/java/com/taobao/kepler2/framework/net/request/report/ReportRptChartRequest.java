/*
 * Get request for custom report chart data, carrying a date range, a comparison start date and
 * range, a real-time flag and an effect value.
 */
package com.taobao.kepler2.framework.net.request.report;

import com.taobao.kepler2.framework.net.request.BaseWbpRequest;

public class ReportRptChartRequest extends BaseWbpRequest {

    public String compareDateRange;

    public String endDate;

    public boolean isRealTime;

    public String startDate;

    public String compareStartDate;

    public String effect;

    @Override
    public String spiDataId() {
        return "com.taobao.ad.wbp.biz.service.report.ReportService.getAppCustomRptChartData";
    }

    @Override
    public String wbpRequestType() {
        return "get";
    }
}
