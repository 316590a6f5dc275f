/*
 * Payload of a paged adzone query response: the page's AdzoneHmDTO rows plus two key-value lists,
 * one for fields and one for report times.
 */
package com.taobao.kepler.zuanzhan.network.response;

import com.taobao.kepler.network.model.MKeyValueDTO;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

import com.taobao.kepler.zuanzhan.network.model.AdzoneHmDTO;

public class FindPagedAdzoneHmByConditionResponseData implements IMTOPDataObject {
    public List<AdzoneHmDTO> mAdzoneHmDTOList;
    public List<MKeyValueDTO> fieldList;
    public List<MKeyValueDTO> reportTimeList;

}
