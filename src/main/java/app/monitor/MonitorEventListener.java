/*
 * Callback contract for receiving AppLifeCycleManager monitor events.
 */
package app.monitor;

/**
 * 事件监听器。
 *
 */
public interface MonitorEventListener {
	
	public void onEvent(AppLifeCycleManager event);
}
