/*
 * Describes the blocked-domain list query; it implements IMTOPDataObject directly and sets both
 * the ecode and session flags to false.
 */
package com.taobao.kepler.network.request;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * 拉取屏蔽域名列表信息
 */
public class GetBlankDomainListRequest implements IMTOPDataObject {
    public String API_NAME = "mtop.kepler.MSettingService.getBlankDomainList";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = false;
    public boolean NEED_SESSION = false;
}
