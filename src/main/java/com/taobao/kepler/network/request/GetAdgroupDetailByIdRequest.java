/*
 * Describes the ad-group detail query; unlike most requests here it implements IMTOPDataObject
 * directly, and adgroupId starts at 0.
 */
package com.taobao.kepler.network.request;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * 拉取宝贝详情信息
 */
public class GetAdgroupDetailByIdRequest implements IMTOPDataObject {
    public String API_NAME = "mtop.kepler.AdgroupService.getAdgroupDetailById";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;
    public long adgroupId = 0;
}
