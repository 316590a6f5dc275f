/*
 * Four string fields describing a version; none of them is parsed or checked here.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetVersionInfoResponseData implements IMTOPDataObject {

    //A.1.0
    public String version;
    public String descr;
    public String url;
    public String qrCodeUrl;
}
