/*
 * Holds shared names and codes for the update flow. The frequency codes are 1 for at most once a
 * day, 2 for at most once an hour and 3 for no limit. The source tags mark what triggered an
 * update: accs, mtop or scan. The remaining strings are a configuration group name and the
 * preference keys for stored frequency, last update time and update source. The fields are static
 * but not final, so a reassignment is seen everywhere.
 */
package com.taobao.update.datasource;

public class UpdateConstants {

    /**
     * 每个小时最多更新1次
     */
    public static int MIDTIME = 2;
    /**
     * 每天最多更新1次
     */
    public static int ONETIME = 1;
    /**
     * 不限制更新次数
     */
    public static int NOLIMIT = 3;

    /**
     * ACCS打开UpdateSDK更新
     */
    public static String ACCS_SOURCE = "accs";
    /**
     * mtop 定时打开UpdateSDK
     */
    public static String MTOP_SOURCE = "mtop";

    /**
     * 主动扫描场景更新
     */
    public static String SCAN ="scan";

    /**
     * 支持配置中心，打开更新
     */
    public static String UPDATE_CONFIG_GROUP = "android_update";
    /**
     * 更新频率存储 SP
     */
    public static String UPDATE_FREQUENCY = "update_frequency2";
    /**
     * 上次更新时间存储SP
     */
    public static String PREVIOUS_UPDATE_TIME = "previous_update_time";

    /**
     * 记录更新来源
     */
    public static String UPDATE_FROM = "update_from";
}
