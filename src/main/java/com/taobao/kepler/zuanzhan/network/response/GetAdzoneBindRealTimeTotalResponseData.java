/*
 * Payload carrying the real-time figures as a public list of MKeyValueDTO entries, which stays
 * null unless assigned.
 */
package com.taobao.kepler.zuanzhan.network.response;

import com.taobao.kepler.network.model.MKeyValueDTO;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetAdzoneBindRealTimeTotalResponseData implements IMTOPDataObject {


    public List<MKeyValueDTO> result;//返回的结果
}
