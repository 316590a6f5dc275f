package com.taobao.kepler.network.response;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * result holds untyped elements and is null when unset, so check before use.
 */
public class GetsurveyquestionsResponseData implements IMTOPDataObject {
    public List<Object> result;
}
