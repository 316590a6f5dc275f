/*
 * Callback that ActivityStatusDispatcher calls with each KActivityStatus change.
 */
package app.activitystatus;

import com.taobao.kepler.ui.activity.baseactivity.KActivityStatus;

/**
 * app 状态监听
 */
public interface ActivityStatusListener {

    void onChange(KActivityStatus status);

}
