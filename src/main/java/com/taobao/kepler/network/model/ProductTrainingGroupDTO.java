/*
 * Groups a list of trainings under a product type code and its display name.
 */
package com.taobao.kepler.network.model;

import java.util.List;

/**
 * 产品系列培训
 */
public class ProductTrainingGroupDTO {
    public Integer productType;
    public String productTypeName;
    public List<TrainingDTO> trainingDTOList;
}
