package com.taobao.taopai.business.music.request.url;

/** Data of the music url request: where the track can be played from. */
public class MusicUrlModel {
    public String musicId;
    public String listenUrl;
}
