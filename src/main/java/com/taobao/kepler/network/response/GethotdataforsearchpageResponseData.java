/*
 * Payload holding two lists, of MTrainingDTO and MLectorDTO entries; either list is null until
 * assigned.
 */
package com.taobao.kepler.network.response;

import com.taobao.kepler.network.model.MLectorDTO;
import com.taobao.kepler.network.model.MTrainingDTO;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GethotdataforsearchpageResponseData implements IMTOPDataObject {
    public List<MTrainingDTO> trainingList;
    public List<MLectorDTO> lectorList;
}
