package com.taobao.kepler.zuanzhan.event;

import com.taobao.kepler.event3.BusEvent;
import com.taobao.kepler.network.model.MKeyValueDTO;

import java.util.Date;

/**
 * A report time picked on the time-select screen, as the management list hears it: a preset (dto,
 * at index) or a custom range (startTime and endTime).
 */
public class TimeSelectEvent extends BusEvent {
    public int index;
    public MKeyValueDTO dto;
    public Date startTime;
    public Date endTime;
}
