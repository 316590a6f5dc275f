/*
 * MTOP response envelope that narrows getData to the CheckRoleConfigResponseData payload, which is
 * kept in a private field and assigned through setData.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class CheckRoleConfigResponse extends BaseOutDo  {
    private CheckRoleConfigResponseData data;
    @Override
    public CheckRoleConfigResponseData getData() {
        return this.data;
    }
    public void setData(CheckRoleConfigResponseData data) {
        this.data = data;
    }
}
