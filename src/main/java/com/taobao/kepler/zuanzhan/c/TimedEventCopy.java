package com.taobao.kepler.zuanzhan.c;

import com.taobao.kepler.zuanzhan.event.AdgroupStatusChangedEvent;

/**
 * Posted by the time-select screen right after its TimedEvent, with the same values, for the
 * report screens that follow the time selection.
 */
public class TimedEventCopy extends AdgroupStatusChangedEvent {

    public TimedEventCopy(TimedEvent event) {
        mEventType = event.mEventType;
        mHashCode = event.mHashCode;
        index = event.index;
        dto = event.dto;
        startTime = event.startTime;
        endTime = event.endTime;
    }
}
