/*
 * Mtop data payload whose result field holds keyword diagnose detail DTOs; unlike the other
 * payloads here, it is also Serializable.
 */
package com.taobao.kepler.network.response;

import com.taobao.kepler.network.model.KeywordDiagnoseDetailDTO;

import java.io.Serializable;
import java.util.ArrayList;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 *  Mtop 返回 data 部分的 javabean
 */
public class FindKeywordDiagnoseDetailDTOListResponseData implements IMTOPDataObject, Serializable {
    public ArrayList<KeywordDiagnoseDetailDTO> result;
}
