/*
 * Payload wrapping one list of SurveyAnswerDTO entries in result, null until assigned.
 */
package com.taobao.kepler.network.response;

import java.util.List;

import com.taobao.kepler.network.model.SurveyAnswerDTO;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetsurveyquestionsResponseData implements IMTOPDataObject {
    public List<SurveyAnswerDTO> result;
}
