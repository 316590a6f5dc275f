// Stand-in for the AppMonitor SDK's internal event kinds (com.alibaba.appmonitor.event.EventType): each kind with its id.
package com.alibaba.appmonitor.event;

public enum EventType {
    ALARM(1), COUNTER(2), STAT(3);

    private final int eventId;

    EventType(int eventId) {
        this.eventId = eventId;
    }

    public int getEventId() {
        return eventId;
    }
}
