package com.taobao.kepler.video.player;

/**
 * 视频播放器生命周期事件监听
 */
public interface PlayerListener {

    /**
     * 当视频开始播放，触发此动作
     */
    void onStart();

    /**
     * 当视频播放过程中出现异常，触发此动作
     */
    void onError(int what,int extra);

    /**
     * 当视频播放过程中，其他动作一般指视频播放器状态改变、一些解析信息
     */
    void onInfo(int what,int extra);
    /**
     * 当视频播放完成
     */
    public void onCompletion(int what);
    /**
     * 当视频播放准备完成
     */
    public void onPrepared();

    /**
     * 当视频播放时视频的缓冲百分比更新时，触发此动作
     * @param percent 缓冲百分比
     */
    public void onBufferingUpdate(int percent);

    /**
     * 暂停播放
     */
    void onPause();
    /**
     * 继续播放
     */
    void onResume();

    /**
     * 拖动进度条监听
     * @param msec 进度条位置
     */
    public void onSeekTo(int msec);
}
