/*
 * Payload with a single MTrainingDTO list in result, null by default until it is filled.
 */
package com.taobao.kepler.network.response;

import com.taobao.kepler.network.model.MTrainingDTO;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class FindrelationtraininglistbyoriginidResponseData implements IMTOPDataObject {

	public List<MTrainingDTO> result;
}
