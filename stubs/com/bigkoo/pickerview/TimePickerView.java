// Stand-in for Android-PickerView (com.bigkoo.pickerview, 3.x API):
// the kinds of time wheels (only the enum is used).
package com.bigkoo.pickerview;

public class TimePickerView {
    public enum Type {
        ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN, YEAR_MONTH
    }
}
