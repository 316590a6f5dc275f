/*
 * Payload holding a list of TrainingProductType entries in result, which is null until it is
 * assigned.
 */
package com.taobao.kepler.network.response;

import com.taobao.kepler.network.model.TrainingProductType;
import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class FindtraininglistbatchResponseData implements IMTOPDataObject {

	public List<TrainingProductType> result;
}
