/*
 * Serializable container holding two lists of key-value entries, one under effect and one under
 * timeType.
 */
package com.taobao.kepler.zuanzhan.network.model;

import com.taobao.kepler.network.model.MKeyValueDTO;

import java.io.Serializable;
import java.util.List;

public class MConditionMapDTO implements Serializable {
    public List<MKeyValueDTO> effect;
    public List<MKeyValueDTO> timeType;
}
