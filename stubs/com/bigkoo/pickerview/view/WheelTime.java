// Stand-in for Android-PickerView (com.bigkoo.pickerview, 3.x API): drives the year, month, day,
// hour and min wheels found (by those id names) in the given view.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.adapter.WheelAdapter;
import com.bigkoo.pickerview.lib.NumericWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class WheelTime {

    public interface onSelectedChangeListener {
        void onChange(String time);
    }

    private final TimePickerView.Type type;
    private final WheelView wvYear;
    private final WheelView wvMonth;
    private final WheelView wvDay;
    private final WheelView wvHours;
    private final WheelView wvMins;
    private int startYear = 1990;
    private int endYear = 2100;
    private onSelectedChangeListener changeListener;

    public WheelTime(View view, TimePickerView.Type type) {
        this.type = type;
        wvYear = find(view, "year");
        wvMonth = find(view, "month");
        wvDay = find(view, "day");
        wvHours = find(view, "hour");
        wvMins = find(view, "min");
    }

    /**
     * Wheels are found by id name when the code runs, and a missing one gives null, which every
     * method here skips; the library instead binds its wheels through its own compiled ids.
     */
    private static WheelView find(View root, String name) {
        int id = root.getResources().getIdentifier(name, "id", root.getContext().getPackageName());
        View v = id == 0 ? null : root.findViewById(id);
        return v instanceof WheelView ? (WheelView) v : null;
    }

    private boolean hasDate() {
        return type != TimePickerView.Type.HOURS_MINS;
    }

    private boolean hasTime() {
        return type == TimePickerView.Type.ALL || type == TimePickerView.Type.HOURS_MINS
                || type == TimePickerView.Type.MONTH_DAY_HOUR_MIN;
    }

    public void setStartYear(int startYear) {
        this.startYear = startYear;
    }

    public void setEndYear(int endYear) {
        this.endYear = endYear;
    }

    /** month is 0-based, as in Calendar. */
    public void setPicker(int year, int month, int day) {
        setPicker(year, month, day, 0, 0);
    }

    public void setPicker(int year, int month, int day, int h, int m) {
        if (hasDate()) {
            set(wvYear, new NumericWheelAdapter(startYear, endYear), year - startYear);
            set(wvMonth, new NumericWheelAdapter(1, 12), month);
            set(wvDay, new NumericWheelAdapter(1, daysIn(year, month + 1)), day - 1);
        }
        if (hasTime()) {
            set(wvHours, new NumericWheelAdapter(0, 23), h);
            set(wvMins, new NumericWheelAdapter(0, 59), m);
        }
        show(wvYear, hasDate() && type != TimePickerView.Type.MONTH_DAY_HOUR_MIN);
        show(wvMonth, hasDate());
        show(wvDay, hasDate() && type != TimePickerView.Type.YEAR_MONTH);
        show(wvHours, hasTime());
        show(wvMins, hasTime());
    }

    private void set(WheelView wheel, WheelAdapter adapter, int index) {
        if (wheel == null) {
            return;
        }
        wheel.setAdapter(adapter);
        wheel.setCurrentItem(index);
        wheel.setOnItemSelectedListener(i -> {
            if (wheel != wvDay && wvDay != null && hasDate()) {
                // The day wheel follows the length of the chosen month.
                int day = Math.min(getDayOfMonth(), daysIn(getYear(), getMonth()));
                wvDay.setAdapter(new NumericWheelAdapter(1, daysIn(getYear(), getMonth())));
                wvDay.setCurrentItem(day - 1);
            }
            if (changeListener != null) {
                changeListener.onChange(getTime());
            }
        });
    }

    private static void show(WheelView wheel, boolean visible) {
        if (wheel != null) {
            wheel.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private static int daysIn(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public void setCyclic(boolean cyclic) {
        for (WheelView w : new WheelView[]{wvYear, wvMonth, wvDay, wvHours, wvMins}) {
            if (w != null) {
                w.setCyclic(cyclic);
            }
        }
    }

    public void setOnSelectedChangeListener(onSelectedChangeListener listener) {
        changeListener = listener;
    }

    private static int value(WheelView wheel) {
        if (wheel == null || wheel.getAdapter() == null) {
            return 0;
        }
        return (Integer) wheel.getAdapter().getItem(wheel.getCurrentItem());
    }

    public int getYear() {
        return value(wvYear);
    }

    /** 1 to 12. */
    public int getMonth() {
        return value(wvMonth);
    }

    public int getDayOfMonth() {
        return value(wvDay);
    }

    public String getHour() {
        return String.format(Locale.US, "%02d", value(wvHours));
    }

    public String getMins() {
        return String.format(Locale.US, "%02d", value(wvMins));
    }

    private Calendar calendar() {
        Calendar c = Calendar.getInstance();
        c.clear();
        if (hasDate()) {
            c.set(getYear(), getMonth() - 1, getDayOfMonth());
        }
        if (hasTime()) {
            c.set(Calendar.HOUR_OF_DAY, value(wvHours));
            c.set(Calendar.MINUTE, value(wvMins));
        }
        return c;
    }

    /** "yyyy-MM-dd" for date wheels, "HH:mm" for hour wheels, both for ALL. */
    public String getTime() {
        String pattern = type == TimePickerView.Type.HOURS_MINS ? "HH:mm"
                : hasTime() ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd";
        return getTime(pattern);
    }

    public String getTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar().getTime());
    }
}
