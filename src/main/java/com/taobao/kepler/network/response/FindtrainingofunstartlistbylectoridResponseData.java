/*
 * Payload with one public list of MTrainingDTO entries named result, null by default.
 */
package com.taobao.kepler.network.response;

import com.taobao.kepler.network.model.MTrainingDTO;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class FindtrainingofunstartlistbylectoridResponseData implements IMTOPDataObject {

	public List<MTrainingDTO> result;
}
