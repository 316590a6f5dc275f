// Stand-in for the PHA SDK's event target (com.taobao.pha.core.EventTarget): listeners of a
// container's events.
package com.taobao.pha.core;

public class EventTarget {
    public static class Event {
    }

    public interface IEventListener {
        void onEvent(Event event);
    }
}
