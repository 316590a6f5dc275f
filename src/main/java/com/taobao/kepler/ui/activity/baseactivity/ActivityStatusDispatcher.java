/*
 * Keeps an ordered list of status listeners and relays each KActivityStatus passed to onChange to
 * every registered listener, in registration order.
 */
package com.taobao.kepler.ui.activity.baseactivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStatusDispatcher {
    private List<ActivityStatusListener> listeners = new ArrayList<>();

    public void add(ActivityStatusListener listener) {
        // The contains check stops a listener from being registered twice, so it receives each
        // change only once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void remove(ActivityStatusListener listener) {
        listeners.remove(listener);
    }

    public void clear() {
        listeners.clear();
    }

    public void onChange(KActivityStatus status) {
        for (ActivityStatusListener listener : listeners) {
            listener.onChange(status);
        }
    }
}
