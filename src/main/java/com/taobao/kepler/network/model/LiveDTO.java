/*
 * Holds one live session: account, schedule, audit and status codes, counters, media URLs and
 * text. The gmtCreate/gmtModified pair and the createTime/modifyTime pair are separate Date fields
 * that nothing here keeps in step.
 */
package com.taobao.kepler.network.model;

import java.util.Date;

public class LiveDTO {

    public Date gmtModified;

    public Date gmtCreate;

    public Long accountId;

    public String accountNick;

    public String headImg;

    public Long liveId;

    public Integer auditStatus;

    public Date startTime;

    public Date endTime;

    public Long praiseCount;

    public String location;

    public String replayUrl;

    public String previewUrl;

    public String liveImg1;

    public String liveImg2;

    public Date createTime;

    public String title;

    public String tag;

    public String topic;

    public Long totalJoinCount;

    public String liveDesc;

    public Integer status;

    public Date modifyTime;

    public Long id;
}
