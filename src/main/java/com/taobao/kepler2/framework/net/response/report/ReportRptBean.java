/*
 * One report metric with its value, trend and a nested change description, plus a formatter field
 * that is filled locally rather than by the server.
 */
package com.taobao.kepler2.framework.net.response.report;

import com.taobao.kepler2.framework.net.response.BaseResponse;

public class ReportRptBean extends BaseResponse {

    public static class ReportRptChange{
        public String cText;

        public String cValue;

        public String desc;

        public int trend;

        public String url;

        public String urlText;
    }

    public String desc;

    public String target;

    public String targetDetail;

    public String trendValue;

    public String value;

    public int trend;

    public ReportRptChange changeDTO;

    public String formatter;// 该字段只是用于本地保存之前的一些处理 不从服务端返回

    /**
     * Copies the server-supplied fields from rptBean into this instance and returns this for
     * chaining; formatter is left as it was, changeDTO is shared by reference, and a null argument
     * leaves this unchanged.
     */
    public ReportRptBean clone(ReportRptBean rptBean){
        if(rptBean != null){
            desc = rptBean.desc;
            this.target = rptBean.target;
            this.trend = rptBean.trend;
            this.trendValue = rptBean.trendValue;
            this.value = rptBean.value;
            this.targetDetail = rptBean.targetDetail;
            this.changeDTO = rptBean.changeDTO;
        }
        return this;
    }

}
