package com.taobao.taopai.business.image.edit.entities;

import java.io.Serializable;

/** One media element handed to a page in the launch params' "elements" JSON list. */
public class Elements implements Serializable {
    public String fileUrl;
    public String mediaId;
    public String cdnUrl;
    public String draftId;

    public String getFileUrl() {
        return fileUrl;
    }


    public String getMediaId() {
        return mediaId;
    }

    public String getCdnUrl() {
        return cdnUrl;
    }

    public String getDraftId() {
        return draftId;
    }
}
