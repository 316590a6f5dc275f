// Stand-in for the AppMonitor SDK's object pool (com.alibaba.mtl.appmonitor.pool.BalancedPool):
// poll takes a returned instance of the class (or makes one) and fills it; offer cleans and returns one.
package com.alibaba.mtl.appmonitor.pool;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class BalancedPool {
    private static final BalancedPool INSTANCE = new BalancedPool();
    private final Map<Class<?>, LinkedList<Reusable>> pools = new HashMap<>();

    public static BalancedPool getInstance() {
        return INSTANCE;
    }

    public synchronized <T extends Reusable> T poll(Class<T> type, Object... args) {
        LinkedList<Reusable> pool = pools.get(type);
        T item;
        if (pool != null && !pool.isEmpty()) {
            item = type.cast(pool.removeFirst());
        } else {
            try {
                item = type.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                return null;
            }
        }
        item.fill(args);
        return item;
    }

    public synchronized <T extends Reusable> void offer(T item) {
        if (item == null) {
            return;
        }
        item.clean();
        LinkedList<Reusable> pool = pools.get(item.getClass());
        if (pool == null) {
            pool = new LinkedList<>();
            pools.put(item.getClass(), pool);
        }
        pool.add(item);
    }
}
