/*
 * Two report kinds, each holding the name string it was built with.
 */
package com.taobao.kepler2.ui.report;

public enum ReportType {
    REALTIME("realtime"),
    HISTORY("history"),;
    public String reportName;

    ReportType(String realtime) {
        this.reportName = realtime;
    }
}
