/*
 * Data holder for one live broadcast: owner account, engagement counts, title and images, preview
 * and replay URLs, status codes and timestamps. Every field is an object type, so any may be null
 * when a value is absent.
 */
package app.report.model;

import java.util.Date;

public class LiveRoom {
    public Long id;
    public Long liveId;
    public Long accountId;
    public String accountNick;
    public String headImg;
    public Long totalJoinCount;
    public Long praiseCount;
    public String tag;
    public String title;
    public String topic;
    public String liveImg1;
    public String liveImg2;
    public String location;
    public String liveDesc;
    public String previewUrl;
    public String replayUrl;
    public Integer status;
    public Integer auditStatus;
    public Date gmtCreate;
    public Date gmtModified;
    public Date startTime;
    public Date endTime;
    public Date createTime;
    public Date modifyTime;
}
