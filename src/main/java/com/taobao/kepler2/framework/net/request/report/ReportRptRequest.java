/*
 * Get request for custom report figures; it takes the chart request's parameters except the
 * comparison start date.
 */
package com.taobao.kepler2.framework.net.request.report;

import com.taobao.kepler2.framework.net.request.BaseWbpRequest;

public class ReportRptRequest extends BaseWbpRequest {

    public String compareDateRange;

    public String endDate;

    public boolean isRealTime;

    public String startDate;

    public String effect;

    @Override
    public String spiDataId() {
        return "com.taobao.ad.wbp.biz.service.report.ReportService.getAppCustomRptData";
    }

    @Override
    public String wbpRequestType() {
        return "get";
    }
}
