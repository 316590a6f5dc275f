/*
 * Shows a bottom-anchored dialog with one to five scrolling columns (year, month, day, hour,
 * minute) so the user can pick a year, year-month, date, date-time or time-of-day inside a range
 * given as strings in the chosen pattern. The nested builder fills the picker's fields;
 * onCreateDialog lays out the window, initView wires the title and buttons, then init parses and
 * clamps the bounds and runs the creator whose pattern equals format exactly. Each creator makes
 * its column lists first, which sets the selected*Index fields, then calls createMyPickerView,
 * which stores the view, adapter and builder for that column and attaches its scroll handler. The
 * handlers share the yearDate/monthDate/dayDate/hourDate fields and rebuild the columns to their
 * right when a selection reaches a bound. Confirm reads each column's selected item, keeps its
 * leading digits and zero-pads them into a result string for OnConfirmClickListener.
 */
package com.alibaba.triver.basic.picker.tb;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.triver.basic.api.GarberoIds;
import com.alibaba.triver.basic.api.GarberoLayouts;
import com.alibaba.triver.basic.api.GarberoStyles;
import com.alibaba.triver.basic.picker.library.adapter.DatePickerAdapter;
import com.alibaba.garbero.basic.picker.library.view.DatePickerView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import option.OptionItem;
import option.OptionItemBinder;

/**
 * 日期选择弹窗
 */
public class DatePicker extends DialogFragment {
    
    /**
     * Looked up from the dialog layout in initView; confirm and cancel get their click handlers
     * there.
     */
    private TextView title;
    private TextView confirm;
    private ImageView cancel;
    
    /**
     * These five patterns serve twice: as SimpleDateFormat patterns in parseDate and as the keys
     * init compares with format by exact equality, so any other format string produces no columns.
     */
    private static final String YEAR = "yyyy";
    private static final String YEAR_MONTH = "yyyy-MM";
    private static final String YEAR_MONTH_DAY = "yyyy-MM-dd";
    private static final String YEAR_MONTH_DAY_HOUR_MINUTE = "yyyy-MM-dd HH:mm:ss";
    private static final String HOUR_MINUTE = "HH:mm:ss";

    /**
     * Receives (true, text) from a completed confirm, (false, null) when the format needs a column
     * that was never created, and (false, " ") from the cancel button.
     */
    private OnConfirmClickListener confirmListener;
    /**
     * Called only from the year and month scroll handlers, with the row text and its position.
     */
    private OnDataChangedListener dataChangedListener;

    /**
     * Date Picker Builder
     */
    public static class DatePickerBuilder {

        /**
         * Created eagerly; every setter writes straight into this one instance, so build returns
         * the same object each time and later setter calls still change it.
         */
        public DatePicker picker = new DatePicker();

        public DatePickerBuilder setTitleText(String titleText) {
            picker.titleText = titleText;
            return this;
        }

        public DatePickerBuilder setCancelText(String cancelText) {
            picker.cancelText = cancelText;
            return this;
        }

        public DatePickerBuilder setConfirmText(String confirmText) {
            picker.confirmText = confirmText;
            return this;
        }

        /**
         * The string must parse with the pattern given to setFormat; otherwise parseDate returns
         * null and init falls back to its default start.
         */
        public DatePickerBuilder setStartDate(String startDate) {
            picker.startDate = startDate;
            return this;
        }

        public DatePickerBuilder setEndDate(String endDate) {
            picker.endDate = endDate;
            return this;
        }

        /**
         * Not checked here; init clamps the parsed value into the start..end range and uses the
         * current time when it is missing or does not parse.
         */
        public DatePickerBuilder setCurrentDate(String currentDate) {
            picker.currentDate = currentDate;
            return this;
        }

        /**
         * Must equal one of the five pattern constants exactly, including separators, or init
         * builds no columns.
         */
        public DatePickerBuilder setFormat(String format) {
            picker.format = format;
            return this;
        }

        public DatePickerBuilder setConfirmListener(OnConfirmClickListener confirmListener) {
            picker.confirmListener = confirmListener;
            return this;
        }

        public DatePickerBuilder setDataChangedListener(OnDataChangedListener dataChangedListener) {
            picker.dataChangedListener = dataChangedListener;
            return this;
        }
        public DatePicker build() {
            return picker;
        }
    }

    /**
     * Set in init; besides bounding the year and hour lists, the scroll handlers read them to trim
     * the month, day, hour and minute lists at the first and last reachable values.
     */
    private Calendar minDate = null;//最小日期
    private Calendar maxDate = null;//最大日期
    /**
     * Parsed currentDate clamped into [minDate, maxDate]; after clamping it can be the very same
     * Calendar object as minDate or maxDate, so it must not be mutated.
     */
    private Calendar beginDate = null;//初始日期
	/**
	 * Items currently selected in each column. createMyPickerView seeds them with the initial row
	 * and the scroll handlers replace them; the handlers read year, month and day to rebuild later
	 * columns.
	 */
	private OptionItem yearDate = null;//年份
	private OptionItem monthDate = null;//月份
	private OptionItem dayDate = null;//日期
	private OptionItem hourDate = null;//小时
	private OptionItem minuteDate = null;//分钟

    /**
     * Raw strings from the builder, parsed with format only when init runs.
     */
    private String startDate;
    private String endDate;
    private String currentDate;
	//年份数据是否改变
    private boolean yearSign = true;
	//月份数据是否改变
    private boolean monthSign = true;
	//日期数据是否改变
    private boolean daySign = true;
	//小时数据是否改变
    private boolean hourSign = true;
	//分钟数据是否改变
    private boolean minSign = true;
	//文本格式
	private String format;

    /**
     * picker text
     */
    private String titleText;
    private String cancelText;
    private String confirmText;

    /**
     * View
     */
    private DatePickerView mScrollYearPickerView;
    /**
     * Each adapter is replaced whenever a handler rebuilds its column's list; the view fields stay
     * null for a column the format does not use.
     */
    private DatePickerAdapter mScrollYearPickerAdapter;
    private DatePickerView mScrollMonthPickerView;
    private DatePickerAdapter mScrollMonthPickerAdapter;
    private DatePickerView mScrollDayPickerView;
    private DatePickerAdapter mScrollDayPickerAdapter;
    private DatePickerView mScrollHourPickerView;
    private DatePickerAdapter mScrollHourPickerAdapter;
    private DatePickerView mScrollMinPickerView;
    private DatePickerAdapter mScrollMinPickerAdapter;
    /**
     * Layout container found in onCreateDialog; the creators add column views into its numbered
     * FrameLayout slots or hide unused slots.
     */
    private LinearLayout container;

    /**
     * One through Five hold the starting row for year, month, day, hour and minute.
     * geneTBPickerDataList writes them when an entry equals beginDate's label, and
     * createMyPickerView reads them right after, so a list must be generated before its view is
     * created. When nothing matches, the field keeps its previous value, 0 at first.
     */
    private int selectedOneIndex;
    private int selectedTwoIndex;
    private int selectedThreeIndex;
    private int selectedFourIndex;
    private int selectedFiveIndex;

