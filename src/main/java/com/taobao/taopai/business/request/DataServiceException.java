package com.taobao.taopai.business.request;

import mtopsdk.mtop.domain.MtopResponse;

/** A request that came back with an error: the mtop response, and its code and text as the message. */
public class DataServiceException extends Exception {
    public final MtopResponse error;

    public DataServiceException(MtopResponse error) {
        super(error == null ? null : error.getRetCode() + ": " + error.getRetMsg());
        this.error = error;
    }
}
