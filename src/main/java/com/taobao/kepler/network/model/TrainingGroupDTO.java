/*
 * Groups MTrainingDTO entries under one product type code and its display name.
 */
package com.taobao.kepler.network.model;

import java.util.List;

public class TrainingGroupDTO {
    public Integer productType;

    public String productTypeName;

    public List<MTrainingDTO> trainingDTOList;
}
