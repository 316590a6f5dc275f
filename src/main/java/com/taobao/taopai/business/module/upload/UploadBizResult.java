package com.taobao.taopai.business.module.upload;

/** The biz result JSON of a video upload: the media cloud's id of the file. */
public class UploadBizResult {
    public String mediaCloudFileId;
}
