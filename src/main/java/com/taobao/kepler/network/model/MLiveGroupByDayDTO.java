/*
 * A product type's name and code together with its list of MLiveDTO entries.
 */
package com.taobao.kepler.network.model;

import java.util.List;

public class MLiveGroupByDayDTO {

    public String productTypeName;

    public Integer productType;

    public List<MLiveDTO> mLiveDTOList;

    public MLiveGroupByDayDTO() {
    }
}
