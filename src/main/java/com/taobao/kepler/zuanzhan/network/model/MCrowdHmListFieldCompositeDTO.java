/*
 * Pairs a list of MCrowdHmDTO rows with a list of MKeyValueDTO fields.
 */
package com.taobao.kepler.zuanzhan.network.model;

import com.taobao.kepler.network.model.MKeyValueDTO;

import java.util.List;

public class MCrowdHmListFieldCompositeDTO {
    public List<MCrowdHmDTO> mCrowdHmDTOList;
    public List<MKeyValueDTO> fieldList;
}
