/*
 * MTOP data object whose only field is a single boolean result.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class DosurveyResponseData implements IMTOPDataObject {

    public boolean result;
}
