package com.taobao.kepler.video.training;

import com.taobao.kepler.network.model.TrainingDay;
import com.taobao.kepler.network.model.MTrainingDTO;

/**
 * 考试/练习状态类
 */
public class TrainingState {

    /**
     * 考试练习开始标识
     */
    public boolean mStart;

    /**
     * 考试练习结束
     */
    public boolean mEnd;

    /**
     * 考试/练习结果
     */
    public TrainingDay mResult;

    /**
     * 考试练习完成结果索引
     */
    public int mResultIndex;

    /**
     * 考试练习项对象
     */
    public MTrainingDTO mTrainingDTO;

}
