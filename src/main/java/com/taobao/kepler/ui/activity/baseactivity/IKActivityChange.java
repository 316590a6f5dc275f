/*
 * Single-method listener that KActivityChangeSets calls with each dispatched status.
 */
package com.taobao.kepler.ui.activity.baseactivity;

public interface IKActivityChange {
    void onChange(KActivityStatus status);
}
