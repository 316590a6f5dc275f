/*
 * Carries one name and value string pair as public fields.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * get list condition data
 */
public class ZzGetListConditionDataResponseData2 implements IMTOPDataObject {

    public String name;
    public String value;

}
