// Stand-in for Android-PickerView (com.bigkoo.pickerview, 3.x API):
// the items a WheelView shows.
package com.bigkoo.pickerview.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
