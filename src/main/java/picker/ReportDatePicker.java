/*
 * Bottom-sheet picker for a start-to-end date range covering the last 90 days up to yesterday. Two
 * text fields show the dates; whichever field is focusable is the active one, and every wheel
 * change is written into it. Each field keeps two view tags: its placeholder text from the layout
 * and the default date passed to show. isRangeValid sets the hint message, and the hint's
 * visibility then decides whether the confirm button is coloured as enabled and whether confirming
 * is allowed.
 */
package picker;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.taobao.kepler.R;
import com.taobao.kepler.databinding.DialogReportBottomPickerBinding;
import com.taobao.kepler.databinding.ViewReportCustomDatePickerBinding;
import com.taobao.kepler2.common.util.ToastUtil;
import com.taobao.kepler2.common.view.BaseDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.listener.ViewClickListener;
import base.BaseBindingDialog;
import dialogs.RechargeDialogs;
import com.bigkoo.pickerview.view.WheelTime;

public class ReportDatePicker extends BaseBindingDialog<ViewReportCustomDatePickerBinding> {

    public WheelTime timePicker;
    public ViewClickListener ensureListener;
    public DialogInterface.OnDismissListener dismissListener;
    public BaseDialog<DialogReportBottomPickerBinding> dialog;

    /**
     * Bounds set in show; they keep the current time of day, but isRangeValid compares only their
     * formatted dates.
     */
    public Calendar startCalendar;
    public Calendar endCalendar;

