// Stand-in for the JS engine's array handle (com.alipay.mobile.jsengine.v8.V8Array): the values passed
// between JS and Java.
package com.alipay.mobile.jsengine.v8;

import java.util.ArrayList;
import java.util.List;

public class V8Array extends V8Object {
    private final List<Object> values = new ArrayList<>();

    public V8Array push(Object value) {
        values.add(value);
        return this;
    }

    public int length() {
        return values.size();
    }

    public Object get(int index) {
        return values.get(index);
    }
}
