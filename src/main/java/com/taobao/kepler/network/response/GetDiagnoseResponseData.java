package com.taobao.kepler.network.response;

import java.util.ArrayList;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetDiagnoseResponseData implements IMTOPDataObject {


    /**
     * Concrete ArrayList of untyped Object entries; cast each one before use.
     */
    public ArrayList<Object> keywordDiagnoseList;
}
