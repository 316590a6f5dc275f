/*
 * Parameters for warning item options, filtered by a warning type and a name, both strings left
 * null by default.
 */
package com.taobao.kepler.network.request;

/**
 * API to find warning item option list.
 */
public class FindWarningItemOptionListRequest extends BaseRequest {
    public String API_NAME = "mtop.kepler.MWarningSettingService.findWarningItemOptionList";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;

    public String warningType;
    public String name;
}
