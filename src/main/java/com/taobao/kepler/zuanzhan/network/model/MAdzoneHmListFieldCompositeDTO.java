/*
 * Pairs a list of MAdzoneHmDTO rows with a list of MKeyValueDTO fields.
 */
package com.taobao.kepler.zuanzhan.network.model;

import com.taobao.kepler.network.model.MKeyValueDTO;

import java.util.List;

public class MAdzoneHmListFieldCompositeDTO {
    public List<MAdzoneHmDTO> mAdzoneHmDTOList;
    public List<MKeyValueDTO> fieldList;
}
