// Stand-in for the mini-app container's read-only list (com.alibaba.ariver.kernel.common.immutable.ImmutableList).
package com.alibaba.ariver.kernel.common.immutable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ImmutableList<T> implements Iterable<T> {
    private final List<T> items;

    public ImmutableList(Collection<? extends T> items) {
        this.items = Collections.unmodifiableList(new ArrayList<T>(items));
    }

    public T get(int index) {
        return items.get(index);
    }

    public int size() {
        return items.size();
    }

    @Override
    public Iterator<T> iterator() {
        return items.iterator();
    }

    @Override
    public String toString() {
        return items.toString();
    }
}
