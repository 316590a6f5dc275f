package app.audio2;

/**
 * Every callback carries an id. SimpleMusicPlayer always passes 0, and AudioPlayerManager passes
 * the whichSection given to prepareAudio.
 */
public interface AudioPlayListener {

    /**
     * 播放器准备完成
     *
     * @param id 媒体资源 ID
     */
    void audioPrepared(int id);

    /**
     * 播放重置
     */
    void audioReset(int id);

    /**
     * 播放器资源释放了
     * 通常在 release 之后调用
     *
     * @param id 媒体资源 ID
     */
    void audioReleased(int id);

    /**
     * 播放完成，最后一帧
     *
     * @param id 媒体资源 ID
     */
    void audioComplete(int id);

    /**
     * 播放的每一帧
     *
     * @param id       媒体资源 ID
     * @param position 播放的毫秒值
     */
    void audioProgress(int id, long position);

    /**
     * 播放
     *
     * @param id 媒体资源 ID
     */
    void audioPlay(int id);

    /**
     * 暂停
     *
     * @param id 媒体资源 ID
     */
    void audioPause(int id);
}
