/*
 * Payload that pairs an Integer productType code and its productTypeName string with the
 * MTrainingDTO list in trainingDTOList. Each of the three fields stays null until it is assigned.
 */
package com.taobao.kepler.network.response;

import com.taobao.kepler.network.model.MTrainingDTO;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class FindpagedtraininglistbyproducttypeResponseData implements IMTOPDataObject {

	public Integer productType;
	public String productTypeName;
	public List<MTrainingDTO> trainingDTOList;
}
