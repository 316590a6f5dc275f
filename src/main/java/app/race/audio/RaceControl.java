package app.race.audio;

/**
 * 抽象的Race控制接口
 */
public interface RaceControl {

    /**
     * 是否传递原始PCM数据给Race。
     *
     * @param enable 是否传递
     */
    void setRacePCMEnable(boolean enable);

    /**
     * 设置Race音量
     *
     * @param volume 音量值
     */
    void setRaceVolume(int volume);
}
