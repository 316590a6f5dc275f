/*
 * Payload exposing a public MTrainingDTO list named result, left null by default until it is
 * assigned.
 */
package com.taobao.kepler.network.response;

import com.taobao.kepler.network.model.MTrainingDTO;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class Findlatest4applytraininglistResponseData implements IMTOPDataObject {

	public List<MTrainingDTO> result;
}
