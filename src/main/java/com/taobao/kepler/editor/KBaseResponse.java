package com.taobao.kepler.editor;

import mtopsdk.mtop.domain.BaseOutDo;

/**
 * Internal interface for Mtop Entity interchange
 * Simply make a data field
 */

public class KBaseResponse extends BaseOutDo {
    @Override
    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /**
     * Untyped payload. It stays null until setData, and callers cast it themselves.
     */
    private Object data;
}
