/*
 * Bottom-sheet date picker with two modes that share one wheel and one dialog field. show offers a
 * year/month/day wheel limited to the last 90 days up to yesterday, and checks the choice only
 * when the user confirms. showTimePick swaps in an hour/minute wheel and rejects a time equal to a
 * given start time. Each call builds a new wheel and a new dialog, replacing the previous ones.
 */
package picker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.bigkoo.pickerview.TimePickerView;
import com.taobao.kepler.R;
import com.taobao.kepler.databinding.ViewDatePickerBinding;
import com.taobao.kepler2.common.util.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.listener.ViewClickListener;
import base.BaseBindingDialog;
import dialogs.RechargeDialogs;
import com.bigkoo.pickerview.view.WheelTime;

public class DatePicker extends BaseBindingDialog<ViewDatePickerBinding> {

    public WheelTime timePicker;
    public ViewClickListener ensureListener;
    public DialogInterface.OnDismissListener dismissListener;
    public Dialog dialog;

    public static DatePicker create(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_date_picker, null, false);
        DatePicker picker = new DatePicker(contentView);
        return picker;
    }

    public DatePicker(View contentView) {
        super(contentView);
    }

    public String getTime() {
        return timePicker.getTime();
    }

    public String getTime(String format) {
        return timePicker.getTime(format);
    }

    /**
     * currentDate is expected as yyyy.MM.dd; if it fails to parse, the error is printed and the
     * wheel keeps its default position.
     */
    public void show(String currentDate) {

        timePicker = new WheelTime(binding.getRoot(), TimePickerView.Type.YEAR_MONTH_DAY);

        Calendar nowCalendar = Calendar.getInstance();
        Date now = new Date();

        //可选择的最大日期，限制为昨日
        nowCalendar.setTime(now);
        // Calendar rolls across month and year boundaries, so subtracting a day on the first of a
        // month lands on the last day of the previous month.
        nowCalendar.add(Calendar.DAY_OF_MONTH, -1);

        final int endYear = nowCalendar.get(Calendar.YEAR);
        // Calendar months are zero-based, so January is 0; these values are passed straight back
        // to Calendar.set and setPicker.
        final int endMonth = nowCalendar.get(Calendar.MONTH);
        final int endDay = nowCalendar.get(Calendar.DATE);


        //可选择的最小日期，限制为今日之前的 90天
        nowCalendar.setTime(now);
        nowCalendar.add(Calendar.DATE, -90);

        final int startYear = nowCalendar.get(Calendar.YEAR);
        final int startMonth = nowCalendar.get(Calendar.MONTH);
        final int startDay = nowCalendar.get(Calendar.DATE);

        // The wheel is limited only by year here; day-level limits are enforced when the user
        // confirms.
        timePicker.setStartYear(startYear);
        timePicker.setEndYear(endYear);

        //初始日期为传入的日期
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");

        try {
            Date date = simpleDateFormat.parse(currentDate);
            nowCalendar.setTime(date);
            timePicker.setPicker(nowCalendar.get(Calendar.YEAR), nowCalendar.get(Calendar.MONTH), nowCalendar.get(Calendar.DAY_OF_MONTH));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        timePicker.setCyclic(false);

        dialog = RechargeDialogs.showBottomPickerDialog(getContext(), "选择对比日期", "最早开始时间90天内", binding.getRoot(), null, new ViewClickListener() {
            @Override
            public void viewClick(View view) {

                Calendar tempCalendar = Calendar.getInstance();
                // clear zeroes the time fields, so the comparisons below look at the date alone.
                tempCalendar.clear();
                // The code subtracts 1 from the wheel's month so it matches Calendar's zero-based
                // month used for the bounds.
                tempCalendar.set(timePicker.getYear(), timePicker.getMonth() - 1, timePicker.getDayOfMonth());


                Calendar nowCalendar = Calendar.getInstance();
                nowCalendar.clear();
                nowCalendar.set(startYear, startMonth, startDay);
                // When out of range, the wheel snaps back to the nearest bound and the dialog
                // stays open for another choice.
                if (tempCalendar.compareTo(nowCalendar) < 0) {
                    //超出范围的话
                    ToastUtil.showShortToast(dialog.getContext(), "超出日期范围，请重新选择");
                    timePicker.setPicker(startYear, startMonth, startDay);
                    return;
                }

                // The same calendar is reused for the upper bound; it was cleared above, so only
                // the date changes.
                nowCalendar.set(endYear, endMonth, endDay);

                if (tempCalendar.compareTo(nowCalendar) > 0) {
                    //超出范围的话
                    ToastUtil.showShortToast(dialog.getContext(), "超出日期范围，请重新选择");
                    timePicker.setPicker(endYear, endMonth, endDay);
                    return;
                }

                if (ensureListener != null) {
                    ensureListener.viewClick(view);
                }
                if (dialog != null) {
                    dialog.dismiss();
                }

            }
        });
        // Only a listener set before this call is attached here; setOnDismissListener also applies
        // a later one to the existing dialog.
        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }

    }


    public interface HourMinsListener {
        void getHourAndMins(String hour, String mins);
    }

    /**
     * startHour and startMins are compared as strings with the wheel's hour and minute text;
     * listener is called without a null check, so it must be supplied.
     */
    public void showTimePick(final String startHour, final String startMins, int hour, int minutes, String title, final HourMinsListener listener) {
        timePicker = new WheelTime(binding.getRoot(), TimePickerView.Type.HOURS_MINS);
        timePicker.setPicker(0, 0, 0, hour, minutes);
        // Cyclic, so scrolling past 23 or 59 wraps around to 0.
        timePicker.setCyclic(true);
        dialog = RechargeDialogs.showBottomPickerDialog(getContext(), title, binding.getRoot(), null, new ViewClickListener() {
            @Override
            public void viewClick(View view) {
                // Matching the start time keeps the dialog open and shows a toast; any other time
                // is handed to the listener before dismissal.
                if (startHour.equals(timePicker.getHour()) && startMins.equals(timePicker.getMins())) {
                    ToastUtil.showShortToast("开始和结束时间不能相同");
                } else {
                    listener.getHourAndMins(timePicker.getHour(), timePicker.getMins());
                    dialog.dismiss();
                }
            }
        });
        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }
    }

    public void setEnsureListener(ViewClickListener ensureListener) {
        this.ensureListener = ensureListener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        // Also attached to a dialog that already exists, so the order of this call and show does
        // not matter.
        if (dialog != null && dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }
    }

}