    public static ReportDatePicker create(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_report_custom_date_picker, null, false);
        ReportDatePicker picker = new ReportDatePicker(contentView);
        return picker;
    }

    public ReportDatePicker(View contentView) {
        super(contentView);
    }

    public String getEndDate() {
        return binding.tvEnd.getText().toString();
    }

    public String getStartDate() {
        return binding.tvStart.getText().toString();
    }

    /**
     * Dates are expected as yyyy-MM-dd; only startDate places the wheel at first.
     */
    public void show(String startDate, String endDate) {
        timePicker = new WheelTime(binding.getRoot(), TimePickerView.Type.YEAR_MONTH_DAY);

        Calendar nowCalendar = Calendar.getInstance();
        Date now = new Date();

        //可选择的最大日期，限制为昨日
        nowCalendar.setTime(now);
        nowCalendar.add(Calendar.DAY_OF_MONTH, -1);

        final int endYear = nowCalendar.get(Calendar.YEAR);
        final int endMonth = nowCalendar.get(Calendar.MONTH);
        final int endDay = nowCalendar.get(Calendar.DATE);


        //可选择的最小日期，限制为今日之前的 90天
        nowCalendar.setTime(now);
        nowCalendar.add(Calendar.DATE, -90);

        final int startYear = nowCalendar.get(Calendar.YEAR);
        final int startMonth = nowCalendar.get(Calendar.MONTH);
        final int startDay = nowCalendar.get(Calendar.DATE);

        startCalendar = Calendar.getInstance();
        startCalendar.set(startYear, startMonth, startDay);
        endCalendar = Calendar.getInstance();
        endCalendar.set(endYear, endMonth, endDay);

        timePicker.setStartYear(startYear);
        timePicker.setEndYear(endYear);

        //初始日期为传入的开始日期
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        try {
            Date date = simpleDateFormat.parse(startDate);
            nowCalendar.setTime(date);
            timePicker.setPicker(nowCalendar.get(Calendar.YEAR), nowCalendar.get(Calendar.MONTH), nowCalendar.get(Calendar.DAY_OF_MONTH));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The placeholder text must be captured before setupDateField below overwrites the field
        // text with the default dates.
        binding.tvStart.setTag(R.ViewIds.report_date_picker_default_text, binding.tvStart.getText().toString());
        binding.tvEnd.setTag(R.ViewIds.report_date_picker_default_text, binding.tvEnd.getText().toString());

        binding.tvStart.setTag(R.ViewIds.report_date_picker_default_date, startDate);
        binding.tvEnd.setTag(R.ViewIds.report_date_picker_default_date, endDate);
        setupDateField(binding.tvStart, binding.tvEnd);
        setupDateField(binding.tvEnd, binding.tvStart);

        // The start field begins as the active one, so the first wheel change writes into it.
        binding.tvStart.setFocusable(true);
        binding.tvEnd.setFocusable(false);

        updateTextColor(binding.tvStart);

        binding.ivDateClean.setOnClickListener(view -> {
            resetFields();
        });

        timePicker.setCyclic(false);
        // Writes the wheel's date into the active field; after resetFields neither field is
        // focusable, so changes are ignored until a field is tapped.
        timePicker.setOnSelectedChangeListener(s -> {
            if (binding.tvStart.isFocusable()) {
                binding.tvStart.setText(timePicker.getTime());
            }
            if (binding.tvEnd.isFocusable()) {
                binding.tvEnd.setText(timePicker.getTime());
            }
            // isRangeValid also sets the hint text, so the shown message always matches the rule
            // that failed.
            binding.tvHint.setVisibility(isRangeValid() ? View.INVISIBLE : View.VISIBLE);
            updateEnsureColor();
        });

        dialog = RechargeDialogs.showBottomPickerDialog(getContext(), "选择时间段", "", binding.getRoot(), null, new ViewClickListener() {
            @Override
            public void viewClick(View view) {
                // Confirming needs both fields set and no hint shown; otherwise a toast explains
                // why and the dialog stays open.
                if (isShowingDefault()) {
                    ToastUtil.showShortToast("请选择开始时间和结束时间");
                    return;
                }

                if (binding.tvHint.getVisibility() == View.VISIBLE) {
                    ToastUtil.showShortToast(dialog.getContext(), binding.tvHint.getText().toString());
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
        if (dialog != null) {
            // Attached even when null, so no listener remains from an earlier setting.
            dialog.setOnDismissListener(dismissListener);
        }
    }

    /**
     * Fills the field with its default date tag and makes a tap on it the switch to that field: it
     * becomes active, the other becomes inactive, a placeholder is replaced by the default date,
     * the wheel moves to the field's date, and the wheel is shown again if resetFields hid it.
     */
    public final void setupDateField(final TextView field, TextView other) {
        if (field.getTag(R.ViewIds.report_date_picker_default_date) != null) {
            field.setText(field.getTag(R.ViewIds.report_date_picker_default_date).toString());
        }
        field.setOnClickListener(view -> {

            field.setFocusable(true);
            other.setFocusable(false);
            if (field.getText().toString().equals(field.getTag(R.ViewIds.report_date_picker_default_text))) {
                field.setText(field.getTag(R.ViewIds.report_date_picker_default_date).toString());
            }
            Calendar calendar = parseDate(field.getText().toString());
            timePicker.setPicker(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            updateTextColor(field);
            updateTextColor(other);
            updateEnsureColor();

            binding.datePicker.getRoot().setVisibility(View.VISIBLE);
        });

    }

    /**
     * Tags are stored in show, so this must not run before show. True when either field still
     * shows its placeholder.
     */
    public final boolean isShowingDefault() {
        return binding.tvStart.getTag(R.ViewIds.report_date_picker_default_text).equals(binding.tvStart.getText()) ||
                binding.tvEnd.getTag(R.ViewIds.report_date_picker_default_text).equals(binding.tvEnd.getText());
    }

    /**
     * Plain string comparison works because yyyy-MM-dd is fixed-width and zero-padded, so for
     * example "-09-" sorts before "-10-". Checks run in order (earlier than the lower bound, later
     * than yesterday, start after end) and the first failure sets the hint. Equal start and end
     * pass.
     */
    public final boolean isRangeValid() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String start = binding.tvStart.getText().toString();
        String end = binding.tvEnd.getText().toString();
        //ensure in range: startCalendar ~ endCalendar

        if (start.compareTo(simpleDateFormat.format(startCalendar.getTime())) < 0
                || end.compareTo(simpleDateFormat.format(startCalendar.getTime())) < 0) {
            binding.tvHint.setText("仅支持90天内的时间范围选择");
            return false;
        }

        if (start.compareTo(simpleDateFormat.format(endCalendar.getTime())) > 0
                || end.compareTo(simpleDateFormat.format(endCalendar.getTime())) > 0) {
            binding.tvHint.setText("不能选择大于昨日的日期");
            return false;
        }

        if (start.compareToIgnoreCase(end) > 0) {
            binding.tvHint.setText("结束时间需大于等于开始时间");
            return false;
        }

        return true;
    }

    /**
     * If the text fails to parse, the calendar keeps the current date and time.
     */
    public final Calendar parseDate(String strDate) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        try {
            Date date = simpleDateFormat.parse(strDate);
            calendar.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    /**
     * Restores both placeholders, leaves no field active, and hides the hint and the wheel until a
     * field is tapped.
     */
    public final void resetFields() {
        binding.tvStart.setText(binding.tvStart.getTag(R.ViewIds.report_date_picker_default_text).toString());
        binding.tvEnd.setText(binding.tvEnd.getTag(R.ViewIds.report_date_picker_default_text).toString());

        binding.tvStart.setFocusable(false);
        binding.tvEnd.setFocusable(false);
        updateTextColor(binding.tvStart);
        updateTextColor(binding.tvEnd);
        updateEnsureColor();

        binding.tvHint.setVisibility(View.INVISIBLE);
        binding.datePicker.getRoot().setVisibility(View.INVISIBLE);
    }

    /**
     * The guard skips the call before the dialog exists; the half-tone brand colour marks confirm
     * as unavailable.
     */
    public final void updateEnsureColor() {
        if (dialog != null) {
            dialog.mViewBinding.tvEnsure.setTextColor(getContext().getColor(
                    (isShowingDefault() || !isRangeValid()) ? R.color.font_color_brand_half : R.color.font_color_brand));
        }
    }

    /**
     * Grey for a placeholder, brand colour for the active field, dark text for the inactive one.
     */
    public final void updateTextColor(TextView tv) {
        if (tv.getText().toString().equals(tv.getTag(R.ViewIds.report_date_picker_default_text))) {
            tv.setTextColor(getContext().getColor(R.color.font_color_999));
        } else {
            if (tv.isFocusable()) {
                tv.setTextColor(getContext().getColor(R.color.font_color_brand));
            } else {
                tv.setTextColor(getContext().getColor(R.color.font_color_333));
            }
        }
    }


    public void setEnsureListener(ViewClickListener ensureListener) {
        this.ensureListener = ensureListener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }
}
