/*
 * Home report card data: groups of report metrics, each with a name and a code that splits primary
 * from secondary targets, plus tips, a time and a report link.
 */
package com.taobao.kepler2.framework.net.response.report;

import com.taobao.kepler2.ui.main.home.bean.BaseHomeItemBean;

import java.util.List;

public class HomeReportResponse extends BaseHomeItemBean {

    public static class HomeReportGroup {
        public String name;

        public String code;// 该字段代表 组展示拆分，「主要目标」 ｜ 「次要目标」

        public List<ReportRptBean> targetList;
    }

    public List<HomeReportGroup> dataList;

    public String tips;

    public String tipsCode;// 全局位提示显示位

    public String time;

    public String onebpReportUrl;
}
