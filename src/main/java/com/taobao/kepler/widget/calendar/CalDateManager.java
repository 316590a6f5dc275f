package com.taobao.kepler.widget.calendar;

import java.util.Date;

/**
 * The date span the calendar offers: from the now date to the date some days before or after
 * it. Left is the earlier end, right the later; days outside [left, right] can't be picked.
 */
public class CalDateManager {

    private static final CalDateManager INSTANCE = new CalDateManager();

    private Date mNowDate;
    private Date mNextDate;

    public static CalDateManager getInstance() {
        return INSTANCE;
    }

    public void setNowDate(Date nowDate) {
        mNowDate = nowDate;
    }

    public Date getNowDate() {
        return mNowDate;
    }

    public void setNextDate(Date nextDate) {
        mNextDate = nextDate;
    }

    public Date getLeft() {
        return mNextDate != null && mNextDate.before(mNowDate) ? mNextDate : mNowDate;
    }

    public Date getRight() {
        return mNextDate != null && mNextDate.after(mNowDate) ? mNextDate : mNowDate;
    }

    public boolean isValid(Date date) {
        return date != null && !date.before(getLeft()) && !date.after(getRight());
    }
}
