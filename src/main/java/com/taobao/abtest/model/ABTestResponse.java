/*
 * Holds the parsed answer as a data object whose result list carries the entries; getData narrows
 * BaseOutDo's return type to that class.
 */
package com.taobao.abtest.model;

import java.util.List;

import mtopsdk.mtop.domain.BaseOutDo;

/**
 * The backend's answer to ABTestRequest: the entries in data.result.
 */
public class ABTestResponse extends BaseOutDo {
    private ABTestResponseData data;

    @Override
    public ABTestResponseData getData() {
        return data;
    }

    public void setData(ABTestResponseData data) {
        this.data = data;
    }

    public static class ABTestResponseData {
        public List<ABTestDataItem> result;
    }
}
