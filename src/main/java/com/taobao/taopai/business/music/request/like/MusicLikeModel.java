package com.taobao.taopai.business.music.request.like;

/** Answer of a like or unlike: whether the server took it. */
public class MusicLikeModel {
    public boolean result;
}
