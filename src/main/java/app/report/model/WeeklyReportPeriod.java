/*
 * Describes one weekly report period: its version, full and date-only start and end strings, and
 * which week the data is compared against.
 */
package app.report.model;

public class WeeklyReportPeriod {
    public String weeklyReportVersion; //周报周期版本
    public String startTimeStr;    //周报开始时间
    public String endTimeStr;  //周报结束时间
    public String startTimeStrShort;   //周报开始时间（只显示日期）
    public String endTimeStrShort;     //周报结束时间（只显示日期）
    public long comparedWeeklyType;    //数据对比的周类型
}
