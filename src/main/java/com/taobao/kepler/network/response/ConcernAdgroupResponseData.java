/*
 * MTOP data object that returns two strings, one for the success outcome and one for the failure
 * tip.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ConcernAdgroupResponseData implements IMTOPDataObject {
    /**
     * 关注成功、取关成功
     */
    public String success;

    /**
     * 关注失败、取关失败
     */
    public String tip;
}
