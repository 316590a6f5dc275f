/*
 * Condition list payload made of four public lists of MKeyValueDTO entries: one for plan type, one
 * for plan pay type, one for plan status and one for unit status.
 */
package com.taobao.kepler.zuanzhan.network.response;

import com.taobao.kepler.network.model.MKeyValueDTO;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetListConditionDataResponseData implements IMTOPDataObject {

    public List<MKeyValueDTO> campaignType;   //计划类型
    public List<MKeyValueDTO> campaignPayType;  //计划付费类型
    public List<MKeyValueDTO> campaignStatus;  //计划当前状态
    public List<MKeyValueDTO>adgroupStatus;  //单元当前状态

}
