/*
 * Apply training list payload with a single public list field, result, holding MTrainingDTO
 * entries.
 */
package com.taobao.kepler.network.response;

import com.taobao.kepler.network.model.MTrainingDTO;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class FindapplytraininglistResponseData implements IMTOPDataObject {

    public List<MTrainingDTO> result;
}
