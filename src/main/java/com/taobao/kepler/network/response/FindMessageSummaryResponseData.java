package com.taobao.kepler.network.response;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class FindMessageSummaryResponseData implements IMTOPDataObject {

    /**
     * The list carries plain Objects, so every read needs a cast by the consumer.
     */
    public List<Object> result;
}
