// Stand-in for WindVane's WVEventListener.
package android.taobao.windvane.service;

public interface WVEventListener {
    WVEventResult onEvent(int eventId, WVEventContext context, Object... params);
}
