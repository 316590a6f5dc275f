/*
 * Payload holding one list of MTrainingDTO entries in result, which stays null until something
 * assigns it.
 */
package com.taobao.kepler.network.response;

import com.taobao.kepler.network.model.MTrainingDTO;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class FindhistorytrainingbylectoridResponseData implements IMTOPDataObject {

	public List<MTrainingDTO> result;
}
