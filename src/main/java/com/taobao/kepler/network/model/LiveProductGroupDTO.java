/*
 * Groups LiveDTO entries under one product type code and its display name.
 */
package com.taobao.kepler.network.model;

import java.util.List;

public class LiveProductGroupDTO {
    public Integer productType;

    public String productTypeName;

    public List<LiveDTO> mLiveDTOList;
}
