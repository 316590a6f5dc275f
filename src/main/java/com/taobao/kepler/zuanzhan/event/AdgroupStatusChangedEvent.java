package com.taobao.kepler.zuanzhan.event;

import com.taobao.kepler.event3.BusEvent;
import com.taobao.kepler.network.model.MKeyValueDTO;

import java.util.Date;

/**
 * The report time picked on the time-select screen: either a preset (dto, at index in the report
 * time list) or a custom range (startTime and endTime, dto null). mHashCode names the screen that
 * asked for it.
 */
public class AdgroupStatusChangedEvent extends BusEvent {
    public int index;
    public MKeyValueDTO dto;
    public Date startTime;
    public Date endTime;
}
