/*
 * Keeps two dates in one shared instance and treats the span between them as an inclusive range,
 * whichever of the two is earlier.
 */
package com.taobao.kepler.widget.calendar;

import com.taobao.kepler.utils.CalUtils;

import java.util.Date;

public class DateRange {
    private static DateRange instance;

    private Date nowDate;
    private Date nextDate;

    public static DateRange getInstance() {
        if (instance == null) {
            instance = new DateRange();
        }
        return instance;
    }

    /**
     * Inclusive at both ends; date and both stored dates must be non-null, since getTime is called
     * on each.
     */
    public boolean isValid(Date date) {
        boolean valid = date.getTime() >= getLeft().getTime() && date.getTime() <= getRight().getTime();
        return valid;
    }

    /**
     * The pair is ordered on each call, so a nowDate later than nextDate just swaps the ends; when
     * equal, getLeft gives nextDate and getRight nowDate.
     */
    public Date getLeft() {
        return nowDate.getTime() >= nextDate.getTime() ? nextDate : nowDate;
    }

    public Date getRight() {
        return nowDate.getTime() >= nextDate.getTime() ? nowDate : nextDate;
    }

    public Date getNowDate() {
        return nowDate;
    }

    public void setNowDate(Date nowDate) {
        // nowDate passes through CalUtils.toDateYMD; nextDate is stored as given.
        this.nowDate = CalUtils.toDateYMD(nowDate);
    }

    public void setNextDate(Date nextDate) {
        this.nextDate = nextDate;
    }
}
