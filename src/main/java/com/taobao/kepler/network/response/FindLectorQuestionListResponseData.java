/*
 * Lector question list payload; result is untyped, so its elements arrive as plain Object values.
 */
package com.taobao.kepler.network.response;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class FindLectorQuestionListResponseData implements IMTOPDataObject {

    public List<Object> result;
}
