package com.taobao.taopai.business.request.share;

/** Data of the video save answer. */
public class VideoSaveResult {
    public String videoId;
}
