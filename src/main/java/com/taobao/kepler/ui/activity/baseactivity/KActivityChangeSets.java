/*
 * Holds listeners without duplicates and forwards each status to all of them in registration
 * order.
 */
package com.taobao.kepler.ui.activity.baseactivity;

import java.util.ArrayList;
import java.util.List;

public class KActivityChangeSets {
    private final List<IKActivityChange> listeners = new ArrayList<IKActivityChange>();

    public void add(IKActivityChange l) {
        // The contains check keeps a listener from being called twice per status.
        if(!listeners.contains(l))    listeners.add(l);
    }

    public void remove(IKActivityChange l) {
        listeners.remove(l);
    }

    public void clear() {
        listeners.clear();
    }

    public void onChange(KActivityStatus status) {
        for(IKActivityChange l: listeners) {
            l.onChange(status);
        }
    }
}
