/*
 * One live session: IDs, title, description, location, topic, two images, and start, end, create
 * and modify times as Date. It also holds a status, the account's head image, nick and ID, join
 * and praise counts, preview and replay URLs, a tag and an audit status code.
 */
package com.taobao.kepler.network.model;

import java.util.Date;

public class MLiveDTO {

    public Long id;

    public Long liveId;

    public String title;

    public String liveDesc;

    public String location;

    public String topic;

    public String liveImg1;

    public String liveImg2;

    public Date gmtModified;

    public Date gmtCreate;

    public Date startTime;

    public Date endTime;

    public Date createTime;

    public Date modifyTime;

    public Integer status;

    public String headImg;

    public String accountNick;

    public Long accountId;

    public Long totalJoinCount;

    public Long praiseCount;

    public String previewUrl;

    public String replayUrl;

    public String tag;

    //审核状态，1:已通过/已审核，-1:已违规,4:待审核 ，2：未通过,3：已删除
    public Integer auditStatus;

    public MLiveDTO() {
    }
}
