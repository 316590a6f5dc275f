// Stand-in for the mini-app container's tracked event (com.alibaba.ariver.kernel.api.track.Event).
package com.alibaba.ariver.kernel.api.track;

public class Event {
    private final String key;

    public Event(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
