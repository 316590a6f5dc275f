/*
 * Wraps an integer event id and an arbitrary payload object, storing both in fields inherited from
 * BaseEvent.
 */
package com.taobao.kepler.video.adapter;

import com.taobao.kepler.video.base.BaseEvent;

public class VideoAdapterEvent extends BaseEvent{

    public VideoAdapterEvent(int eventId, Object obj) {
        mEventId = eventId;
        mObject = obj;
    }
}
