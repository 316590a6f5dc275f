/*
 * A vertical month grid. Its rows are child ViewGroups, and each row's children are the day cells.
 * A flat cell index i maps to row i/7 and column i%7. The columns start on Sunday, because day 1
 * sits at offset DAY_OF_WEEK − 1. The grid can be filled in two ways: setYearMonth → init fills it
 * straight from a year and month, and setDTO → setList fills it from ItemDTOs built by
 * KCalViewAdapter.MonthItem. setList styles each cell as start, end, in range, today, weekend, out
 * of range or padding, using the owning KCalView's config, so setKCalView must be called before
 * any list is bound.
 */
package com.taobao.kepler.widget.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taobao.kepler.event3.RxEventBus;
import com.taobao.kepler.common.AppResources;
import com.taobao.kepler.event.AppEvents;
import com.taobao.kepler.utils.CalUtils;
import com.taobao.kepler.widget.LinearListLayout;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class KCalLinear extends LinearListLayout {

    private int mYear;
    /**
     * Month is 0-based like Calendar.MONTH, since init and getLineNum pass it straight to
     * Calendar.set(year, month, 1).
     */
    private int mMonth;
    private int mDay;
    /**
     * Owning calendar view, read by setList for its config. It stays null until setKCalView is
     * called.
     */
    KCalView calView;
    public KCalLinear(Context context) {
        this(context,null);
    }

    public void setKCalView(KCalView calView){
        this.calView = calView;
    }
    public KCalLinear(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KCalLinear(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        initStyle(attrs,defStyleAttr);
        // Six rows is the most any month needs in a Sunday-first grid. For example, a 31-day month
        // starting on Saturday has offset 6, and 6 + 31 = 37 cells, which fills 6 rows.
        initView(6);
        // In the layout preview the grid is filled from the XML attributes, which default to year
        // 1970 and month 0.
        if(isInEditMode()){
           setYearMonth(mYear,mMonth);
        }
    }

    /**
     * Takes a 1-based month, so callers holding a 0-based month pass month + 1. It sets the date
     * to day 1 and rolls DATE back by one. Rolling wraps within the same month to its last day
     * without changing the month, so February 2024 rolls from 1 to 29.
     */
    public static int getDaysByYearMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, 1);
        calendar.roll(Calendar.DATE, -1);
        int maxDate = calendar.get(Calendar.DATE);
        return maxDate;
    }
    /**
     * Reads kcal_year, kcal_month and kcal_day, defaulting to 1970, 0 and 1 when the attributes
     * are absent.
     */
    private void initStyle(AttributeSet attrs, int defStyleAttr) {
        TypedArray array = getContext().obtainStyledAttributes(attrs,
                AppResources.Styleables.KCalLinear, defStyleAttr, 0);
        mYear = array.getInteger(AppResources.Styleables.KCalLinear_kcal_year, 1970);
        mMonth = array.getInteger(AppResources.Styleables.KCalLinear_kcal_month, 0);
        mDay = array.getInteger(AppResources.Styleables.KCalLinear_kcal_day, 1);
    }

    /**
     * One cell of a month grid. index runs from 0 to rows*7 − 1. day is 0 for padding cells
     * outside the month. isDisplay is false for padding. isValid comes from CalDateManager's
     * range, and isStart, isEnd and isSelect come from the chosen date range.
     */
    public static class ItemDTO {
        public int index;
        public int year;
        public int month;
        public int day = 0;
        public boolean isDisplay = true;//取决于起始位置
        public boolean isSelect;//取决于起止位置
        public boolean isValid = true;
        public boolean isStart;
        public boolean isEnd;
        public Date getDate(){
            return CalUtils.toDate(year,month,day);
        }
        /**
         * Padding cells (day ≤ 0) show an empty label.
         */
        public String getDay(){
            if(day <= 0){
                return "";
            }
            return "" + day;
        }
        /**
         * Returns Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 is Saturday, or 0 for a padding
         * cell with day 0.
         */
        public int getWeek(){
            if(day == 0){
                return 0;
            }
            Calendar calendar = CalUtils.toCalendar(year,month,day);
            return calendar.get(Calendar.DAY_OF_WEEK);
        }
        public boolean isWeek(){
            int week = getWeek();
            return week == 7 || week == 1;
        }
    }

    /**
     * Clears every row and inflates childNum copies of the row layout attached to this view, so
     * each call yields exactly childNum rows. Listeners and styling from earlier rows are
     * discarded with them.
     */
    private void initView(int childNum) {
        removeAllViews();
        for (int i = 0; i < childNum; i++) {
            LayoutInflater.from(getContext()).inflate(AppResources.LayoutRes2.cal_view_linear, this,true);
        }
    }
    /**
     * Shows the first getLineNum rows and hides the rest of six, so it expects the six rows made
     * in the constructor.
     */
    public void setYearMonth(int year,int month){
       mYear = year;
       mMonth = month;
        for (int i = 0; i < 6; i++) {
            if (i < getLineNum(mYear, mMonth)) {
                getRow(i).setVisibility(VISIBLE);
            } else {
                getRow(i).setVisibility(GONE);
            }
        }
        init(mYear,mMonth);
    }

    /**
     * Takes a 0-based month. Rows = (offset + days − 1)/7 + 1, where offset = DAY_OF_WEEK − 1. A
     * 28-day month starting on Sunday gives (0 + 27)/7 + 1 = 4 rows, and a 31-day month starting
     * on Saturday gives (6 + 30)/7 + 1 = 6.
     */
    public int getLineNum(int year, int month) {
        //1. 得到第一个值是 星期几
        Calendar calendar = Calendar.getInstance();
        calendar.set(year,month,1);
        int dayOfFrist = calendar.get(Calendar.DAY_OF_WEEK);
        return (dayOfFrist - 1 + getDaysByYearMonth(year,month + 1) - 1)/7 + 1;
    }
    /**
     * Stores the month first, because setList stamps mYear and mMonth onto every displayed item.
     * It then builds the item list marked against the start and end dates.
     */
    public void setDTO(KCalViewAdapter.MonthItem monthItem,Date start,Date end){
        mYear = monthItem.year;
        mMonth = monthItem.month;
        List<ItemDTO> list = monthItem.getItemList(start,end);
        setList(list);
    }
    /**
     * Rebuilds the rows, then for each item resets the day, info and extra labels and the text
     * size before applying one style case. A null list leaves the grid untouched.
     */
    public void setList( List<ItemDTO> list){
        if(list != null){
            // getItemList always produces a whole number of weeks, so dividing by 7 gives the row
            // count.
            initView(list.size() / 7);
            for(ItemDTO itemDTO: list){
                TextView day = getItem(itemDTO.index).findViewById(AppResources.IdRes.kcal_day);
                TextView info = getItem(itemDTO.index).findViewById(AppResources.IdRes.kcal_info);
                TextView extra = getItem(itemDTO.index).findViewById(AppResources.IdRes.kcal_info_extra);
                // Default day size; the today case below switches the cell to ts_15.
                day.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(AppResources.DimenRes.ts_18));
                day.setText("");
                info.setText("");
                extra.setVisibility(GONE);
                extra.setText("");
                // Padding cells are blank, transparent and not clickable.
                if(!itemDTO.isDisplay){
                    day.setText("");
                    info.setText("");
                    getItem(itemDTO.index).setBackgroundColor(getResources().getColor(AppResources.ColorRes.transparent));
                    getItem(itemDTO.index).setClickable(false);
                }else{
                    // The built items carry no year or month. They are filled here so that
                    // getDate, used in the today check, and the click handler get a full date.
                    itemDTO.year = mYear;
                    itemDTO.month = mMonth;
                    day.setText(itemDTO.day+"");
                    info.setText("");
                    info.setVisibility(GONE);
                    if(itemDTO.isValid){
                        // A day that is both start and end gets no highlight in style 1. Otherwise
                        // it gets the base colour with white text, and style 2 labels it both "开始"
                        // and "结束".
                        if(itemDTO.isStart && itemDTO.isEnd){
                            if(calView.config.mStyle != 1){
                                day.setTextColor(ContextCompat.getColor(getContext(),AppResources.ColorRes.colorWhite));
                                getItem(itemDTO.index).setBackgroundColor(calView.config.getCalBaseColor());
                                if(calView.config.mStyle == 2){
                                    info.setText("开始");
                                    info.setTextColor(ContextCompat.getColor(getContext(),AppResources.ColorRes.colorWhite));
                                    info.setVisibility(VISIBLE);
                                    extra.setText("结束");
                                    extra.setTextColor(ContextCompat.getColor(getContext(),AppResources.ColorRes.colorWhite));
                                    extra.setVisibility(VISIBLE);
                                }
                            }
                        }else if(itemDTO.isStart){
                            day.setTextColor(ContextCompat.getColor(getContext(),AppResources.ColorRes.colorWhite));
                            getItem(itemDTO.index).setBackgroundColor(calView.config.getCalBaseColor());
                            if(calView.config.mStyle == 2){
                                info.setText("开始");
                                info.setTextColor(ContextCompat.getColor(getContext(),AppResources.ColorRes.colorWhite));
                                info.setVisibility(VISIBLE);
                            }
                        }else if(itemDTO.isEnd){
                            day.setTextColor(ContextCompat.getColor(getContext(),AppResources.ColorRes.colorWhite));
                            getItem(itemDTO.index).setBackgroundColor(calView.config.getCalBaseColor());
                            if(calView.config.mStyle == 2){
                                info.setText("结束");
                                info.setTextColor(getResources().getColor(AppResources.ColorRes.colorWhite));
                                info.setVisibility(VISIBLE);
                            }
                        }else if(itemDTO.isSelect){
                            if(calView.config.mStyle == 1){
                                getItem(itemDTO.index).setBackgroundColor(ContextCompat.getColor(getContext(),AppResources.ColorRes.transparent));
                            }else{
                                day.setTextColor(getResources().getColor(AppResources.ColorRes.colorWhite));
                                getItem(itemDTO.index).setBackgroundColor(calView.config.getCalLightBaseColor());
                            }
                        }else{
                            getItem(itemDTO.index).setBackgroundColor(ContextCompat.getColor(getContext(),AppResources.ColorRes.transparent));
                            day.setTextColor(getResources().getColor(AppResources.ColorRes.colorBlack));
                            // Today is found by an exact millisecond match between
                            // CalDateManager's now date and the item's date.
                            long t = CalDateManager.getInstance().getNowDate().getTime();
                            if(t == itemDTO.getDate().getTime()){
                                day.setTextColor(calView.config.getCalBaseColor());
                                day.setText("今天");
                                day.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(AppResources.DimenRes.ts_15));
                            }else if(itemDTO.isWeek()){
                                day.setTextColor(calView.config.getCalBaseColor());
                            }
                        }
                        // Every valid displayed day gets a listener built from its item, whatever
                        // its selection state.
                        getItem(itemDTO.index).setOnClickListener(ItemClickListener.create(itemDTO));
                    }else{
                        // Days outside CalDateManager's valid range are not clickable and are
                        // drawn transparent with a fixed translucent text colour.
                        getItem(itemDTO.index).setClickable(false);
                        getItem(itemDTO.index).setBackgroundColor(ContextCompat.getColor(getContext(),AppResources.ColorRes.transparent));
                        day.setTextColor(0x4C000000);
                    }
                }
            }
        }
    }
    /**
     * Fills the grid for a 0-based month with no range state. Each day cell posts a DayClickEvent
     * carrying an item that has only its index and day set.
     */
    private void init(final int year, final int month) {
        //1. 得到第一个值是 星期几
        Calendar calendar = Calendar.getInstance();
        calendar.set(year,month,1);
        int dayOfFrist = calendar.get(Calendar.DAY_OF_WEEK);
        int daysByYearMonth = getDaysByYearMonth(year, month + 1);
        // Column of day 1. For a month starting on Wednesday (DAY_OF_WEEK 4), startIds is 3.
        int startIds = dayOfFrist - 1 ;//0~6
        for (int i = 0; i < getLineNum(year,month) * 7; i++) {
            final ItemDTO itemDTO = new ItemDTO();
            itemDTO.index = i;
            TextView day = getItem(itemDTO.index).findViewById(AppResources.IdRes.kcal_day);
            TextView info = getItem(itemDTO.index).findViewById(AppResources.IdRes.kcal_info);
            day.setText("");
            info.setText("");
            // With startIds 3 and 30 days, cells 3 to 32 hold days 1 to 30. Cell 3 gets day 3 − 3
            // + 1 = 1.
            if (i >= startIds && i < daysByYearMonth + startIds) {
                itemDTO.day =  itemDTO.index - startIds + 1;
                day.setText(itemDTO.day+"");
                info.setText("");
                getItem(itemDTO.index).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppEvents.DayClickEvent dayClickEvent = new AppEvents.DayClickEvent();
                        dayClickEvent.mItemDTO = itemDTO;
                        RxEventBus.getDefault().post(dayClickEvent);
                    }
                });
            }else{
                day.setText("");
                info.setText("");
                getItem(itemDTO.index).setClickable(false);
            }
        }
    }

    /**
     * Returns null for a row beyond the current child count, so getItem returns null there too.
     */
    public ViewGroup getRow(int row) {
        if (row < getChildCount()) {
            return ((ViewGroup) getChildAt(row));
        }
        return null;
    }

    /**
     * Flat index 10 maps to row 1, column 3.
     */
    public View getItem(int i) {
        return getItem(i / 7, i % 7);
    }

    public View getItem(int i, int j) {
        if (getRow(i) != null) {
            return getRow(i).getChildAt(j);
        }
        return null;
    }

    /**
     * Posts the same DayClickEvent on the default bus as the inline listener in init does.
     */
    static void onDayClick(ItemDTO itemDTO, View v){
        AppEvents.DayClickEvent dayClickEvent = new AppEvents.DayClickEvent();
        dayClickEvent.mItemDTO = itemDTO;
        RxEventBus.getDefault().post(dayClickEvent);
    }
}
