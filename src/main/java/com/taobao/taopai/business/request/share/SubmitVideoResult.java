package com.taobao.taopai.business.request.share;

/** Data of the video submit answer: the content id. */
public class SubmitVideoResult {
    public String model;
}
