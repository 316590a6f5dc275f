/*
 * Mtop output object whose getData overrides BaseOutDo's to return
 * WhetherpopupmessagereminderResponseData, the one field that setData assigns.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class WhetherpopupmessagereminderResponse extends BaseOutDo {
    private WhetherpopupmessagereminderResponseData data;

    @Override
    public WhetherpopupmessagereminderResponseData getData() {
        return this.data;
    }

    public void setData(WhetherpopupmessagereminderResponseData data) {
        this.data = data;
    }
}
