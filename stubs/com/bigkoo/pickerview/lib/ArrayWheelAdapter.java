// Stand-in for Android-PickerView (com.bigkoo.pickerview, 3.x API):
// a WheelAdapter over a list.
package com.bigkoo.pickerview.lib;

import com.bigkoo.pickerview.adapter.WheelAdapter;

import java.util.List;

public class ArrayWheelAdapter<T> implements WheelAdapter<T> {
    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public T getItem(int index) {
        // Out of range gives null here, an empty string in the library.
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    @Override
    public int indexOf(T o) {
        return items.indexOf(o);
    }
}
