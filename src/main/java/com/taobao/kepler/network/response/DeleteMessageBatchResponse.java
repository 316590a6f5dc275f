/*
 * MTOP response envelope that narrows getData so it returns the DeleteMessageBatchResponseData
 * payload, which is kept in a private field and assigned through setData.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class DeleteMessageBatchResponse extends BaseOutDo  {
    private DeleteMessageBatchResponseData data;
    @Override
    public DeleteMessageBatchResponseData getData() {
        return this.data;
    }
    public void setData(DeleteMessageBatchResponseData data) {
        this.data = data;
    }
}
