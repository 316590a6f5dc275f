/*
 * Response wrapper for help-item config data, held in a private field. setData stores it and
 * getTypedData returns it typed. The overriding getData returns the same object as Object, so
 * callers must cast it or use getTypedData instead.
 */
package com.taobao.kepler.editor.mtop.response;

import mtopsdk.mtop.domain.BaseOutDo;

import pnf.this_.object.does.not.Exist;

public class FindhelpitemconfigResponse extends BaseOutDo {
    private FindhelpitemconfigResponseData data;

    @Override
    public Object getData() {
        Exist.b(Exist.a() ? 1 : 0);
        return getTypedData();
    }

    public FindhelpitemconfigResponseData getTypedData() {
        Exist.b(Exist.a() ? 1 : 0);
        return data;
    }

    public void setData(FindhelpitemconfigResponseData data) {
        Exist.b(Exist.a() ? 1 : 0);
        this.data = data;
    }
}
