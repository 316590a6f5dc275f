/*
 * Holds a list of ad zone rows next to a list of key-value field entries.
 */
package com.taobao.kepler.zuanzhan.network.model;

import com.taobao.kepler.network.model.MKeyValueDTO;

import java.util.List;

public class AdzoneHmListDTO {
    public List<MKeyValueDTO> fieldList;
    public List<AdzoneHmDTO> mAdzoneHmDTOList;
}
