package com.taobao.taopai.business.music2.request.url;

/** Params of the music url request. */
public class TPMusicUrlParams {
    public String musicId;
    public int sourceType;

    public TPMusicUrlParams(String musicId, int sourceType) {
        this.musicId = musicId;
        this.sourceType = sourceType;
    }
}
