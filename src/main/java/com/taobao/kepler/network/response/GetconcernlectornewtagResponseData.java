/*
 * newTag is a primitive int, so it reads 0 when unset.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetconcernlectornewtagResponseData implements IMTOPDataObject {

    public int newTag;
    public String time;
}