    //builder
    private DatePickerAdapter.Builder<OptionItem> yearBuilder;
    /**
     * Kept so a handler can swap in a new data list and call build again, keeping the same styling
     * and scroll listener as the first adapter.
     */
    private DatePickerAdapter.Builder<OptionItem> monthBuilder;
    private DatePickerAdapter.Builder<OptionItem> daybuilder;
    private DatePickerAdapter.Builder<OptionItem> hourBuilder;
    private DatePickerAdapter.Builder<OptionItem> minBuilder;
	//模式
    private int mode = YEAR_MODE;

    /**
     * Column identifiers: createMyPickerView stores the one it gets in mode to choose which column
     * fields to fill, and geneTBPickerDataList uses it to choose which selected index to write.
     */
    private static final int YEAR_MODE = 1;
    private static final int MONTH_MODE = 2;
    private static final int DAY_MODE = 3;
    private static final int HOUR_MODE = 4;
    private static final int MINUTE_MODE = 5;
	//选择器格式
	private List<PickerFormat> algs = new ArrayList<PickerFormat>();

    /**
     * Builds the bounds and the starting value, then creates the columns for the format. When
     * startDate is missing or unparseable the start is 1990-01-01 00:00:00 (midnight for the
     * HH:mm:ss layout). When endDate is
     * missing the end is the current time.
     */
    private void init() {

        // 检查日期范围区间，不合法则直接返回
        minDate = parseDate(startDate, format);
        // No usable start: the default is 1990-01-01 00:00:00 in the default time zone, replaced
        // for the time-of-day pattern below.
        if (minDate == null) {
            minDate = Calendar.getInstance();
            minDate.set(1990, 0, 1, 0, 0, 0);
            if (HOUR_MINUTE.equals(format)) {
                // A time-only pattern parses onto the date 1970-01-01, so this start compares by
                // time of day with a parsed endDate in the same pattern.
                minDate = parseDate("00:00:00", format);
            }
        }
        // A missing or unparseable end becomes the current moment, including today's date.
        maxDate = parseDate(endDate, format);
        if (maxDate == null) {
            maxDate = Calendar.getInstance();
        }
        // An inverted range stops here before any column is built, so for the five known patterns
        // confirm then finds its columns null and reports (false, null).
        if (minDate != null && maxDate != null && minDate.getTimeInMillis() > maxDate.getTimeInMillis()) {
            return;
        }

        // Example: start 2020-01-01, end 2020-12-31, current 2021-03-01 gives beginDate = maxDate;
        // a missing current value becomes now, then is clamped the same way.
        beginDate = parseDate(currentDate, format);
        if (beginDate == null) {
            beginDate = Calendar.getInstance();
        }
        if(minDate!=null){
            if(minDate.getTimeInMillis() > beginDate.getTimeInMillis()){
                beginDate = minDate;
            }
        }
        if(maxDate!=null){
            if(beginDate.getTimeInMillis() > maxDate.getTimeInMillis()){
                beginDate = maxDate;
            }
        }
		// The list is appended to on every init call; matching picks the first entry whose pattern
		// equals format, and since the five patterns differ at most one can match.
		algs.add(new PickerFormat(YEAR,new YearViewCreator()));
		algs.add(new PickerFormat(YEAR_MONTH,new YearMonthViewCreator()));
		algs.add(new PickerFormat(YEAR_MONTH_DAY_HOUR_MINUTE,new FullDateTimeViewCreator()));
		algs.add(new PickerFormat(YEAR_MONTH_DAY,new YearMonthDayViewCreator()));
		algs.add(new PickerFormat(HOUR_MINUTE ,new HourMinuteViewCreator()));
		PickerViewCreator creator = null;
		for(PickerFormat pickerFormat : algs){
			if(pickerFormat.matchesFormat(format)){
				creator = pickerFormat.getCreator();
				break;
			}
		}
		// No matching pattern leaves creator null, so the dialog shows only its title and buttons.
		if(creator != null){
			creator.createMyView();
		}

    }
	
	/**
	 * One implementation per supported pattern; createMyView builds that pattern's lists and views
	 * and places them in the container.
	 */
	public interface PickerViewCreator{
		public void createMyView();
	}
	
	/**
	 * Pairs a pattern with its creator. matchesFormat uses String.equals on the stored non-null
	 * pattern, so a null format never matches.
	 */
	public static class PickerFormat{
		public String format;
		public PickerViewCreator creator;
		public PickerFormat(String format , PickerViewCreator creator){
			this.format = format;
			this.creator = creator;
		}
		public boolean matchesFormat(String format){
			return this.format.equals(format);
		}
		public PickerViewCreator getCreator(){
			return this.creator;
		}
	}

