package com.taobao.taopai.business.share.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What one video publish carries: the local files and upload biz code, the uploaded results
 * (fileId, fileUrl, coverUrl), the text and relations sent to the server, and the trackers' times.
 */
public class ShareVideoInfo implements Serializable {
    public String mLocalVideoPath;
    public String mLocalVideoCoverPath;
    public String mUploadVideoBizCode;
    public String mBizType;
    public String bizScene;
    public String srcScene;

    public String fileId;
    public String fileUrl;
    public String coverUrl;
    public String videoId;
    public String session;

    public int mDuration;
    public int width;
    public int height;
    public boolean uploadCover;
    public String mTitle;
    public String mContent;
    public List<String> mTags;
    public String itemIds;
    public String aspect;
    public HashMap<String, String> extendParams;
    public String topicBizId;
    public String topicBizType;
    public String rippleType;
    public String tagName;
    public boolean publishWeitao;
    public String recommondIds;
    public String cpcItemIds;
    public boolean aiRecommend;
    public String templateId;
    public String topicId;
    public String activityId;
    public Map<String, String> urlParams;

    public long videoUploadStartTime;
    public long posterUploadStartTime;
    public long publishStartTime;

    public String getAspect() {
        return aspect;
    }
}
