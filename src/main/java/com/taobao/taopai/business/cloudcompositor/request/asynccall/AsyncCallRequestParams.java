/*
 * Holds the request parameters for an async submit call. There are four public fields, the base
 * request params it extends, and the fixed API name that getAPI supplies.
 */
package com.taobao.taopai.business.cloudcompositor.request.asynccall;

import androidx.annotation.Keep;

import com.taobao.taopai2.material.base.MaterialBaseRequestParams;

import app.api.ApiProvider;

@Keep
public class AsyncCallRequestParams extends MaterialBaseRequestParams implements ApiProvider {

    public String src;
    public int bizId;
    public String params;
    public String algoParams;

    public AsyncCallRequestParams(String src, int bizId, String params, String algoParams) {
        this.src = src;
        this.bizId = bizId;
        this.params = params;
        this.algoParams = algoParams;
    }


    @Override
    public String getAPI() {
        // The fixed API name for this request. The request layer reads it through ApiProvider.
        return "mtop.taobao.hiv.gamepay.submit";
    }


    @Override
    public String toString() {
        // Prints every field, params and algoParams included, so anything placed in them shows up
        // wherever this string is logged.
        return "AsyncCallRequestParams{" +
                "src='" + src + '\'' +
                ", bizId=" + bizId +
                ", params='" + params + '\'' +
                ", algoParams='" + algoParams + '\'' +
                '}';
    }
}
