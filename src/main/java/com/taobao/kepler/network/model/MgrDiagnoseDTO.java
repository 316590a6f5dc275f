package com.taobao.kepler.network.model;

//净化数据
public class MgrDiagnoseDTO {
    public String name = ""; // 诊断名称
    /**
     * Unlike the other fields, type has no default and may be null.
     */
    public String type; // 诊断key
    public Integer diagnoseCount = 0; //诊断数量
    public String diagnoseMessage = ""; // 诊断信息
}
