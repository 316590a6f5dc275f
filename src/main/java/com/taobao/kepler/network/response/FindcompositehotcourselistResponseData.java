/*
 * Carries the composite hot course lists for training sessions, campaign apply info, untyped
 * courses and audio courses, plus one live composite object. These are public fields with no
 * behaviour.
 */
package com.taobao.kepler.network.response;

import com.taobao.kepler.network.model.MAudioCourseDTO;
import com.taobao.kepler.network.model.MTrainingDTO;
import com.taobao.kepler.network.model.CampaignApplyInfo;

import com.taobao.kepler.network.model.MLiveCompositeDTO;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * Composite hot course payload; courseDTOList holds untyped Objects, so readers must cast its
 * elements.
 */
public class FindcompositehotcourselistResponseData implements IMTOPDataObject {
    public List<MTrainingDTO> trainingDTOList;

    public List<CampaignApplyInfo> subwayCampDTOList;

    public List<Object> courseDTOList;

    public List<MAudioCourseDTO> audioCourseDTOList;

    public MLiveCompositeDTO mLiveCompositeDTO;
}
