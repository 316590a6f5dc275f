// Stand-in for the live-streaming SDK's video info bean (com.taobao.taolive.sdk.model.common.VideoInfo).
package com.taobao.taolive.sdk.model.common;

public class VideoInfo {
    public String liveId;
    public String title;
    public String liveUrl;
    public boolean landScape;
    public String replayUrl;
    public int status;
    public long praiseCount;
    public long totalJoinCount;
    public String location;
    public AccountInfo broadCaster;
}
