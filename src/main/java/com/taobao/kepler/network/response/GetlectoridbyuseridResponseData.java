/*
 * Holds one boxed Long result, which is null until assigned.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetlectoridbyuseridResponseData implements IMTOPDataObject {
    public Long result;
}
