/*
 * Keeps a one-to-one pairing between keys and values in two hash maps, so lookups work in both
 * directions.
 */
package com.taobao.kepler.ui.view.stickylistheaders;

import java.util.HashMap;

class DualHashMap<TKey, TValue> {
    HashMap<TKey, TValue> mKeyToValue = new HashMap<TKey, TValue>();
    HashMap<TValue, TKey> mValueToKey = new HashMap<TValue, TKey>();

    public void put(TKey key, TValue value) {
        // Removing any old pairing of both the key and the value keeps the two maps mirror images.
        // For example, with a→1 and b→2, put(a,2) removes a→1 and b→2, leaving only a↔2.
        remove(key);
        removeByValue(value);
        mKeyToValue.put(key, value);
        mValueToKey.put(value, key);
    }

    public TKey getKey(TValue value) {
        return mValueToKey.get(value);
    }

    public TValue get(TKey key) {
        return mKeyToValue.get(key);
    }

    public void remove(TKey key) {
        if (get(key) != null) {
            mValueToKey.remove(get(key));
        }
        mKeyToValue.remove(key);
    }

    public void removeByValue(TValue value) {
        if (getKey(value) != null) {
            mKeyToValue.remove(getKey(value));
        }
        mValueToKey.remove(value);
    }

}
