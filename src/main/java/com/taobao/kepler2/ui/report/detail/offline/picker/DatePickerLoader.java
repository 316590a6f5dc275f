/*
 * Shows dialog pickers for a comparison date or for an hour-and-minute pair, both built on a
 * WheelTime that wraps the inflated layout. show limits the date to the range from 90 days ago to
 * yesterday. If a confirmed date falls outside that range, it shows a toast and snaps the wheel
 * back to the nearest bound; otherwise it calls the ensure listener and closes. showTimePick
 * refuses a time equal to the given other time and hands the chosen hour and minutes to a
 * callback. Each call replaces wheelTime, so getTime reads whichever picker was shown last.
 */
package com.taobao.kepler2.ui.report.detail.offline.picker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.view.WheelTime;
import com.taobao.kepler.R;
import com.taobao.kepler.databinding.ViewDatePickerBinding;
import app.listener.ViewClickListener;
import com.taobao.kepler2.common.util.ToastUtil;
import com.taobao.kepler2.common.view.BaseViewLoader;
import com.taobao.kepler2.ui.widget.Dialoghelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatePickerLoader extends BaseViewLoader<ViewDatePickerBinding> {

    private Dialog timerPickerDialog;
    private ViewClickListener ensureListener;
    private DialogInterface.OnDismissListener mDismissListener;

    public DatePickerLoader(View rootView) {
        super(rootView);
    }

    public static DatePickerLoader create(Context context) {
        final View view = LayoutInflater.from(context).inflate(R.layout.view_date_picker, null, false);
        return new DatePickerLoader(view);
    }

    /**
     * Null until show or showTimePick runs, and both getTime overloads dereference it, so one of
     * those must be called first.
     */
    private WheelTime wheelTime;

    public void show(String currentTime) {
        wheelTime = new WheelTime(mViewBinding.getRoot(), TimePickerView.Type.YEAR_MONTH_DAY);

        Calendar calendar = Calendar.getInstance();
        Date nowDate = new Date();
        calendar.setTime(nowDate);
        //时间选取的范围为 前一日到90天以前
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        // Bounds keep Calendar's zero-based month, the same form that is later passed to
        // setPicker.
        final int endYear = calendar.get(Calendar.YEAR);
        final int endMonth = calendar.get(Calendar.MONTH);
        final int endDay = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.setTime(nowDate);
        calendar.add(Calendar.DAY_OF_MONTH, -90);
        final int startYear = calendar.get(Calendar.YEAR);
        final int startMonth = calendar.get(Calendar.MONTH);
        final int startDay = calendar.get(Calendar.DAY_OF_MONTH);

        // Only the years are limited on the wheel; the month and day limits are enforced when the
        // user confirms.
        wheelTime.setStartYear(startYear);
        wheelTime.setEndYear(endYear);
        //设置当前日期
        SimpleDateFormat df = new SimpleDateFormat("yyyy.MM.dd");
        try {
            // currentTime must match the pattern above. If parsing fails, the stack trace is
            // printed and the setPicker call is skipped.
            calendar.setTime(df.parse(currentTime));
            wheelTime.setPicker(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        wheelTime.setCyclic(false);
        // mDismissListener, if set, is attached once the dialog is created.
        timerPickerDialog = Dialoghelper.showBottomPickerDialog(getContext(), "选择对比日期", "最早开始时间90天内",
                mViewBinding.getRoot(), null, new ViewClickListener() {
            @Override
            public void viewClick(View v) {
                Calendar calendar1 = Calendar.getInstance();
                // The wheel's month is shifted down by one into Calendar's zero-based month. The
                // calendar keeps the current time of day from getInstance.
                calendar1.set(wheelTime.getYear(), wheelTime.getMonth() - 1, wheelTime.getDayOfMonth());

                Calendar calendar2 = Calendar.getInstance();
                // Copying calendar1's millis first gives both calendars the same time of day, so
                // compareTo decides by date alone. For example, a wheel date 91 days back sorts
                // before the start bound, shows the toast and moves the wheel to the start date.
                calendar2.setTimeInMillis(calendar1.getTimeInMillis());
                calendar2.set(startYear, startMonth, startDay);
                if (calendar1.compareTo(calendar2) < 0) {
                    ToastUtil.showShortToast(timerPickerDialog.getContext(), "超出日期范围，请重新选择");
                    wheelTime.setPicker(startYear, startMonth, startDay);
                    return;
                }
                calendar2.set(endYear, endMonth, endDay);
                if (calendar1.compareTo(calendar2) > 0) {
                    ToastUtil.showShortToast(timerPickerDialog.getContext(), "超出日期范围，请重新选择");
                    wheelTime.setPicker(endYear, endMonth, endDay);
                    return;
                }

                // Reached only for dates inside the range. After a rejection the dialog stays open
                // so the user can adjust and confirm again.
                if (ensureListener != null) {
                    ensureListener.viewClick(v);
                }
                if (timerPickerDialog != null) {
                    timerPickerDialog.dismiss();
                }
            }
        });
        if (timerPickerDialog != null && mDismissListener != null) {
            timerPickerDialog.setOnDismissListener(mDismissListener);
        }
    }


    /**
     * otherHour and hourAndMinsCallBack are dereferenced without null checks, so both must be
     * non-null. This path never calls the ensure listener.
     */
    public void showTimePick(final String otherHour, final String otherMins, int hour, int mins,
                             String title, final HourAndMinsCallBack hourAndMinsCallBack) {
        wheelTime = new WheelTime(mViewBinding.getRoot(), TimePickerView.Type.HOURS_MINS);
        // Only hour and minutes matter for the HOURS_MINS type, so the year, month and day are
        // passed as zero.
        wheelTime.setPicker(0, 0, 0, hour, mins);
        wheelTime.setCyclic(true);

        timerPickerDialog = Dialoghelper.showBottomPickerDialog(getContext(), title, mViewBinding.getRoot(), null,
                new ViewClickListener() {
                    @Override
                    public void viewClick(View v) {
                        // The parts are compared as strings, so otherHour and otherMins must be
                        // formatted exactly as WheelTime returns them for the equality check to
                        // match.
                        if (otherHour.equals(wheelTime.getHour()) && otherMins.equals(wheelTime.getMins())) {
                            ToastUtil.showShortToast("开始和结束时间不能相同");
                            return;
                        }
                        hourAndMinsCallBack.getHourAndMins(wheelTime.getHour(), wheelTime.getMins());
                        timerPickerDialog.dismiss();
                    }
                });
        if (timerPickerDialog != null && mDismissListener != null) {
            timerPickerDialog.setOnDismissListener(mDismissListener);
        }

    }

    public interface HourAndMinsCallBack {
        void getHourAndMins(String hours, String mins);
    }

    public String getTime() {
        return wheelTime.getTime();
    }

    public String getTime(String patten) {
        return wheelTime.getTime(patten);
    }

    public void setEnsureListener(ViewClickListener ensureListener) {
        this.ensureListener = ensureListener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.mDismissListener = listener;
    }
}
