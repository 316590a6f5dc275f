/*
 * Describes the diagnosis query for one campaign; campaignId starts at 0L and the untyped extMap
 * starts at null until the caller sets them.
 */
package com.taobao.kepler.network.request;

/**
 * DiagnoseService.getDiagnose
 * 根据推广计划id获取诊断结果
 */

public class GetDiagnoseRequest extends BaseRequest {

    public String API_NAME = "mtop.kepler.DiagnoseService.getDiagnose";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;

    public long campaignId = 0L;
    public Object extMap;
}
