// Stand-in for WindVane's WVEventService: hands page and core events to the listeners.
package android.taobao.windvane.service;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WVEventService {
    public static final int PAGE_STARTED = 1001;
    public static final int PAGE_FINISHED = 1002;
    public static final int PAGE_LOAD_URL = 1003;
    public static final int PAGE_RECEIVED_ERROR = 1005;
    public static final int CORE_PREPARED = 3016;

    private static final WVEventService instance = new WVEventService();
    private final List<WVEventListener> listeners = new CopyOnWriteArrayList<>();

    public static WVEventService getInstance() {
        return instance;
    }

    public void addEventListener(WVEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeEventListener(WVEventListener listener) {
        listeners.remove(listener);
    }

    /** The first listener that answers with success ends the round. */
    public WVEventResult onEvent(int eventId, WVEventContext context, Object... params) {
        for (WVEventListener l : listeners) {
            WVEventResult r = l.onEvent(eventId, context, params);
            if (r != null && r.isSuccess) {
                return r;
            }
        }
        return new WVEventResult(false);
    }

    public WVEventResult onEvent(int eventId) {
        return onEvent(eventId, null);
    }
}
