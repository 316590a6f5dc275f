/*
 * Bounded map that evicts its least recently accessed entry once size passes maxSize, with
 * entryRemoved as an overridable veto.
 */
package anet.channel.util;

import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache<K, V> extends LinkedHashMap<K, V> {
    private int maxSize;

    public LruCache(int maxSize) {
        // With access order on, a get moves the entry to the tail, so the eldest is the least
        // recently used.
        super(maxSize + 1, 1.0f, true);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return this.size() > maxSize ? entryRemoved(eldest) : false;
    }

    public boolean entryRemoved(Map.Entry<K, V> eldest) {
        return true;
    }
}
