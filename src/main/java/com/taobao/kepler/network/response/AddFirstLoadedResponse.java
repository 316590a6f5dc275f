/*
 * MTOP response envelope that narrows getData to return its AddFirstLoadedResponseData payload,
 * which is held in a private field and filled through setData.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class AddFirstLoadedResponse extends BaseOutDo  {
    private AddFirstLoadedResponseData data;
    @Override
    public AddFirstLoadedResponseData getData() {
        return this.data;
    }
    public void setData(AddFirstLoadedResponseData data) {
        this.data = data;
    }

}
