package com.taobao.taopai.business.request.share;

/** Params of the video submit request. */
public class SubmitVideoParams {
    public String title;
    public String bizCode;
    public String fileId;
    public String snapshotUrl;
}
