package com.taobao.kepler.zuanzhan.event;

import com.taobao.kepler.event3.BusEvent;

/**
 * Posted when the creative shown on the creative detail screen was deleted.
 */
public class CreativeDeletedEvent extends BusEvent {
}
