/*
 * Keeps one RecyclePool per concrete class and routes reuse through it. poll takes a pooled
 * object, or builds a new one reflectively, and then fills it with the caller's arguments. offer
 * returns an object to the pool of its runtime class.
 */
package pool;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PoolManager {

    public static PoolManager instance = new PoolManager();

    public Map<Class<? extends Poolable>, RecyclePool<? extends Poolable>> poolsByClass;

    public PoolManager() {
        poolsByClass = new HashMap<Class<? extends Poolable>, RecyclePool<? extends Poolable>>();
    }

    /**
     * Synchronized so concurrent first requests for one class share a single pool rather than each
     * creating one.
     */
    public final synchronized <T extends Poolable> RecyclePool<T> getPool(Class<T> clazz) {
        RecyclePool<T> pool = (RecyclePool<T>) poolsByClass.get(clazz);
        if (pool == null) {
            pool = new RecyclePool<T>();
            poolsByClass.put(clazz, pool);
        }
        return pool;
    }

    public <T extends Poolable> void offer(T t) {
        if (t != null) {
            // Keys on the runtime class, so a subclass instance goes to the subclass's pool, which
            // poll(SubClass.class) will draw from.
            getPool((Class<T>) t.getClass()).offer(t);
        }
    }

    public <T extends Poolable> T poll(Class<T> clazz, Object... args) {
        T t = getPool(clazz).poll();
        if (t == null) {
            try {
                // newInstance needs an accessible no-argument constructor; on failure a warning is
                // logged and null is returned without calling fill.
                t = (T) clazz.newInstance();
            } catch (Exception e) {
                Logger.getLogger(PoolManager.class.getName()).log(Level.WARNING,
                        "Could not create instance of " + clazz.getName(), e);
            }
        }
        if (t != null) {
            // Runs on both reused and new objects, so fill sets all per-use state.
            t.fill(args);
        }
        return t;
    }

    public static PoolManager getInstance() {
        return instance;
    }

}
