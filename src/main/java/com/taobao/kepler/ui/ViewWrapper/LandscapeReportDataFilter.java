/*
 * Shows a full-screen popup where the user picks a conversion period and a date range from two
 * grids of radio buttons and then confirms. The constructor fills container1 with the period grid
 * and container2 with the range grid, then resets both to their defaults. The text of whichever
 * button is checked is copied straight into periodConvertText and rangeKeyword for callers to
 * read. Picking a 3, 7 or 15 day period hides the range grid and shows a date span loaded through
 * ReportFormReq instead. Confirm records the checked buttons, and each show re-checks them, so
 * picks made without confirming are dropped.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.app.Activity;
import android.os.Build;
import androidx.core.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.taobao.kepler.ApplicationHelper;
import com.taobao.kepler.R;
import com.taobao.kepler.network.response.GetaccountofflinetotalResponseData;
import com.taobao.kepler.rx.rxreq.ReportFormReq;
import com.taobao.kepler.ui.activity.KpiChartLandscapeActivity;
import com.taobao.kepler.utils.DensityUtils;
import com.taobao.kepler.ui.view.AdvanceRadioButton;
import com.taobao.kepler.ui.view.ButtonGroup;

import java.util.ArrayList;
import java.util.List;

public class LandscapeReportDataFilter extends CellViewHolder {

    /**
     * Left margins, in dp, between neighbouring buttons of the period grid and of the range grid
     * respectively.
     */
    public static final int LINE_1_LEFT_MARGIN = 4;
    public static final float LINE_2_LEFT_MARGIN = 6.3f;

    @BindView(R.id.root)
    FrameLayout root;

    @BindView(R.id.container1)
    RelativeLayout container1;

    @BindView(R.id.container2)
    RelativeLayout container2;

    @BindView(R.id.confirm)
    RelativeLayout confirmBtn;

    /**
     * Hosts the inflated filter view; created once in the constructor and reused by every show and
     * dismiss.
     */
    private PopupWindow popupWindow;

    /**
     * Filled by createRangeLabels in the same order as the range buttons, so the index of a button
     * matches its entry here.
     */
    public ArrayList<RangeItem> rangeData;

    public ArrayList<PeriodConvertItem> periodConvertData;

    PeriodConvert periodConvert;

    public Range range;

    /**
     * Holds the text of the checked range button; setupRangeButtons sets it to the default label
     * and the Range listener overwrites it on every change.
     */
    public CharSequence rangeKeyword = "";

    /**
     * The buttons that reset checks; each is the button whose label matches the default string, or
     * the first button if none matches.
     */
    private AdvanceRadioButton defaultPeriodButton;
    private AdvanceRadioButton defaultRangeButton;

    LayoutInflater inflater;

    boolean resetting = false;

    /**
     * Static but reassigned from resources by every constructor, and they must hold their values
     * before the setup methods compare labels against them.
     */
    public static String DEFAULT_PERIOD_CONVERT;
    public static String DEFAULT_RANGE;

    /**
     * Text of the checked period button, updated by the PeriodConvert listener and read back there
     * to decide whether the range grid is shown.
     */
    public CharSequence periodConvertText;

    public static class RangeItem {
        public String text;
        /**
         * Only stored here; the class itself never reads it.
         */
        public Long value;

        RangeItem(String text, Long value) {
            this.text = text;
            this.value = value;
        }
    }

    public static class PeriodConvertItem {
        public String text;
        /**
         * Declared as a primitive while the constructor takes a Long, so passing null to the
         * constructor would throw when it is unboxed.
         */
        public long value;

        PeriodConvertItem(String text, Long value) {
            this.text = text;
            this.value = value;
        }
    }

    /**
     * Inflates without a parent, so the popup window, not a parent layout, sizes the root view.
     */
    public static LandscapeReportDataFilter create(LayoutInflater inflater) {

        return new LandscapeReportDataFilter(inflater.inflate(R.layout.landscape_report_filter_layout, null, false));
    }

    /**
     * Rebuilds rangeData on every call and returns its labels in the same order; the six items
     * exactly fill one row of the six-column range grid.
     */
    private List<String> createRangeLabels() {

        ArrayList<String> ret = new ArrayList<String>();
        rangeData = new ArrayList<RangeItem>();
        rangeData.add(new RangeItem(getContext().getString(R.string.yesterday), -1L));
        rangeData.add(new RangeItem(getContext().getString(R.string.the_day_before_yesterday), -2L));
        rangeData.add(new RangeItem(getContext().getString(R.string.last_7_days), -7L));
        rangeData.add(new RangeItem(getContext().getString(R.string.last_14_days), -14L));
        rangeData.add(new RangeItem(getContext().getString(R.string.last_30_days), -30L));
        rangeData.add(new RangeItem(getContext().getString(R.string.last_month), -9999L));
        for (RangeItem item : rangeData) {
            ret.add(item.text);
        }
        return ret;
    }

    /**
     * Rebuilds periodConvertData; the five labels fill one row of the five-column period grid, and
     * the last one matches DEFAULT_PERIOD_CONVERT.
     */
    private List<String> createPeriodConvertLabels() {

        ArrayList<String> ret = new ArrayList<String>();
        periodConvertData = new ArrayList<PeriodConvertItem>();
        periodConvertData.add(new PeriodConvertItem(getContext().getString(R.string.day_1_convert), 1L));
        periodConvertData.add(new PeriodConvertItem(getContext().getString(R.string.day_3_convert), 3L));
        periodConvertData.add(new PeriodConvertItem(getContext().getString(R.string.day_7_convert), 7L));
        periodConvertData.add(new PeriodConvertItem(getContext().getString(R.string.day_15_convert), 15L));
        periodConvertData.add(new PeriodConvertItem(getContext().getString(R.string.day_15_accumulative_convert), -1L));
        for (PeriodConvertItem item : periodConvertData) {
            ret.add(item.text);
        }
        return ret;
    }

    /**
     * Builds only the three fixed-day labels; the list is used as a membership test in the period
     * listener and is rebuilt on every check change.
     */
    private List<String> createShortPeriodLabels() {

        ArrayList<String> ret = new ArrayList<String>();
        ArrayList<PeriodConvertItem> data = new ArrayList<PeriodConvertItem>();
        data.add(new PeriodConvertItem(getContext().getString(R.string.day_3_convert), 3L));
        data.add(new PeriodConvertItem(getContext().getString(R.string.day_7_convert), 7L));
        data.add(new PeriodConvertItem(getContext().getString(R.string.day_15_convert), 15L));
        for (PeriodConvertItem item : data) {
            ret.add(item.text);
        }
        return ret;
    }

    /**
     * Step order matters here: the defaults must exist before setup compares labels against them,
     * and reset needs both holders and both default buttons.
     */
    protected LandscapeReportDataFilter(View view) {

        super(view);
        // The popup is full screen; the background drawable, outside touch and focus together let
        // a touch outside it or the back key dismiss it.
        popupWindow = new PopupWindow(getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.color.transparent));
        confirmBtn.setOnClickListener(confirmClickHandler);

        // A tap on the root area outside the panels closes the popup without recording any
        // selection.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        inflater = LayoutInflater.from(getContext());
        DEFAULT_RANGE = getContext().getString(R.string.last_7_days);
        DEFAULT_PERIOD_CONVERT = getContext().getString(R.string.day_15_accumulative_convert);
        setupPeriodConvertButtons(createPeriodConvertLabels());
        setupRangeButtons(createRangeLabels());
        reset();
    }

    public String getPageName() {
        return ApplicationHelper.getApplication().getString(R.string.page_camp_list_filter);
    }

    /**
     * Requires the context to be an Activity. On API 24 and up it shows the popup on the decor
     * view just under the anchor, for example an anchor at window y 200 with height 48 puts the
     * popup at y 248; older versions use showAsDropDown. It then re-checks the last confirmed
     * buttons.
     */
    public void showAsDropDown(View view) {

        if (Build.VERSION.SDK_INT >= 24) {
            int[] locations = new int[2];
            view.getLocationInWindow(locations);
            popupWindow.showAtLocation(((Activity) getContext()).getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, locations[1] + view.getHeight());
        } else {
            popupWindow.showAsDropDown(view);
        }
        if (periodConvert != null) {
            if (periodConvert.selectedButton != null) {
                periodConvert.buttonGroup.check(periodConvert.selectedButton);
            }
        }

        if (range != null) {
            if (range.selectedButton != null) {
                range.buttonGroup.check(range.selectedButton);
            }
        }
    }

    /**
     * Same as showAsDropDown but pins the popup to the top-left corner of the window.
     */
    public void showAtTop() {
        popupWindow.showAtLocation(((Activity) getContext()).getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        if (periodConvert != null) {
            if (periodConvert.selectedButton != null) {
                periodConvert.buttonGroup.check(periodConvert.selectedButton);
            }
        }

        if (range != null) {
            if (range.selectedButton != null) {
                range.buttonGroup.check(range.selectedButton);
            }
        }
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * Optional; when it is null, confirm only dismisses and records the selection.
     */
    private View.OnClickListener confirmListener;

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        confirmListener = listener;
    }

    /**
     * The external listener runs before selectedButton is updated, so inside it the current choice
     * must be read from periodConvertText and rangeKeyword.
     */
    private View.OnClickListener confirmClickHandler = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(confirmListener!=null){
                confirmListener.onClick(v);
            }
            dismiss();

            if (periodConvert != null) periodConvert.selectedButton = periodConvert.buttonGroup.getChechedButton();
            if (range != null) range.selectedButton = range.buttonGroup.getChechedButton();
        }
    };

    /**
     * Checks the default buttons and also stores them as the confirmed selection, so the next show
     * restores the defaults; the null checks allow calls before a grid exists.
     */
    public void reset() {
        resetting = true;
        if (periodConvert != null) {
            periodConvert.checkButton(defaultPeriodButton);
            periodConvert.selectedButton = defaultPeriodButton;
        }
        if (range != null) {
            range.checkButton(defaultRangeButton);
            range.selectedButton = defaultRangeButton;
        }
        resetting = false;
    }

    /**
     * Lays out one 100 by 30 dp button per label in a grid that wraps after five columns. Rows
     * after the first get a 13 dp top margin and columns after the first get a left margin.
     */
    private void setupPeriodConvertButtons(List<String> labelList) {

        float k = 100;
        float j = 30;

        float itemWidth = DensityUtils.dp2px(k, getContext());
        float itemHeight = DensityUtils.dp2px(j, getContext());
        View view = inflater.inflate(R.layout.simple_filter_layout, container1, false);
        periodConvert = new PeriodConvert(view);
        int colIndex = 0;
        int rowIndex = 0;
        for (String label : labelList) {
            AdvanceRadioButton button = (AdvanceRadioButton) inflater.inflate(R.layout.landscape_filter_button, periodConvert.buttonContainer, false);
            button.setText(label);
            GridLayout.LayoutParams buttonParams = new GridLayout.LayoutParams();
            buttonParams.width = (int) itemWidth;
            buttonParams.height = (int) itemHeight;
            buttonParams.rowSpec = GridLayout.spec(rowIndex, 1);
            buttonParams.columnSpec = GridLayout.spec(colIndex, 1);

            if (rowIndex > 0) {
                buttonParams.topMargin = DensityUtils.dp2px(13, getContext());
            }
            if (colIndex > 0) {
                buttonParams.leftMargin = DensityUtils.dp2px(LINE_1_LEFT_MARGIN, getContext());
            }
            periodConvert.buttonContainer.addView(button, buttonParams);
            // Wraps after the fifth button: indices 0 to 4 fill row 0, and a sixth label would
            // start row 1 at column 0.
            if (++colIndex % 5 == 0) {
                ++rowIndex;
                colIndex = 0;
            }
            if (defaultPeriodButton == null) {
                defaultPeriodButton = button;
            }
            // The matching label also seeds periodConvertText, so callers see the default text
            // before any click.
            if (label.equals(DEFAULT_PERIOD_CONVERT)) {
                defaultPeriodButton = button;
                periodConvertText = label;
            }

        }
        // updateView runs only after every button has been added to the grid.
        container1.addView(view);
        periodConvert.buttonGroup.updateView();
    }

    /**
     * Same layout as the period grid but with 80 dp wide buttons, a 6.3 dp column margin and
     * wrapping after six columns. The button whose label matches DEFAULT_RANGE becomes the default
     * and seeds rangeKeyword.
     */
    private void setupRangeButtons(List<String> labelList) {

        float k = 80;
        float j = 30;

        float itemWidth = DensityUtils.dp2px(k, getContext());
        float itemHeight = DensityUtils.dp2px(j, getContext());
        View rangeView = inflater.inflate(R.layout.simple_filter_layout, container2, false);
        range = new Range(rangeView);
        int colIndex = 0;
        int rowIndex = 0;
        for (String label : labelList) {
            AdvanceRadioButton button = (AdvanceRadioButton) inflater.inflate(R.layout.landscape_filter_button, range.buttonContainer, false);
            button.setText(label);
            GridLayout.LayoutParams buttonParams = new GridLayout.LayoutParams();
            buttonParams.width = (int) itemWidth;
            buttonParams.height = (int) itemHeight;
            buttonParams.rowSpec = GridLayout.spec(rowIndex, 1);
            buttonParams.columnSpec = GridLayout.spec(colIndex, 1);

            if (rowIndex > 0) {
                buttonParams.topMargin = DensityUtils.dp2px(13, getContext());
            }
            if (colIndex > 0) {
                buttonParams.leftMargin = DensityUtils.dp2px(LINE_2_LEFT_MARGIN, getContext());
            }
            range.buttonContainer.addView(button, buttonParams);
            if (++colIndex % 6 == 0) {
                ++rowIndex;
                colIndex = 0;
            }

            if (defaultRangeButton == null) defaultRangeButton = button;
            if (label.equals(DEFAULT_RANGE)) {
                defaultRangeButton = button;
                rangeKeyword = label;
            }
        }
        container2.addView(rangeView);
        range.buttonGroup.updateView();
    }

    /**
     * Wraps the period grid in a ButtonGroup whose listener updates the outer periodConvertText
     * and toggles the range panel; the listener uses the outer range, which exists only once
     * setupRangeButtons has run.
     */
    class PeriodConvert extends CellViewHolder {

        ButtonGroup buttonGroup = new ButtonGroup();

        @BindView(R.id.button_container)
        GridLayout buttonContainer;

        AdvanceRadioButton selectedButton;

        protected PeriodConvert(View view) {
            super(view);
            buttonGroup.setId(1);
            buttonGroup.Bind(view);
            buttonGroup.setOnCheckedChangeListener(new ButtonGroup.ButtonGroupCheckListener() {
                @Override
                public void onCheckedChanged(final ButtonGroup buttonGroup, AdvanceRadioButton checkedButton) {
                    periodConvertText = checkedButton.getText();
                    // Fixed-day periods replace the range buttons with the server-provided date span
                    if (createShortPeriodLabels().contains(periodConvertText)) {
                        range.buttonContainer.setVisibility(View.GONE);
                        range.dateRangeTv.setVisibility(View.VISIBLE);
                        // Requires the context to be a KpiChartLandscapeActivity, which turns the
                        // label into a number; the request also sends the activity's mDayType.
                        Long periodConvert = ((KpiChartLandscapeActivity) getContext()).convert(periodConvertText);
                        ReportFormReq.GetaccountofflinetotalRequest(((KpiChartLandscapeActivity) getContext()).mDayType, periodConvert)
                                .subscribe(new rx.functions.Action1() {
                                    @Override
                                    public void call(Object getaccountofflinetotalResponseData) {
                                        showDateRange((GetaccountofflinetotalResponseData) getaccountofflinetotalResponseData);
                                    }

                                    public void showDateRange(GetaccountofflinetotalResponseData result) {
                                        // Joins the start and end date strings with the separator
                                        // "至" and shows the result in place of the range buttons.
                                        String dateRangeText = result.startDateStr + " 至 " + result.endDateStr;
                                        range.dateRangeTv.setText(dateRangeText);
                                    }
                                }, new rx.functions.Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        // Keep the current date span text when the request fails.
                                    }
                                });
                    } else {
                        // The 1-day and the accumulative periods bring back the range grid and
                        // hide the date span.
                        range.buttonContainer.setVisibility(View.VISIBLE);
                        range.dateRangeTv.setVisibility(View.GONE);
                    }
                }
            });
        }

        protected void checkButton(AdvanceRadioButton button) {
            buttonGroup.check(button);
        }
    }

    /**
     * Wraps the range grid and the date-span text; its listener copies the checked button's text
     * into rangeKeyword.
     */
    public class Range extends CellViewHolder {
        ButtonGroup buttonGroup = new ButtonGroup();

        @BindView(R.id.button_container)
        GridLayout buttonContainer;

        @BindView(R.id.date_range)
        public TextView dateRangeTv;

        AdvanceRadioButton selectedButton;

        protected Range(View view) {
            super(view);
            buttonGroup.setId(2);
            buttonGroup.Bind(view);
            buttonGroup.setOnCheckedChangeListener(new ButtonGroup.ButtonGroupCheckListener() {
                @Override
                public void onCheckedChanged(ButtonGroup buttonGroup, AdvanceRadioButton checkedButton) {
                    rangeKeyword = checkedButton.getText();
                }
            });
        }

        protected void checkButton(AdvanceRadioButton button) {
            buttonGroup.check(button);
        }
    }

    /**
     * Overrides the keyword without changing which button is checked, so the next check change
     * overwrites it.
     */
    public void setRangeKeyword(String label) {
        rangeKeyword = label;
    }

    private String rangeText = "";

    public String getRangeText() {
        return rangeText;
    }

    /**
     * Stores the text and shows it in the date-span view, which requires range to exist, as it
     * does once the constructor has finished.
     */
    public void setRangeText(String rangetext) {
        this.rangeText = rangetext;
        this.range.dateRangeTv.setText(rangeText);
    }


}
