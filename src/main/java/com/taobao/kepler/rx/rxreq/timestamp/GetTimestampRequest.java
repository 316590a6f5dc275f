/*
 * Parameterless request object for the server timestamp call; its fields hold the API name and
 * version strings.
 */
package com.taobao.kepler.rx.rxreq.timestamp;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * 获取服务器时间
 */
public class GetTimestampRequest implements IMTOPDataObject {
    private final String API_NAME = "mtop.common.getTimestamp";
    private final String VERSION = "1.0";


    public GetTimestampRequest() {
    }

}
