/*
 * Serializable course detail payload; its two static helpers build display strings from a replay
 * count and an update time.
 */
package com.taobao.kepler.network.response;

import com.taobao.kepler.network.model.MLectorDTO;

import java.io.Serializable;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetcoursedetailbyidResponseData implements IMTOPDataObject, Serializable {
    public long videoId;
    public String videoUrl;
    public Integer type;
    public long bizType;
    public String imgUrl;
    public String desc;
    public String content;
    public MLectorDTO lectorDTO;
    public int zanCount;
    public int collectCount;
    public boolean hadCollected;
    public boolean hadZan;
    public String videoName;
    public long replayCount;
    public String updateTime;
    public String lectorName;
    public int commentCount;

    /**
     * String concatenation turns the long into text, so 1200 gives "1200次播放".
     */
    public static String getFormatReplayCount(long replayCount) {
        return "" + replayCount + "次播放";
    }

    /**
     * Prefixes the given text; a null time yields "上传时间：null" through string concatenation.
     */
    public static String getFormatUpdateTime(String time) {
        return "上传时间：" + time;
    }
}
