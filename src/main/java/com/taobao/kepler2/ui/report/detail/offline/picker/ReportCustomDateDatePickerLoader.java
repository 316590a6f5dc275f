/*
 * Shows a bottom-sheet dialog where the user picks a start and an end date on a year-month-day
 * wheel, limited to the window from 90 days before today through yesterday. Two text views hold
 * the dates. Whichever view is focusable receives the wheel's selection, and tags on each view
 * keep its placeholder text and its initial date. Each wheel change checks the pair again, shows a
 * hint for the first rule broken, and dims the confirm text. The confirm handler refuses with a
 * toast until both dates are set and valid.
 */
package com.taobao.kepler2.ui.report.detail.offline.picker;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.view.WheelTime;
import com.taobao.kepler.R;
import com.taobao.kepler.databinding.DialogReportBottomPickerBinding;
import com.taobao.kepler.databinding.ViewReportCustomDatePickerBinding;
import app.listener.ViewClickListener;
import com.taobao.kepler2.common.util.ToastUtil;
import com.taobao.kepler2.common.view.BaseDialog;
import com.taobao.kepler2.common.view.BaseViewLoader;
import com.taobao.kepler2.ui.widget.Dialoghelper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ReportCustomDateDatePickerLoader extends BaseViewLoader<ViewReportCustomDatePickerBinding> {
    /**
     * Built again on every show call; the field click listeners move this wheel to the clicked
     * field's date.
     */
    private WheelTime wheelTime;

    private BaseDialog<DialogReportBottomPickerBinding> timerPickerDialog;
    private DialogInterface.OnDismissListener mDismissListener;
    private ViewClickListener ensureListener;
    /**
     * Earliest and latest selectable days, set in show; checkPicker formats them, so it needs show
     * to have run first.
     */
    private Calendar startCalendar;
    private Calendar endCalendar;

    public ReportCustomDateDatePickerLoader(View rootView) {
        super(rootView);
    }

    public static ReportCustomDateDatePickerLoader create(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_report_custom_date_picker, null, false);
        return new ReportCustomDateDatePickerLoader(rootView);
    }


    public void show(String startDate, String endDate) {
        wheelTime = new WheelTime(mViewBinding.getRoot(), TimePickerView.Type.YEAR_MONTH_DAY);

        Calendar instance = Calendar.getInstance();
        Date date = new Date();
        instance.setTime(date);

        // The upper bound is yesterday: today minus 1 day.
        instance.add(Calendar.DATE, -1);
        int endYear = instance.get(Calendar.YEAR);
        int endMoth = instance.get(Calendar.MONTH);
        int endDay = instance.get(Calendar.DATE);

        // Resets to today before subtracting, so the lower bound is exactly 90 days back and not
        // 91.
        instance.setTime(date);
        instance.add(Calendar.DATE, -90);
        int startYear = instance.get(Calendar.YEAR);
        int startMoth = instance.get(Calendar.MONTH);
        int startDay = instance.get(Calendar.DATE);


        // getInstance keeps the current time of day and only the date fields are replaced; this is
        // harmless because checkPicker compares formatted dates only.
        startCalendar = Calendar.getInstance();
        startCalendar.set(startYear, startMoth, startDay);

        endCalendar = Calendar.getInstance();
        endCalendar.set(endYear, endMoth, endDay);

        // Only the years are bounded on the wheel, so days outside the window can still be
        // scrolled to; checkPicker reports them through the hint.
        wheelTime.setStartYear(startYear);
        wheelTime.setEndYear(endYear);

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

        // If startDate is not in yyyy-MM-dd form, the stack trace is printed and the wheel keeps
        // its default position.
        try {
            instance.setTime(df.parse(startDate));
            wheelTime.setPicker(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DATE));
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // The layout's text is saved as the placeholder before initDateChecker overwrites it with
        // the default date; reversing these steps would store the date as the placeholder.
        mViewBinding.tvStart.setTag(R.id.report_date_picker_default_text, mViewBinding.tvStart.getText().toString());
        mViewBinding.tvEnd.setTag(R.id.report_date_picker_default_text, mViewBinding.tvEnd.getText().toString());

        mViewBinding.tvStart.setTag(R.id.report_date_picker_default_date, startDate);
        mViewBinding.tvEnd.setTag(R.id.report_date_picker_default_date, endDate);

        // Each call wires one field, with the other as its partner whose focus it clears.
        initDateChecker(mViewBinding.tvStart, mViewBinding.tvEnd);
        initDateChecker(mViewBinding.tvEnd, mViewBinding.tvStart);

        // The start field begins active, so the first wheel change edits it.
        mViewBinding.tvStart.setFocusable(true);
        mViewBinding.tvEnd.setFocusable(false);
        setTvColor(mViewBinding.tvStart);
        mViewBinding.ivDateClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cleanDate();
            }
        });

        wheelTime.setCyclic(false);
        wheelTime.setOnSelectedChangeListener(new WheelTime.onSelectedChangeListener() {
            @Override
            public void onChange(String time) {
                // Only the focusable field is written; after cleanDate neither field is focusable,
                // so wheel changes update no text.
                if (mViewBinding.tvStart.isFocusable()) {
                    mViewBinding.tvStart.setText(wheelTime.getTime());
                }

                if (mViewBinding.tvEnd.isFocusable()) {
                    mViewBinding.tvEnd.setText(wheelTime.getTime());
                }
                mViewBinding.tvHint.setVisibility(checkPicker() ? View.INVISIBLE : View.VISIBLE);
                setDialogRightText();

            }
        });

        // Confirm handler: first a placeholder check, then the validation hint, then the caller's
        // listener, and the dialog closes only if every check passes.
        timerPickerDialog = Dialoghelper.showBottomPickerDialog(getContext(), "选择时间段", "", mViewBinding.getRoot(), null, new ViewClickListener() {
            @Override
            public void viewClick(View view) {
                if (needInitDate()) {
                    ToastUtil.showShortToast("请选择开始时间和结束时间");
                    return;
                }

                // A visible hint means the last validation failed, and its text gives the reason
                // shown in the toast.
                if (mViewBinding.tvHint.getVisibility() == View.VISIBLE) {
                    ToastUtil.showShortToast(timerPickerDialog.getContext(), mViewBinding.tvHint.getText().toString());
                    return;
                }
                if (ensureListener != null) {
                    ensureListener.viewClick(view);
                }
                if (timerPickerDialog != null) {
                    timerPickerDialog.dismiss();
                }
            }
        });
        // Reads the listener at this moment, so setOnDismissListener must be called before show to
        // take effect.
        timerPickerDialog.setOnDismissListener(mDismissListener);
    }

    /**
     * Dates are compared as strings; zero-padded yyyy-MM-dd text sorts the same as the calendar,
     * e.g. month 09 sorts before 10. The first failed rule sets the hint text and returns false.
     */
    private boolean checkPicker() {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String startDate = mViewBinding.tvStart.getText().toString();
        String endDate = mViewBinding.tvEnd.getText().toString();

        // Either date lies before the earliest allowed day.
        if ((startDate.compareTo(sdf.format(startCalendar.getTime())) < 0)
            || endDate.compareTo(sdf.format(startCalendar.getTime())) < 0) {

            mViewBinding.tvHint.setText("仅支持90天内的时间范围选择");
            return false;
        }

        // Either date lies after yesterday.
        if ((startDate.compareTo(sdf.format(endCalendar.getTime())) > 0)
            || endDate.compareTo(sdf.format(endCalendar.getTime())) > 0) {

            mViewBinding.tvHint.setText("不能选择大于昨日的日期");
            return false;
        }

        // A start later than the end fails; an equal start and end is allowed.
        if (startDate.compareToIgnoreCase(endDate) > 0) {
            mViewBinding.tvHint.setText("结束时间需大于等于开始时间");
            return false;
        }

        return true;
    }

    /**
     * Puts both fields back to their placeholders, with neither active, and hides the wheel and
     * the hint, so the confirm handler will reject until both fields are picked again.
     */
    private void cleanDate() {
        mViewBinding.tvStart.setText(mViewBinding.tvStart.getTag(R.id.report_date_picker_default_text).toString());
        mViewBinding.tvEnd.setText(mViewBinding.tvEnd.getTag(R.id.report_date_picker_default_text).toString());
        mViewBinding.tvStart.setFocusable(false);
        mViewBinding.tvEnd.setFocusable(false);

        setTvColor(mViewBinding.tvStart);
        setTvColor(mViewBinding.tvEnd);

        setDialogRightText();
        mViewBinding.tvHint.setVisibility(View.INVISIBLE);
        mViewBinding.datePicker.getRoot().setVisibility(View.INVISIBLE);
    }

    /**
     * Fills tv with its initial date if one was tagged, and makes a click on tv select it as the
     * field the wheel edits.
     */
    private void initDateChecker(TextView tv, TextView tvOther) {
        if (tv.getTag(R.id.report_date_picker_default_date) != null) {
            tv.setText(tv.getTag(R.id.report_date_picker_default_date).toString());
        }

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv.setFocusable(true);
                tvOther.setFocusable(false);

                // A field still showing its placeholder gets its initial date, so the wheel has a
                // parseable position to jump to.
                if (tv.getText().toString().equals(tv.getTag(R.id.report_date_picker_default_text))) {
                    tv.setText(tv.getTag(R.id.report_date_picker_default_date).toString());
                }

                // An unparseable text falls back to the current date, via parseCalendar.
                Calendar calendar = parseCalendar(tv.getText().toString());
                wheelTime.setPicker(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));

                setTvColor(tv);
                setTvColor(tvOther);

                setDialogRightText();
                mViewBinding.datePicker.getRoot().setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Grey for a placeholder, brand color for the active field, dark text for a set but inactive
     * field.
     */
    private void setTvColor(TextView tv) {
        if (tv.getText().toString().equals(tv.getTag(R.id.report_date_picker_default_text))) {
            tv.setTextColor(getContext().getColor(R.color.font_color_999));
        } else if (tv.isFocusable()) {
            tv.setTextColor(getContext().getColor(R.color.font_color_brand));
        } else {
            tv.setTextColor(getContext().getColor(R.color.font_color_333));
        }
    }

    /**
     * Half-strength brand color signals that confirm would be rejected; before the dialog exists
     * this does nothing.
     */
    private void setDialogRightText() {
        if (timerPickerDialog != null) {
            timerPickerDialog.mViewBinding.tvEnsure.setTextColor(getContext().getColor(needInitDate() || !checkPicker() ? R.color.font_color_brand_half : R.color.font_color_brand));
        }
    }

    /**
     * True while either field still shows its placeholder text.
     */
    private boolean needInitDate() {
        return (mViewBinding.tvStart.getTag(R.id.report_date_picker_default_text).equals(mViewBinding.tvStart.getText())
                || mViewBinding.tvEnd.getTag(R.id.report_date_picker_default_text).equals(mViewBinding.tvEnd.getText()));
    }

    /**
     * Returns the parsed day, or the current date and time when parsing fails.
     */
    private Calendar parseCalendar(String date) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar instance = Calendar.getInstance();
        try {
            instance.setTime(df.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return instance;
    }

    public void setEnsureListener(ViewClickListener ensureListener) {
        this.ensureListener = ensureListener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.mDismissListener = dismissListener;
    }


    /**
     * Can return placeholder text; the confirm listener is only called once both fields hold valid
     * dates.
     */
    public String getStartDate() {
        return mViewBinding.tvStart.getText().toString();
    }

    public String getEndDate() {
        return mViewBinding.tvEnd.getText().toString();
    }
}
