package com.taobao.taopai.business.request;

import mtopsdk.mtop.domain.BaseOutDo;

/** The answer envelope of a request: the data of type T. */
public class Response<T> extends BaseOutDo {
    public T data;

    @Override
    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
