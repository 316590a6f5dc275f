package com.taobao.taopai.material.request.musiclove;

import mtopsdk.mtop.domain.BaseOutDo;

/** Answer of MusicLoveRequest; its data carries nothing the caller reads. */
public class MusicLoveResponse extends BaseOutDo {
    private Object data;

    @Override
    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
