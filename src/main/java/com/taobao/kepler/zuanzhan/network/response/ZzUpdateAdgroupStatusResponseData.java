/*
 * Carries the status update outcome as one public result string.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * update adgroup status
 */
public class ZzUpdateAdgroupStatusResponseData implements IMTOPDataObject {

    public String result;
}
