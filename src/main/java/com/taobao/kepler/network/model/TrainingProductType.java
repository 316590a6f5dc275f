/*
 * Groups training entries under one product type, with its code and display name.
 */
package com.taobao.kepler.network.model;

import java.util.List;

public class TrainingProductType {
    public Integer productType;
    public String productTypeName;
    public List<MTrainingDTO> trainingDTOList;
}
