/*
 * Forwards monitor events to the AppMonitorRegistry under the fixed module name "AppMonitor":
 * counter events go to Counter.commit and stat events go to Stat.commit.
 */
package app.monitor;

import com.alibaba.appmonitor.event.EventType;

import analytics.AppMonitorRegistry;

/**
 * 将事件提交给AppMonitor
 *
 */
public class AppMonitorEventListener implements MonitorEventListener {
    public static AppMonitorEventListener instance = new AppMonitorEventListener();

    public void init(){
    }
	
    @Deprecated
	public void handleEvent(AppLifeCycleManager mvEvent) {
	}
	
	public static AppMonitorEventListener getInstance() {
		return instance;
	}

    @Override
    public void onEvent(AppLifeCycleManager event) {
        // Events of any other type fall through both branches and are dropped without a commit.
        if (event.type == EventType.COUNTER) {
            // The counter commit takes the monitor point, its argument and the value converted to
            // a double.
            AppMonitorRegistry.Counter.commit("AppMonitor",
                                        event.monitorPoint,
                                        event.arg,
                                        event.value.doubleValue());
        } else if (event.type == EventType.STAT) {
            // The stat commit passes the event's dvs and mvs unchanged.
            AppMonitorRegistry.Stat.commit("AppMonitor",
                                        event.monitorPoint,
                                        event.dvs,
                                        event.mvs);
        }
    }
}
