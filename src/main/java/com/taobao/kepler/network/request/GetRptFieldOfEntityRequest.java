/*
 * Parameterless request for MSettingService.getRptFieldOfEntity that implements IMTOPDataObject
 * directly rather than extending BaseRequest.
 */
package com.taobao.kepler.network.request;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * 获取实体类字段描述
 *
 */
public class GetRptFieldOfEntityRequest implements IMTOPDataObject {
	public String API_NAME = "mtop.kepler.MSettingService.getRptFieldOfEntity";
	public String VERSION = "1.0";
	public boolean NEED_ECODE = true;
	public boolean NEED_SESSION = true;
}
