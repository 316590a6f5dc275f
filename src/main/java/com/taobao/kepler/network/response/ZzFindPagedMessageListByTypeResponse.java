/*
 * Mtop output object whose getData overrides BaseOutDo's to return
 * ZzFindPagedMessageListByTypeResponseData, the one field that setData assigns.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class ZzFindPagedMessageListByTypeResponse extends BaseOutDo {
    private ZzFindPagedMessageListByTypeResponseData data;

    @Override
    public ZzFindPagedMessageListByTypeResponseData getData() {
        return this.data;
    }

    public void setData(ZzFindPagedMessageListByTypeResponseData data) {
        this.data = data;
    }
}
