/*
 * Summary of one diagnosis group. Name and message start empty and the count starts at 0, so they
 * are not null unless someone sets them so; type starts null.
 */
package com.taobao.kepler.network.model;

/**
 * 诊断结果汇总
 */
public class DiagnoseSummary  {

    public String name = "";
    public Integer diagnoseCount = 0;
    public String diagnoseMessage = "";
    public String type;


}
