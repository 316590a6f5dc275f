// Stand-in for the PHA SDK's event target (com.taobao.pha.core.EventTarget): listeners of a
// container's events.
package com.taobao.pha.core;

public class EventTarget {
    public static class Event {
        public String eventName;
        public Long timestamp;
        public java.util.Map<String, Object> data;
    }

    public interface IEventListener {
        void onEvent(Event event);
    }
}
