package app.task;

import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Task listener manager, it is used to manage the task's listener for the same task key.
 */
public class TaskListenerManager {

    public static TaskListenerManager sharedInstance;

    /**
     * The holder class creates its instance once on first access; this only caches that instance.
     */
    public static TaskListenerManager getInstance() {
        if (sharedInstance == null) {
            sharedInstance = ManagerHolder.mManager;
        }
        return sharedInstance;
    }

    /**
     * key : the task's unique flag
     * value : task result listeners
     * */
    public Map<String, List<WeakReference<Object>>> listenerMap = new ConcurrentHashMap<>();

    /**
     * Add task listener
     *
     * @param taskId task unique flag
     * @param listener task listener
     * */
    public synchronized void addTask(String taskId, Object listener) {
        // A null taskId throws, because ConcurrentHashMap rejects null keys. The first add
        // registers the id even with a null listener, so isDoing becomes true.
        List<WeakReference<Object>> resultListeners = listenerMap.get(taskId);
        if (resultListeners != null) {
            if (null == listener) {
                return;
            }
            for (WeakReference<Object> resultListener : resultListeners) {
                // The same listener instance is never stored twice for one task.
                if (resultListener.get() == listener) {
                    return;
                }
            }
            // Listeners are held weakly, so get() on an entry may return null once the listener is
            // collected.
            resultListeners.add(new WeakReference<Object>(listener));
        } else {
            // CopyOnWriteArrayList lets callers iterate while other threads add listeners.
            resultListeners = new CopyOnWriteArrayList<>();
            if (null != listener) {
                resultListeners.add(new WeakReference<Object>(listener));
            }
            listenerMap.put(taskId, resultListeners);
        }
    }

    /**
     * Get task listeners
     *
     * @param taskId task unique flag
     * @return task listeners
     * */
    public List<WeakReference<Object>> getTaskResultListener(String taskId) {
        // Empty ids return null instead of reaching the map.
        if (TextUtils.isEmpty(taskId)) {
            return null;
        }
        return listenerMap.get(taskId);
    }

    public void clear() {
        listenerMap.clear();
    }

    public boolean isDoing(String taskId) {
        return listenerMap.containsKey(taskId);
    }

    /**
     * Removing the id ends the isDoing state and drops all its listeners.
     */
    public void removeTask(String taskId) {
        listenerMap.remove(taskId);
    }

    public static class ManagerHolder {

        public static TaskListenerManager mManager = new TaskListenerManager();
    }
}
