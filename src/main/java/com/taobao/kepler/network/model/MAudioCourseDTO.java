/*
 * Serializable course entry whose id can also be set through setVideoId.
 */
package com.taobao.kepler.network.model;

import java.io.Serializable;

public class MAudioCourseDTO implements Serializable {
    public Long id;
    public String videoUrl;
    public String videoName;
    public String lectorName;
    public String desc;
    public String imgUrl;
    public String updateTime;

    public int replayCount;

    private Long _videoId;

    /**
     * Stores the value in _videoId and copies it into id, so id tracks the last call; assigning id
     * directly leaves _videoId unchanged.
     */
    public void setVideoId(Long videoId){
        _videoId = videoId;
        id = _videoId;
    }
}
