/*
 * Public-field record for one live session: ids, title, start and end times, counts, descriptive
 * text, image and playback links, host account details, status and audit state, and creation and
 * modification times held as Date fields.
 */
package app.model;

import java.util.Date;

public class LiveInfo {
    public Long id;
    public Long liveId;
    public String title;
    public Date startTime;
    public Date endTime;
    public Long praiseCount;
    public Long totalJoinCount;
    public String liveDesc;
    public String liveImg1;
    public String liveImg2;
    public Integer status;
    public String replayUrl;
    public String previewUrl;
    public String tag;
    public String location;
    public String headImg;
    public String accountNick;
    public Integer auditStatus;
    public String topic;
    public Long accountId;
    public Date createTime;
    public Date modifyTime;
    public Date gmtCreate;
    public Date gmtModified;
}
