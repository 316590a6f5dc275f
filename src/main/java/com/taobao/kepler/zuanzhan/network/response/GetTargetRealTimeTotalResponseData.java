/*
 * Payload carrying the real-time report as a public list of MKeyValueDTO entries, which stays null
 * unless assigned.
 */
package com.taobao.kepler.zuanzhan.network.response;

import com.taobao.kepler.network.model.MKeyValueDTO;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetTargetRealTimeTotalResponseData  implements IMTOPDataObject {


    public List<MKeyValueDTO> result;//定向汇总数据实时报表
}
