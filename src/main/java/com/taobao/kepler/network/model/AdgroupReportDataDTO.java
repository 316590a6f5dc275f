/*
 * One adgroup report metric as key, display name, type and string value.
 */
package com.taobao.kepler.network.model;

public class AdgroupReportDataDTO {
    public String key;
    public String name;
    public String type;// 分为效果和质量两种
    public String value;
}
