/*
 * Payload holding a single result list of StudyDTO entries, null if never set.
 */
package com.taobao.kepler.network.response;

import com.taobao.kepler.network.model.StudyDTO;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetLast7DaysResponseData implements IMTOPDataObject {


    public List<StudyDTO> result;
}
