package com.taobao.kepler.video.base;

/**
 * An event of the video pages: its id and its payload.
 */
public class BaseEvent {

    protected int mEventId;

    protected Object mObject;
}
