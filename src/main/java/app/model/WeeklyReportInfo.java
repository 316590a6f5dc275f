/*
 * Public-field holder for a weekly report: its version, its comparison type, and its start and end
 * times as full and short strings.
 */
package app.model;

public class WeeklyReportInfo {
    public String weeklyReportVersion;
    public long comparedWeeklyType;
    public String startTimeStr;
    public String endTimeStr;
    public String startTimeStrShort;
    public String endTimeStrShort;
}
