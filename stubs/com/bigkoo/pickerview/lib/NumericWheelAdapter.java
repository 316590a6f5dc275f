// Stand-in for Android-PickerView (com.bigkoo.pickerview, 3.x API):
// a WheelAdapter over a range of whole numbers.
package com.bigkoo.pickerview.lib;

import com.bigkoo.pickerview.adapter.WheelAdapter;

public class NumericWheelAdapter implements WheelAdapter<Integer> {
    private final int min;
    private final int max;

    public NumericWheelAdapter(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public int getItemsCount() {
        return max - min + 1;
    }

    @Override
    public Integer getItem(int index) {
        return index >= 0 && index < getItemsCount() ? min + index : 0;
    }

    @Override
    public int indexOf(Integer o) {
        return o - min;
    }
}
