package app.model;

/**
 * 更多-余额提醒设置
 */
public class RemindSetting {
    //是否选中
    public String isChecked;
    //提醒方式
    public String remindType;
    //提醒方式对应的值
    public String remindValue;
}
