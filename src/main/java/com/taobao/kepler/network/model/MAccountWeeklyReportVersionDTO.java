/*
 * Weekly report version for an account: comparison type, version string, and full and short start
 * and end time strings for display.
 */
package com.taobao.kepler.network.model;

//账户维度的数据周报版本使用情况
public class MAccountWeeklyReportVersionDTO {
    public long comparedWeeklyType;//1:上周对比上上周，其他:上周对比上周
    public String weeklyReportVersion;//周报版本(1:是对比上一周，2:是对比上上周)
    public String startTimeStr;
    public String endTimeStr;
    public String startTimeStrShort;//上周数据展示用(以周几代替具体日期)
    public String endTimeStrShort;//上周数据展示用(以周几代替具体日期)
}
