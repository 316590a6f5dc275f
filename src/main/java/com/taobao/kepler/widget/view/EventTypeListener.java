/*
 * Callback that receives a single int event type; RadioGroupEventForwarder implements it.
 */
package com.taobao.kepler.widget.view;

public interface EventTypeListener {
    void onEventType(int type);
}
