/*
 * Public, mutable holder for a report time selection: the option list, the chosen time, the start
 * and end dates, and a selected index that starts at 0.
 */
package com.taobao.kepler.zuanzhan.ui.common;

import com.taobao.kepler.network.model.MKeyValueDTO;

import java.util.Date;
import java.util.List;

public class TimeRangeParams {
    public List<MKeyValueDTO> mReportTimeList;
    public Long mReportTime;
    public Date mStartTime;
    public Date mEndTime;
    public Integer mTimeIndex = 0;
}
