/*
 * Parameterless request for MSettingService.getRptFieldOfReportData that implements
 * IMTOPDataObject directly instead of extending BaseRequest like most of its siblings.
 */
package com.taobao.kepler.network.request;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * 获取账户报表字段及描述
 *
 */
public class GetRptFieldOfReportDataRequest implements IMTOPDataObject {
	public String API_NAME = "mtop.kepler.MSettingService.getRptFieldOfReportData";
	public String VERSION = "1.0";
	public boolean NEED_ECODE = true;
	public boolean NEED_SESSION = true;
}
