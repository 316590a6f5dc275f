/*
 * Keeps a list of ActivityStatusListener objects and passes each KActivityStatus change to all of
 * them, in the order they were added.
 */
package app.activitystatus;

import com.taobao.kepler.ui.activity.baseactivity.KActivityStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * 状态监听分发器
 */

public class ActivityStatusDispatcher {

    public final List<ActivityStatusListener> listeners = new ArrayList<>();

    /**
     * Duplicates are found through contains, which uses equals, so a listener that is equal to one
     * already in the list is not added again and is called once per change.
     */
    public void add(ActivityStatusListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void onChange(KActivityStatus status) {
        for (ActivityStatusListener listener : listeners) {
            listener.onChange(status);
        }
    }

    public void clear() {
        listeners.clear();
    }

    public void remove(ActivityStatusListener listener){
        listeners.remove(listener);
    }

}
