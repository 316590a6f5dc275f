// Stand-in for Android-PickerView (com.bigkoo.pickerview, 3.x API):
// told the index a wheel settled on.
package com.bigkoo.pickerview.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
