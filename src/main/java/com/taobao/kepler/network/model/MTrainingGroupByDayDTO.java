/*
 * Holds the trainings that share one product type, with that type's display name.
 */
package com.taobao.kepler.network.model;

import java.util.List;

//培训日历，按照课程类型分组
public class MTrainingGroupByDayDTO {
    public Integer productType;
    public String productTypeName;
    public List<MTrainingDTO> trainingDTOList;
}
