/*
 * Payload for the adgroup list without count data; result holds plain Object elements.
 */
package com.taobao.kepler.network.response;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class FindPagedAdgroupListWithoutCountDataResponseData implements IMTOPDataObject {

    public List<Object> result;
}
