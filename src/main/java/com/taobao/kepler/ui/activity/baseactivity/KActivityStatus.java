/*
 * Named lifecycle stages that an activity can report.
 */
package com.taobao.kepler.ui.activity.baseactivity;

public enum KActivityStatus {

    ACTIVITY_START,
    ACTIVITY_CREATE,
    ACTIVITY_RESUME,
    ACTIVITY_PAUSE,
    ACTIVITY_STOP,
    Activity_DESTROY

}
