package com.taobao.kepler.network.response;

import java.util.ArrayList;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetRptFieldResponseData implements IMTOPDataObject {


    /**
     * Unlike the KpiItemDTO variants, entries here are untyped Object values.
     */
    public ArrayList<Object> allField;
    public ArrayList<Object> userField;
}