    /**
     * Runs before init, so the click handlers exist before any column does; they look up the
     * column views only when clicked.
     */
    private void initView(Dialog dialog) {
        // 标题
        title = (TextView) dialog.findViewById(GarberoIds.garbero_tb_date_picker_title);
        // 确定 取消按钮
        confirm = (TextView) dialog.findViewById(GarberoIds.garbero_tb_date_picker_button);
        cancel = (ImageView) dialog.findViewById(GarberoIds.garbero_tb_date_picker_close_button);


        if(title != null && title != null){
            title.setText(titleText);
        }

        // The confirm text is applied only when the view is found; a null title or confirm text is
        // passed to setText as is.
        if(confirm != null){
            confirm.setText(confirmText);
        }

        // Builds the result from the leading digits of each column's text, two-digit padding
        // values 1 to 9 (0 to 9 for hour and minute), e.g. 2021, 5, 7, 8, 30 gives "2021-05-07 08:30".
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String selectedTime = null;
				OptionItem year = null;
				OptionItem month = null;
				OptionItem day = null;
				OptionItem hour = null;
				OptionItem min = null;
				// Each branch checks just the columns its pattern needs. A column is null when
				// init returned early or when its list was empty and createMyPickerView skipped
				// it; then the dialog reports (false, null) and closes.
				if(YEAR_MONTH_DAY_HOUR_MINUTE.equals(format)){
					if(mScrollYearPickerView==null||mScrollMonthPickerView==null||mScrollDayPickerView==null||mScrollHourPickerView==null||mScrollMinPickerView==null){
						
						if (confirmListener != null) {
							confirmListener.onConfirmClick(false, null);
						}
						dismiss();
						return;
					}
					year = mScrollYearPickerView.getSelectedData();
					month = mScrollMonthPickerView.getSelectedData();
					day = mScrollDayPickerView.getSelectedData();
					hour = mScrollHourPickerView.getSelectedData();
					min = mScrollMinPickerView.getSelectedData();
				}
				else if(YEAR_MONTH_DAY.equals(format)){
					if(mScrollYearPickerView==null||mScrollMonthPickerView==null||mScrollDayPickerView==null){
						
						if (confirmListener != null) {
							confirmListener.onConfirmClick(false, null);
						}
						dismiss();
						return;
					}
					year = mScrollYearPickerView.getSelectedData();
					month = mScrollMonthPickerView.getSelectedData();
					day = mScrollDayPickerView.getSelectedData();
				}
				else if(YEAR_MONTH.equals(format)){
					if(mScrollYearPickerView==null||mScrollMonthPickerView==null){
						
						if (confirmListener != null) {
							confirmListener.onConfirmClick(false, null);
						}
						dismiss();
						return;
					}
					year = mScrollYearPickerView.getSelectedData();
					month = mScrollMonthPickerView.getSelectedData();
				}
				else if(YEAR.equals(format)){
					if(mScrollYearPickerView==null){
						
						if (confirmListener != null) {
							confirmListener.onConfirmClick(false, null);
						}
						dismiss();
						return;
					}
					year = mScrollYearPickerView.getSelectedData();
				}
				else if(HOUR_MINUTE.equals(format)){
					if(mScrollHourPickerView==null||mScrollMinPickerView==null){
						
						if (confirmListener != null) {
							confirmListener.onConfirmClick(false, null);
						}
						dismiss();
						return;
					}
					hour = mScrollHourPickerView.getSelectedData();
					min = mScrollMinPickerView.getSelectedData();
				}
				
				// Year text is like "2021年", so its first four characters are the digits.
				if(year!=null){
					selectedTime = year.text.substring(0, 4);
				}
				if(month!=null){
					selectedTime +="-";
					int length = month.text.length();
					// Labels have one or two digits plus one character: "5月" has length 2 and
					// yields "5", "12月" has length 3 and yields "12"; 5 is then padded to "05".
					String monthStr = length < 3 ? month.text.substring(0, 1) : month.text.substring(0, 2);
					int monthNum = 0;
					try {
						monthNum = Integer.parseInt(monthStr);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					if (monthNum >= 1 && monthNum <= 9) {
						selectedTime += "0";
						selectedTime += monthNum;
					}
					else{
						selectedTime += monthStr;
					}
				}
				if(day!=null){
					selectedTime +="-";
					// Same digit extraction as the month: "7日" gives 7, padded to "07"; "23日"
					// gives 23.
					String dayStr = day.text.length() < 3 ? day.text.substring(0, 1) : day.text.substring(0, 2);
					int dayNum = 0;
					try {
						dayNum = Integer.parseInt(dayStr);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					if (dayNum >= 1 && dayNum <= 9) {
						selectedTime += "0";
						selectedTime += dayNum;
					}
					else{
						selectedTime += dayNum;
					}
				}
				if(hour!=null){
					String hourStr = hour.text.length() < 3 ? hour.text.substring(0, 1) : hour.text.substring(0, 2);
					int hourNum = 0;
					try {
						hourNum = Integer.parseInt(hourStr);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					
					// With HH:mm:ss no year was read, so selectedTime is still null and the hour
					// starts the string; otherwise a space separates it from the date. Example:
					// "8时" gives "08".
					if(selectedTime == null){
                        if (hourNum >= 0 && hourNum <= 9) {
                            selectedTime = "0";
							selectedTime += hourNum;
                        }
                        else{
                            selectedTime = hourStr;
                        }
					}
					else{
						selectedTime += " ";
						if (hourNum >= 0 && hourNum <= 9) {
							selectedTime += "0";
							selectedTime += hourNum;
						}
						else{
							selectedTime += hourStr;
						}
					}
				}
				// Minutes follow a colon and pad 0 to 9: hour "8时" and minute "5分" give "08:05"
				// for the time pattern, or "2021-05-07 08:05" for the full pattern.
				if(min!=null){
					selectedTime +=":";
					String minStr = min.text.length() < 3 ? min.text.substring(0, 1) : min.text.substring(0, 2);
					int minNum = 0;
					try {
						minNum = Integer.parseInt(minStr);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					if (minNum >= 0 && minNum <= 9) {
						selectedTime += "0";
						selectedTime += minNum;
					}
					else{
						selectedTime += minNum;
					}
				}

                // Reached for every format, including one with no branch above, in which case
                // selectedTime is still null.
                if (confirmListener != null) {
                    confirmListener.onConfirmClick(true, selectedTime);
                }
                dismiss();
            }
        });

        // Cancel reports invalid with a single space rather than null, then closes.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (confirmListener != null) {
                    confirmListener.onConfirmClick(false, " ");
                }
                dismiss();
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds a titleless dialog in the bottom-dialog style; the window is pinned to the bottom,
     * full width and content height, with a transparent background so only the layout's own
     * drawing shows.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        //除去标题栏
        Dialog dialog = new Dialog(getActivity(), GarberoStyles.TbBottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置内容
        dialog.setContentView(GarberoLayouts.view_tb_date_picker_dialog);
        // Must come after setContentView, since the container is looked up in the inflated layout
        // and the creators need it.
        container = (LinearLayout) dialog.findViewById(
                GarberoIds.garbero_tb_date_picker_list_container);

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(true);

        // initView needs the content view set; init comes last because its creators add columns
        // into container.
        initView(dialog);
        init();
        return dialog;

    }

	/**
	 * Single-column layout: the year view goes straight into container rather than into a numbered
	 * slot.
	 */
	public class YearViewCreator implements PickerViewCreator{
		@Override
		public void createMyView(){
			List<OptionItem> yearStr = convertYearStringToMyData(minDate, maxDate, beginDate);
			createMyPickerView(true, yearStr, selectedOneIndex, YEAR_MODE);
			if (container != null) {
				container.addView(mScrollYearPickerView);
			}
		}
	}
	
	/**
	 * Year in slot 1 and month in slot 2; slots 3 to 5 are hidden so the two columns share the
	 * width.
	 */
	public class YearMonthViewCreator implements PickerViewCreator{
		@Override
		public void createMyView(){
			List<OptionItem> yearStr = convertYearStringToMyData(minDate,maxDate,beginDate);
			List<OptionItem> monthStr = convertMonthStringToMyData(minDate,maxDate,beginDate);
			createMyPickerView(true, yearStr, selectedOneIndex, YEAR_MODE);
			createMyPickerView(false, monthStr, selectedTwoIndex, MONTH_MODE);
			if (container != null) {
				((FrameLayout) container.findViewById(GarberoIds.garbero_tb_date_picker_list_container_3))
						.setVisibility(View.GONE);

				((FrameLayout) container.findViewById(GarberoIds.garbero_tb_date_picker_list_container_4))
						.setVisibility(View.GONE);

				((FrameLayout) container.findViewById(GarberoIds.garbero_tb_date_picker_list_container_5))
						.setVisibility(View.GONE);

				((FrameLayout) container.findViewById(GarberoIds.garbero_tb_date_picker_list_container_1))
						.addView(mScrollYearPickerView);
				((FrameLayout) container.findViewById(GarberoIds.garbero_tb_date_picker_list_container_2))
						.addView(mScrollMonthPickerView);
			}
		}
	}
	
	/**
	 * Year, month and day fill slots 1 to 3; slots 4 and 5 are hidden.
	 */
	public class YearMonthDayViewCreator implements PickerViewCreator{
		@Override
		public void createMyView(){
			List<OptionItem> yearStr = convertYearStringToMyData(minDate,maxDate,beginDate);
			List<OptionItem> monthStr = convertMonthStringToMyData(minDate,maxDate,beginDate);
			List<OptionItem> dayStr = convertDayStringToMyData(minDate,maxDate,beginDate);
			createMyPickerView(true, yearStr, selectedOneIndex, YEAR_MODE);
			createMyPickerView(false, monthStr, selectedTwoIndex, MONTH_MODE);
			createMyPickerView(false, dayStr, selectedThreeIndex, DAY_MODE);
			if (container != null) {
				((FrameLayout) container.findViewById(GarberoIds.garbero_tb_date_picker_list_container_4))
						.setVisibility(View.GONE);

				((FrameLayout) container.findViewById(GarberoIds.garbero_tb_date_picker_list_container_5))
						.setVisibility(View.GONE);

				((FrameLayout) container.findViewById(GarberoIds.garbero_tb_date_picker_list_container_1))
						.addView(mScrollYearPickerView);
				((FrameLayout) container.findViewById(GarberoIds.garbero_tb_date_picker_list_container_2))
						.addView(mScrollMonthPickerView);
				((FrameLayout) container.findViewById(GarberoIds.garbero_tb_date_picker_list_container_3))
						.addView(mScrollDayPickerView);
			}
		}
	}
	
	/**
	 * All five columns in slots 1 to 5 in date order; the list builders run first so the selected
	 * indexes are set before each view is created.
	 */
	public class FullDateTimeViewCreator implements PickerViewCreator{
		@Override
		public void createMyView(){
			List<OptionItem> yearStr = convertYearStringToMyData(minDate,maxDate,beginDate);
			List<OptionItem> monthStr = convertMonthStringToMyData(minDate,maxDate,beginDate);
			List<OptionItem> dayStr = convertDayStringToMyData(minDate,maxDate,beginDate);
			List<OptionItem> hourStr = convertHourStringToMyData(minDate,maxDate,beginDate);
			List<OptionItem> minStr = convertMinStringToMyData(minDate,maxDate,beginDate);
			createMyPickerView(true, yearStr, selectedOneIndex, YEAR_MODE);
			createMyPickerView(false, monthStr, selectedTwoIndex, MONTH_MODE);
			createMyPickerView(false, dayStr, selectedThreeIndex, DAY_MODE);
			createMyPickerView(false, hourStr, selectedFourIndex, HOUR_MODE);
			createMyPickerView(false, minStr, selectedFiveIndex, MINUTE_MODE);
			if (container != null) {
				((FrameLayout) container.findViewById(GarberoIds.garbero_tb_date_picker_list_container_1))
						.addView(mScrollYearPickerView);
				((FrameLayout) container.findViewById(GarberoIds.garbero_tb_date_picker_list_container_2))
						.addView(mScrollMonthPickerView);
				((FrameLayout) container.findViewById(GarberoIds.garbero_tb_date_picker_list_container_3))
						.addView(mScrollDayPickerView);
				((FrameLayout) container.findViewById(GarberoIds.garbero_tb_date_picker_list_container_4))
						.addView(mScrollHourPickerView);
				((FrameLayout) container.findViewById(GarberoIds.garbero_tb_date_picker_list_container_5))
						.addView(mScrollMinPickerView);
			}
		}
	}
	
	/**
	 * Uses the bounded hour list, so hours run only from the start hour to the end hour, e.g.
	 * 09:00:00 to 18:30:00 gives 9 to 18; minutes start as the full 0 to 59. The two columns go in
	 * slots 1 and 2.
	 */
	public class HourMinuteViewCreator implements PickerViewCreator{
		@Override
		public void createMyView(){
			List<OptionItem> hourStr = convertHourStringToData(minDate,maxDate,beginDate);
			List<OptionItem> minStr = convertMinStringToMyData(minDate,maxDate,beginDate);
			createMyPickerView(false, hourStr, selectedFourIndex, HOUR_MODE);
			createMyPickerView(false, minStr, selectedFiveIndex, MINUTE_MODE);
			if (container != null) {
				((FrameLayout) container.findViewById(GarberoIds.garbero_tb_date_picker_list_container_3))
						.setVisibility(View.GONE);

				((FrameLayout) container.findViewById(GarberoIds.garbero_tb_date_picker_list_container_4))
						.setVisibility(View.GONE);
				
			    ((FrameLayout) container.findViewById(GarberoIds.garbero_tb_date_picker_list_container_5))
						.setVisibility(View.GONE);
				
				((FrameLayout) container.findViewById(GarberoIds.garbero_tb_date_picker_list_container_1))
						.addView(mScrollHourPickerView);
				((FrameLayout) container.findViewById(GarberoIds.garbero_tb_date_picker_list_container_2))
						.addView(mScrollMinPickerView);
			}
		}
	}
	
	/**
	 * Years from the start year to the end year inclusive, labelled "N年". Example: 2019 to 2021
	 * with beginDate in 2020 gives three items and selectedOneIndex 1. Null bounds give an empty
	 * list, and then no year column is made.
	 */
	private List<OptionItem> convertYearStringToMyData(Calendar minDate,Calendar maxDate,Calendar beginDate){
        if(minDate == null || maxDate == null){
			return new ArrayList<OptionItem>();
		}
		List<String> yearStr = new ArrayList<>();
		int minYear = minDate.get(Calendar.YEAR);
		int maxYear = maxDate.get(Calendar.YEAR);

        String selectedDate = beginDate.get(Calendar.YEAR) + "年";
		for (int i = minYear; i <= maxYear; i++) {
			yearStr.add(i + "年");
		}
		List<OptionItem> yearData = geneTBPickerDataList(YEAR_MODE, yearStr, selectedDate);
		return yearData;
	}
	
	/**
	 * Always the twelve labels "1月" to "12月"; only the selected index depends on beginDate, e.g.
	 * March gives "3月" and index 2. Trimming to the bounds happens later in the year handler.
	 */
	private List<OptionItem> convertMonthStringToMyData(Calendar minDate,Calendar maxDate,Calendar beginDate){
        if(minDate == null || maxDate == null){
			return new ArrayList<OptionItem>();
		}
		List<String> monthStr = new ArrayList<>();
		int minMonth = minDate.get(Calendar.MONTH);
		int maxMonth = maxDate.get(Calendar.MONTH);
        String selectedDate = (beginDate.get(Calendar.MONTH) + 1) + "月";
		for (int i = 1; i <= 12; i++) {
			monthStr.add(i + "月");
		}
		List<OptionItem> monthData = geneTBPickerDataList(MONTH_MODE, monthStr, selectedDate);
		return monthData;
	}
	
	/**
	 * Calendar.MONTH is 0-based, so day 0 of the following month rolls back to the last day of
	 * beginDate's month: February 2024 gives set(2024, 2, 0), Feb 29, so 29 entries.
	 */
	private List<OptionItem> convertDayStringToMyData(Calendar minDate,Calendar maxDate,Calendar beginDate){
        if(minDate == null || maxDate == null){
			return new ArrayList<OptionItem>();
		}
		List<String> dayStr = new ArrayList<>();
        String selectedDate = beginDate.get(Calendar.DAY_OF_MONTH) + "日";
		Calendar c = Calendar.getInstance();
		c.set(beginDate.get(Calendar.YEAR), beginDate.get(Calendar.MONTH) + 1, 0);
		int maxDay = c.get(Calendar.DAY_OF_MONTH);
		for (int i = 1; i <= maxDay; i++) {
			dayStr.add(i + "日");
		}
		List<OptionItem> dayData = geneTBPickerDataList(DAY_MODE, dayStr, selectedDate);
		return dayData;
	}
	
	/**
	 * Always 0 to 23, labelled "N时"; the start and end hour limits are applied later by the day
	 * handler.
	 */
	private List<OptionItem> convertHourStringToMyData(Calendar minDate,Calendar maxDate,Calendar beginDate){
        if(minDate == null || maxDate == null){
			return new ArrayList<OptionItem>();
		}
		List<String> hourStr = new ArrayList<>();
        String selectedDate = beginDate.get(Calendar.HOUR_OF_DAY) + "时";
		for (int i = 0; i < 24; i++){
			hourStr.add(i + "时");
		}
		List<OptionItem> hourData = geneTBPickerDataList(HOUR_MODE, hourStr, selectedDate);
		return hourData;
	}
	
	/**
	 * Always 0 to 59, labelled "N分"; limits at the bounds are applied later by the hour handler.
	 */
	private List<OptionItem> convertMinStringToMyData(Calendar minDate,Calendar maxDate,Calendar beginDate){
        if(minDate == null || maxDate == null){
			return new ArrayList<OptionItem>();
		}
		List<String> minStr = new ArrayList<>();
		int minMin = minDate.get(Calendar.MINUTE);
		int maxMin = maxDate.get(Calendar.MINUTE);
        String selectedDate = beginDate.get(Calendar.MINUTE) + "分";
		for (int i = 0; i <= 59; i++) {
			minStr.add(i + "分");
		}
		List<OptionItem> minData = geneTBPickerDataList(MINUTE_MODE, minStr, selectedDate);
		return minData;
	}
	
	/**
	 * Hours bounded by the start and end hour of day; when the end hour is before the start hour
	 * the list is empty and createMyPickerView makes no hour column.
	 */
	private List<OptionItem> convertHourStringToData(Calendar minDate,Calendar maxDate,Calendar beginDate){
        if(minDate == null || maxDate == null){
			return new ArrayList<OptionItem>();
		}
		List<String> hourStr = new ArrayList<>();
		int minHour = minDate.get(Calendar.HOUR_OF_DAY);
		int maxHour = maxDate.get(Calendar.HOUR_OF_DAY);
        String selectedDate = beginDate.get(Calendar.HOUR_OF_DAY) + "时";
		for (int i = minHour; i <= maxHour; i++) {
			hourStr.add(i + "时");
		}
		List<OptionItem> hourData = geneTBPickerDataList(HOUR_MODE, hourStr, selectedDate);
		return hourData;
	}
	
	/**
	 * Fires only for the selected row, and only when that row's view differs from the last one
	 * handled, so repeated callbacks for the same row do nothing. Only the onDataChanged call
	 * sits inside the dataChangedListener null check, so the month and day lists refresh with or
	 * without a listener.
	 */
	private void setYearScrolledHandle(final boolean notify, final List<OptionItem> yearData){
		yearBuilder.setOnScrolledListener(new DatePickerAdapter.OnScrolledListener() {
			public View lastView = null;
			@Override
			public void onScrolled(View view, boolean isSelected) {
				if(!isSelected||view==lastView)
					return;
				lastView = view;
				{
					try {
						// The row view's tag is read as its OptionItem; a failed cast or null
						// falls into the catch below and the rest of the handler is skipped.
						OptionItem data = (OptionItem) view.getTag();
						if (dataChangedListener != null) {
							dataChangedListener.onDataChanged(notify, data.text, data.id);
						}
						yearDate = data;
						//设置月份
						if(data.id==0){
								//设置月份最小值 并刷新视图
								monthSign = false;
								// First year: months run from the start month to December. When
								// that year is also the last (a one-year range), the list is cut
								// at the end month: start March, end August gives 3月..12月, then
								// subList(0, 7-2+1=6) keeps 3月..8月.
								List<OptionItem> monthData = getStartMonthDate(minDate);
								if(data.id==yearData.size()-1){
									monthData = new ArrayList<OptionItem>(monthData.subList(0, maxDate.get(Calendar.MONTH)-minDate.get(Calendar.MONTH)+1));
								}
								monthBuilder.setDataList(monthData);
								mScrollMonthPickerAdapter = monthBuilder.build();
								mScrollMonthPickerView.setAdapter(mScrollMonthPickerAdapter);
						}
						else if(data.id==yearData.size()-1){
								//设置月份最大值 并刷新视图
								monthSign = false;
								// Last year: months 1 up to the end month, so an end in August
								// gives 1月..8月.
								List<OptionItem> monthData = getEndMonthDate(maxDate);
								monthBuilder.setDataList(monthData);
								mScrollMonthPickerAdapter = monthBuilder.build();
								mScrollMonthPickerView.setAdapter(mScrollMonthPickerAdapter);
						}
						else{
							// A middle year restores the full twelve months only when a bounded
							// list is showing, so scrolling between middle years does not rebuild
							// the month column.
							if(!monthSign){//非最大值生产月份数据并设置初始值
								monthSign = true;
								List<OptionItem> monthData = convertMonthStringToMyData(minDate,maxDate,beginDate);
								monthBuilder.setDataList(monthData);
								mScrollMonthPickerAdapter = monthBuilder.build();
								mScrollMonthPickerView.setAdapter(mScrollMonthPickerAdapter);
							}
						}
						//设置日期
						if (mScrollDayPickerView != null) {
							// Rebuilds the day column to the full length of the selected year and
							// month, e.g. 2024 and "2月" give 29 days.
							if(yearDate!=null&&monthDate!=null){
								List<OptionItem> dayData = getMyDaysByYearMonth(yearDate,monthDate);
								daybuilder.setDataList(dayData);
								mScrollDayPickerAdapter = daybuilder.build();
								mScrollDayPickerView.setAdapter(mScrollDayPickerAdapter);
							}
		
						}
					} catch (Exception e) {
						// Any failure here is only printed; columns already rebuilt before it keep
						// their new lists.
						e.printStackTrace();
					}
				}
			}
		});
	}
	
	/**
	 * Fires once per newly selected month row: notifies the listener, records monthDate and
	 * rebuilds the day column when one exists.
	 */
	private void setMonthScrolledHandle(final boolean notify){
		monthBuilder.setOnScrolledListener(new DatePickerAdapter.OnScrolledListener() {
			public View lastView = null;
			@Override
			public void onScrolled(View view, boolean isSelected) {
				if(!isSelected||view==lastView){
					return;
				}
				lastView = view;
				{
					try {
						OptionItem data = (OptionItem) view.getTag();
						if (dataChangedListener != null) {
							dataChangedListener.onDataChanged(notify, data.text, data.id);
						}
						monthDate = data;
						//设置日期
						if (mScrollDayPickerView != null) {
							if(yearDate!=null&&monthDate!=null){
							// The full month is set first and then replaced when the selection is
							// on the first or last reachable month.
							List<OptionItem> dayData = getMyDaysByYearMonth(yearDate,monthDate);
							daybuilder.setDataList(dayData);
							
							// Uses the same digit extraction as confirm: "2021年" gives 2021, "3月"
							// gives 3.
							String year = yearDate.text.substring(0,4);
							String monthTemp = "";
							int length = monthDate.text.length();
							monthTemp = length < 3 ? monthDate.text.substring(0,1) : monthDate.text.substring(0, 2); 
							
							int yearItem = Integer.valueOf(year);
							int monthItem = Integer.valueOf(monthTemp);
							//设置日期的最小值
							if(yearDate.id==0&&monthDate.id==0){
								// First row of both year and month is the start month after the
								// year handler trims it, so days run from the start day to month
								// end. If that month is also the end month they are cut: start
								// 2021-03-10, end 2021-03-20 gives 10日..31日, then subList(0,
								// 20-10+1=11) keeps 10日..20日.
								List<OptionItem> startDayData = getStartDayDate(minDate);
								if(yearItem==maxDate.get(Calendar.YEAR)&&monthItem==maxDate.get(Calendar.MONTH)+1){
									startDayData = new ArrayList<OptionItem>(startDayData.subList(0, maxDate.get(Calendar.DAY_OF_MONTH)-minDate.get(Calendar.DAY_OF_MONTH)+1));
								}
								daybuilder.setDataList(startDayData);
							}
							//设置日期的最大值
							else if(yearItem==maxDate.get(Calendar.YEAR)&&monthItem==maxDate.get(Calendar.MONTH)+1){
								// End year and month: days 1 up to the end day.
								List<OptionItem> endDayData = getEndDayDate(maxDate);
								daybuilder.setDataList(endDayData);
							}
							// Rebuilt in every case, so whichever list was set last is the one
							// shown.
							mScrollDayPickerAdapter = daybuilder.build();
							mScrollDayPickerView.setAdapter(mScrollDayPickerAdapter);
							}
							}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	
	/**
	 * No listener call for days; it records dayDate and, when an hour column exists, bounds the
	 * hours for the start or end date.
	 */
	private void setDayScrolledHandle(final boolean notify){
		daybuilder.setOnScrolledListener(new DatePickerAdapter.OnScrolledListener() {
			public View lastView = null;
			@Override
			public void onScrolled(View view, boolean isSelected) {
				if(!isSelected||view==lastView)
					return;
				lastView = view;
				{
					try {
						OptionItem data = (OptionItem) view.getTag();
						dayDate = data;
						if(mScrollHourPickerView!=null&&yearDate!=null&&monthDate!=null&&dayDate!=null){
							
							String year = yearDate.text.substring(0,4) ;
							String monthTemp = "";
							String dayTemp = "";
							
							int length = monthDate.text.length();
							monthTemp = length < 3 ? monthDate.text.substring(0,1) : monthDate.text.substring(0, 2); 
							
							length = dayDate.text.length();
							dayTemp = length < 3 ? dayDate.text.substring(0,1) : dayDate.text.substring(0, 2); 
							
							int yearItem = Integer.valueOf(year);
							int monthItem = Integer.valueOf(monthTemp);
							int dayItem = Integer.valueOf(dayTemp);
							int minMonth = minDate.get(Calendar.MONTH);
							// All three on row 0 means the start date, so hours run from the start
							// hour to 23.
							if(yearDate.id==0&&monthDate.id==0&&dayDate.id==0){
								//获取时间最小值 并刷新视图
								hourSign = false;
								List<OptionItem> hourData = getStartHourDate(minDate);
								hourBuilder.setDataList(hourData);
								mScrollHourPickerAdapter = hourBuilder.build();
								mScrollHourPickerView.setAdapter(mScrollHourPickerAdapter);
							}
							else if(yearItem==maxDate.get(Calendar.YEAR)&&monthItem==maxDate.get(Calendar.MONTH)+1&&dayItem==maxDate.get(Calendar.DAY_OF_MONTH)){
								//获取时间最大值 并刷新视图
								hourSign = false;
								// The end date limits hours to 0 up to the end hour.
								List<OptionItem> hourData = getEndHourDate(maxDate);
								hourBuilder.setDataList(hourData);
								mScrollHourPickerAdapter = hourBuilder.build();
								mScrollHourPickerView.setAdapter(mScrollHourPickerAdapter);
							}
							else{
								// Other days restore 0 to 23 only when a bounded list is showing,
								// tracked by hourSign.
								if(hourSign == false){
									hourSign = true;
									List<OptionItem> hourData = convertHourStringToMyData(minDate,maxDate,beginDate);
									hourBuilder.setDataList(hourData);
									mScrollHourPickerAdapter = hourBuilder.build();
									mScrollHourPickerView.setAdapter(mScrollHourPickerAdapter);
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
			}
		});
	}
	
	/**
	 * Unlike the other handlers this one keeps no lastView, so every selected callback runs the
	 * whole body again.
	 */
	private void setHourScrolledHandle(final boolean notify){
		hourBuilder.setOnScrolledListener(new DatePickerAdapter.OnScrolledListener() {
			@Override
			public void onScrolled(View view, boolean isSelected) {
				if(!isSelected)return;
				{
					try {
						OptionItem data = (OptionItem) view.getTag();
						hourDate = data;
						// 设置分钟
						if(mScrollDayPickerView==null){
							if (mScrollMinPickerView != null) {
								if(hourDate!=null){
									
									String hourTemp = "";
									int length = hourDate.text.length();
									hourTemp = length < 3 ? hourDate.text.substring(0,1) : hourDate.text.substring(0, 2); 
									
									int hourItem = Integer.valueOf(hourTemp);
									
									//设置分钟的最小值 并刷新视图
									if(hourDate.id==0){
										minSign = false;
										// First hour row gives minutes from the start minute to
										// 59; with start 09:15 and end 18:40, hour 9 gives 15..59
										// and hour 18 gives 0..40.
										List<OptionItem> minData = getStartMinuteDate(minDate);
										minBuilder.setDataList(minData);
										mScrollMinPickerAdapter = minBuilder.build();
										mScrollMinPickerView.setAdapter(mScrollMinPickerAdapter);
									}
									//设置分钟的最大值 并刷新视图
									else if(hourItem==maxDate.get(Calendar.HOUR_OF_DAY)){
										minSign = false;
										List<OptionItem> minData = getEndMinuteDate(maxDate);
										minBuilder.setDataList(minData);
										mScrollMinPickerAdapter = minBuilder.build();
										mScrollMinPickerView.setAdapter(mScrollMinPickerAdapter);
									}
									else{
										if(minSign == false){//非最大值生产分钟数据并设置初始值
											minSign = true;
											List<OptionItem> minData = convertMinStringToMyData(minDate,maxDate,beginDate);
											minBuilder.setDataList(minData);
											mScrollMinPickerAdapter = minBuilder.build();
											mScrollMinPickerView.setAdapter(mScrollMinPickerAdapter);
										}
									}
								}
							}
						}
						else{
							// Full date-time layout: minutes are bounded only when every earlier
							// column sits on the start value or every one matches the end value.
							if (mScrollMinPickerView != null&&yearDate!=null&&monthDate!=null&&dayDate!=null&&hourDate!=null) {
								String hour = hourDate.text.length() < 3 ? hourDate.text.substring(0,1) : hourDate.text.substring(0, 2) ;
								String year = yearDate.text.substring(0,4);
								String monthTemp = "";
								String dayTemp = "";
								int length = monthDate.text.length();
								monthTemp = length < 3 ? monthDate.text.substring(0,1) : monthDate.text.substring(0, 2); 
								length = dayDate.text.length();
								dayTemp = length < 3 ? dayDate.text.substring(0,1) : dayDate.text.substring(0, 2); 
								
								int yearItem = Integer.valueOf(year);
								int monthItem = Integer.valueOf(monthTemp);
								int dayItem = Integer.valueOf(dayTemp);
								int hourItem = Integer.valueOf(hour);
								boolean isMaxTime = false;
								// True only when year, month, day and hour all equal maxDate's
								// fields, compared by the numbers parsed from the labels.
								if(yearItem==maxDate.get(Calendar.YEAR)&&monthItem==maxDate.get(Calendar.MONTH)+1&&dayItem==maxDate.get(Calendar.DAY_OF_MONTH)
								&&hourItem==maxDate.get(Calendar.HOUR_OF_DAY)){
									isMaxTime = true;
								}
								
								//设置分钟的最小值 并刷新视图
								if(yearDate.id==0&&monthDate.id==0&&dayDate.id==0&&hourDate.id==0){
									minSign = false;
									List<OptionItem> minData = getStartMinuteDate(minDate);
									minBuilder.setDataList(minData);
									mScrollMinPickerAdapter = minBuilder.build();
									mScrollMinPickerView.setAdapter(mScrollMinPickerAdapter);
								}
								else if(isMaxTime){
									minSign = false;
									List<OptionItem> minData = getEndMinuteDate(maxDate);
									minBuilder.setDataList(minData);
									mScrollMinPickerAdapter = minBuilder.build();
									mScrollMinPickerView.setAdapter(mScrollMinPickerAdapter);
								}
								else{
									if(minSign == false){//非最大值生成分钟数据 并设置初始值
										minSign = true;
										List<OptionItem> minData = convertMinStringToMyData(minDate,maxDate,beginDate);
										minBuilder.setDataList(minData);
										mScrollMinPickerAdapter = minBuilder.build();
										mScrollMinPickerView.setAdapter(mScrollMinPickerAdapter);
									}
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	
	/**
	 * Records the selected minute, and only when a dataChangedListener is set; no listener is
	 * called from here.
	 */
	private void setMinScrolledHandle(final boolean notify){
		minBuilder.setOnScrolledListener(new DatePickerAdapter.OnScrolledListener() {
			@Override
			public void onScrolled(View view, boolean isSelected) {
				if(!isSelected) return;
				if (dataChangedListener != null) {
					try {
						OptionItem data = (OptionItem) view.getTag();
						minuteDate = data;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	
	/**
	 * An empty or null list returns at once and leaves that column's fields null, which confirm
	 * treats as a missing column. mode is overwritten on every call and chooses the branch below.
	 */
	private void createMyPickerView(boolean notify,List<OptionItem> data,int selectedIndex,int mode) {
		if (data == null||data.isEmpty()) {
			return;
		}
		this.mode = mode;

		//创建选择器
		DatePickerView pickerView = new DatePickerView(getActivity());
		pickerView.setTbPicker(true);
		pickerView.setLayoutManager(new LinearLayoutManager(getActivity()));

		//创建构造器
        DatePickerAdapter.Builder<OptionItem> builder = new DatePickerAdapter.Builder<OptionItem>(getActivity())
		.setDataList(data)
		.selectedItemOffset(1)
		.visibleItemNumber(4)
		.setDivideLineColor("#EFD9D0")
		.setItemViewProvider(new OptionItemBinder())
		.setOnClickListener(new DatePickerAdapter.OnSelectedItemClickListener() {
			@Override
			public void onSelectedItemClicked(View v) {
			}
		});
        DatePickerAdapter adapter = builder.build();
		pickerView.setAdapter(adapter);
		pickerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		((LinearLayoutManager)pickerView.getLayoutManager()).
		scrollToPositionWithOffset(selectedIndex, 0);
		// Each branch stores the view, adapter and builder in its column's fields, attaches its
		// handler and seeds the selected item. data.get(selectedIndex) needs an index below the
		// list size, which holds when the index came from generating this same list.
		if(this.mode == YEAR_MODE){
            mScrollYearPickerView = pickerView;
            mScrollYearPickerAdapter = adapter;
            yearBuilder = builder;
			setYearScrolledHandle(notify,data);
            yearDate = data.get(selectedIndex);
		}
		
		if(this.mode == MONTH_MODE){
            mScrollMonthPickerView = pickerView;
            mScrollMonthPickerAdapter = adapter;
            monthBuilder = builder;
			setMonthScrolledHandle(notify);
            monthDate = data.get(selectedIndex);
		}
		
		if(this.mode == DAY_MODE){
            mScrollDayPickerView = pickerView;
            mScrollDayPickerAdapter = adapter;
            daybuilder = builder;
			setDayScrolledHandle(notify);
            dayDate = data.get(selectedIndex);
		}
		
		if(this.mode == HOUR_MODE){
            mScrollHourPickerView = pickerView;
            mScrollHourPickerAdapter = adapter;
            hourBuilder = builder;
			setHourScrolledHandle(notify);
            hourDate = data.get(selectedIndex);
		}
		
		if(this.mode == MINUTE_MODE){
            mScrollMinPickerView = pickerView;
            mScrollMinPickerAdapter = adapter;
            minBuilder = builder;
			setMinScrolledHandle(notify);
            minuteDate = data.get(selectedIndex);
		}

	}

	/**
	 * ids are 0-based positions, which the handlers rely on for row 0 and size-1 checks. Example:
	 * years "2019年","2020年","2021年" with selectedTime "2020年" give ids 0,1,2 and selectedOneIndex
	 * 1. Only an exact label match changes an index.
	 */
	private List<OptionItem> geneTBPickerDataList(int mode,List<String> dataList,String selectedTime){
		List<OptionItem> tbDataList = new ArrayList<OptionItem>(dataList.size());
		int i = 0;
		for(String timeData : dataList){
			OptionItem optionItem = new OptionItem();
			if(selectedTime.equals(timeData)){
				if(mode == YEAR_MODE){
					selectedOneIndex = i;
                }
				else if(mode == MONTH_MODE){
					selectedTwoIndex = i;
                }
                else if(mode == DAY_MODE){
					selectedThreeIndex = i;
                }
                else if(mode == HOUR_MODE){
					selectedFourIndex = i;
                }
                else if(mode == MINUTE_MODE){
					selectedFiveIndex = i;
                }
            }
			optionItem.id = i++;
			optionItem.text = timeData;
            tbDataList.add(optionItem);
		}
		return tbDataList;
	}
	
	
	   /**
	    * Counts the days of the given year and month: "11月" gives m=10, set(y, 11, 0) rolls back
	    * to November 30, so 30 labels with ids 0..29. No selected index is written.
	    */
	   private List<OptionItem> getMyDaysByYearMonth(OptionItem yearItem,OptionItem monthItem){
	       String yearTemp = yearItem.text;
	       String year = yearTemp.substring(0, 4);//截取年份字段
			
			String monthTemp = "";
			
			int length = monthItem.text.length();
			monthTemp = length < 3 ? monthItem.text.substring(0,1) : monthItem.text.substring(0, 2); 

	        int y = Integer.valueOf(year);
	        int m = Integer.valueOf(monthTemp)-1;
	        Calendar cal = Calendar.getInstance();
	        cal.set(y,m+1, 0);
	        int days = cal.get(Calendar.DAY_OF_MONTH);//获得月份的天数
	        List<String> dayStr = new ArrayList<String>();
			for (int i = 1; i <= days; i++) {
				dayStr.add(i + "日");
			}
		    List<OptionItem> tbDataList = new ArrayList<OptionItem>(dayStr.size());
			int j = 0;
			for(String timeData : dayStr){
				OptionItem optionItem = new OptionItem();
				optionItem.id = j++;
				optionItem.text = timeData;
				tbDataList.add(optionItem);
			}
	        return tbDataList;
	    }
	
	
	/**
	 * 获取开始时月份数据
	 */
	private List<OptionItem> getStartMonthDate(Calendar minDate) {
        if(minDate == null){
            return new ArrayList<OptionItem>();
        }
		List<String> monthData = new ArrayList<>();
		// Calendar.MONTH is 0-based, hence the +1: a start in March (2) gives 3月..12月.
		int startMonth = minDate.get(Calendar.MONTH);
		for (int i = startMonth + 1; i <= 12; i++) {
			monthData.add(i + "月");
		}
		return generateTBPickerDataList(monthData);
	}
	
	/**
	 * 获取结束时月份数据
	 */
	private List<OptionItem> getEndMonthDate(Calendar maxDate) {
        if(maxDate == null){
            return new ArrayList<OptionItem>();
        }
		List<String> monthData = new ArrayList<>();
		// An end in August (7) gives 1月..8月.
		int endMonth = maxDate.get(Calendar.MONTH);
		for (int i = 1; i <= endMonth+1; i++) {
			monthData.add(i + "月");
		}
		return generateTBPickerDataList(monthData);
	}
	
	/**
	 * 获取开始时日期数据
	 */
	private List<OptionItem> getStartDayDate(Calendar minDate) {
        if(minDate == null){
            return new ArrayList<OptionItem>();
        }
		// Day 0 of the following month is the last day of the start month; a start of 2021-02-20
		// gives 20日..28日.
		Calendar c = Calendar.getInstance();
		int yearNow = minDate.get(Calendar.YEAR);
		int monthNow = minDate.get(Calendar.MONTH);
		c.set(yearNow, monthNow + 1, 0);
		
		int maxDay = c.get(Calendar.DAY_OF_MONTH);
		List<String> dayStr = new ArrayList<>();
		int startDay = minDate.get(Calendar.DAY_OF_MONTH);
		for (int i = startDay; i <= maxDay; i++) {
			dayStr.add(i + "日");
		}
		return generateTBPickerDataList(dayStr);
	}
	
	/**
	 * 获取结束时日期数据
	 */
	private List<OptionItem> getEndDayDate(Calendar maxDate) {
        if(maxDate == null){
            return new ArrayList<OptionItem>();
        }
		// An end on the 15th gives 1日..15日, without regard to the month's length.
		int endDay = maxDate.get(Calendar.DAY_OF_MONTH);
		List<String> dayStr = new ArrayList<>();
		for (int i = 1; i <= endDay; i++) {
			dayStr.add(i + "日");
		}
		return generateTBPickerDataList(dayStr);
	}

	/**
	 * 获取开始时小时
	 */
	private List<OptionItem> getStartHourDate(Calendar minDate) {
        if(minDate == null){
            return new ArrayList<OptionItem>();
        }
		List<String> hourStr = new ArrayList<String>();
		// A start hour of 9 gives 9时..23时.
		int startHour = minDate.get(Calendar.HOUR_OF_DAY);
		for (int i = startHour; i <= 23; i++) {
			hourStr.add(i + "时");
		}
		return generateTBPickerDataList(hourStr);
	}
	
	/**
	 * 获取结束时小时
	 */
	private List<OptionItem> getEndHourDate(Calendar maxDate) {
        if(maxDate == null){
            return new ArrayList<OptionItem>();
        }
		List<String> hourStr = new ArrayList<String>();
		// An end hour of 18 gives 0时..18时.
		int endHour = maxDate.get(Calendar.HOUR_OF_DAY);
		for (int i = 0; i <= endHour; i++) {
			hourStr.add(i + "时");
		}
		return generateTBPickerDataList(hourStr);
	}
	
	/**
	 * 获取开始时分钟
	 */
	private List<OptionItem> getStartMinuteDate(Calendar minDate) {
        if(minDate == null){
            return new ArrayList<OptionItem>();
        }
		List<String> minStr = new ArrayList<String>();
		// A start minute of 15 gives 15分..59分.
		int startMinute = minDate.get(Calendar.MINUTE);
		for (int i = startMinute; i <= 59; i++) {
			minStr.add(i + "分");
		}
		return generateTBPickerDataList(minStr);
	}
	
	/**
	 * 获取结束时分钟
	 */
	private List<OptionItem> getEndMinuteDate(Calendar maxDate) {
        if(maxDate == null){
            return new ArrayList<OptionItem>();
        }
		List<String> minStr = new ArrayList<String>();
		// An end minute of 40 gives 0分..40分.
		int endMinute = maxDate.get(Calendar.MINUTE);
		for (int i = 0; i <= endMinute; i++) {
			minStr.add(i + "分");
		}
		return generateTBPickerDataList(minStr);
	}
	
	/**
	 * 生成选择器数据列表
	 */
	private List<OptionItem> generateTBPickerDataList(List<String> dataList){
		// Same ids and labels as geneTBPickerDataList but never touches the selected index fields,
		// so a rebuilt column does not change the initial rows.
		List<OptionItem> tbDataList = new ArrayList<OptionItem>(dataList.size());
		int i = 0;
		for(String timeData : dataList){
			OptionItem optionItem = new OptionItem();
			optionItem.id = i++;
			optionItem.text = timeData;
			tbDataList.add(optionItem);
		}
		return tbDataList;
	}

    /* 辅助方法 */

    private Calendar parseDate(String date, String format) {
        // An empty or null date or pattern means no value, and init then applies its default.
        if (TextUtils.isEmpty(date) || TextUtils.isEmpty(format)) {
            return null;
        }
        // Uses the default locale and time zone and the default lenient parsing, so text that
        // fails the pattern, such as "2021-05" for yyyy-MM-dd, throws and returns null, while
        // out-of-range fields may roll over rather than fail.
        DateFormat dateFormat = new SimpleDateFormat(format);
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(dateFormat.parse(date));
        } catch (ParseException e) {
            return null;
        }
        return c;
    }

    /**
     * isValid is true only after confirm found every column its format needs; then dateStr is the
     * zero-padded text built in the click handler.
     */
    public interface OnConfirmClickListener {
        void onConfirmClick(boolean isValid, String dateStr);
    }

    /**
     * notify is the flag given to createMyPickerView, true for the year column and false for the
     * others; position is the selected item's id.
     */
    public interface OnDataChangedListener {
        void onDataChanged(boolean notify, String data, int position);
    }
}
