/*
 * Version payload with id, name, URL and status; the Integer fields read null when absent.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetactiveweexversioninfoResponseData implements IMTOPDataObject {
    public Integer versionId;
    public String versionName;
    public String versionUrl;
    public Integer status;
}
