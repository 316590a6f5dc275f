/*
 * Payload wrapping a single MTrainingDTO list in result; an unassigned field reads as null, so
 * readers check before iterating.
 */
package com.taobao.kepler.network.response;

import com.taobao.kepler.network.model.MTrainingDTO;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class FindlastweekhottraininglistResponseData implements IMTOPDataObject {

	public List<MTrainingDTO> result;
}
