package com.taobao.kepler.zuanzhan.c;

import com.taobao.kepler.zuanzhan.event.TimeSelectEvent;

/**
 * Posted first by the time-select screen with the picked report time.
 */
public class TimedEvent extends TimeSelectEvent {
}
