/*
 * Keeps the answer's data as an untyped fastjson object that callers read by key; getData narrows
 * BaseOutDo's return type to JSONObject.
 */
package com.taobao.alimama.network;

import com.alibaba.fastjson.JSONObject;

import mtopsdk.mtop.domain.BaseOutDo;

/** The Weex resource update answer. */
public class WeexResourceResponse extends BaseOutDo {
    private JSONObject data;

    @Override
    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }
}
