/*
 * Data holder for one reminder option: its type, value and checked flag, all as strings.
 */
package app.report.model;

public class RemindSetting {
    public String remindType;
    public String remindValue;
    public String isChecked;
}
