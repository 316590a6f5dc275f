// Stand-in for WindVane's WVCoreEventFilter: a listener for the web-core events.
package android.taobao.windvane.service;

public class WVCoreEventFilter implements WVEventListener {
    @Override
    public WVEventResult onEvent(int eventId, WVEventContext context, Object... params) {
        if (eventId == WVEventService.CORE_PREPARED) {
            onUCCorePrepared();
        }
        return null;
    }

    public void onUCCorePrepared() {
    }
}
