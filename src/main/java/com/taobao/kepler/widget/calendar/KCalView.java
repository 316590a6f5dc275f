/*
 * A RecyclerView of month grids that holds a date range selection. init stores a now date in
 * CalDateManager, along with a second date a given number of days before or after it. It then
 * builds one MonthItem for each month from CalDateManager's left date to its right date and
 * scrolls to the last month. Day clicks arrive as DayClickEvents through a bus subscription tied
 * to the hosting Rx activity. onDayClick advances a NONE → START → END state, stores the endpoints
 * on the adapter, rebinds every month and posts an AdEvents.ItemEvent. config.mStyle changes how
 * the second click and the date getters behave.
 */
package com.taobao.kepler.widget.calendar;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;

import com.taobao.kepler.event3.RxEventBus;
import com.taobao.kepler.event.AdEvents;
import com.taobao.kepler.event.AppEvents;
import com.taobao.kepler.utils.CalUtils;
import com.taobao.kepler.widget.older.recyclerView.KRecyclerView;
import com.taobao.kepler.widget.base.ActivityUtils2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class KCalView extends KRecyclerView {
    public KCalView(Context context) {
        this(context,null);
    }

    public KCalView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public KCalView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The bus subscription is skipped in the layout preview.
        if(!isInEditMode()){
            initBus();
        }
    }
    /**
     * mAdapter exists only after this runs, so getStart, getEnd and clearSelectStatus need it
     * first. A null nowDate falls back to CalUtils.toDateYMD(). The month count is
     * getMonthDiff(left, right) + 1, so a range inside one month yields one item. The calendar
     * starts at the left date and advances one month per item.
     */
    public void init(Date nowDate,boolean isBefore,int days){
        if(nowDate == null) {
            nowDate = CalUtils.toDateYMD();
        }
        CalDateManager.getInstance().setNowDate(nowDate);
        Date nextDate = null;
        if(isBefore){
            nextDate = CalUtils.getDateBefore(nowDate,days);
        }else{
            nextDate = CalUtils.getDateAfter(nowDate,days);
        }
        CalDateManager.getInstance().setNextDate(nextDate);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(CalDateManager.getInstance().getLeft());
        mAdapter = new KCalViewAdapter(this);
        List<KCalViewAdapter.MonthItem> list = new ArrayList<>();
        int monthAll = CalUtils.getMonthDiff(CalDateManager.getInstance().getLeft(),
                CalDateManager.getInstance().getRight()) + 1;
        for(int i = 0 ; i < monthAll ; i++){
            KCalViewAdapter.MonthItem monthItem = new KCalViewAdapter.MonthItem();
            monthItem.year = calendar.get(Calendar.YEAR);
            monthItem.month =  calendar.get(Calendar.MONTH);
            calendar.add(Calendar.MONTH,1);
            list.add(monthItem);
        }
        mAdapter.setList(list);
        initStyle(new LayoutStyle());
        setAdapter(mAdapter);
        scrollToPosition(list.size() - 1);
    }

    public void init(Date nowDate){
        // Default range: 89 days before nowDate.
        init(nowDate,true,89);
    }
    /**
     * Holds the range endpoints mStart and mEnd, which every bind reads.
     */
    public KCalViewAdapter mAdapter;
    public Date getStart(){
        return mAdapter.mStart;
    }
    public Date getEnd(){
        return mAdapter.mEnd;
    }

    public static enum CalSelectStatus{NONE,START,END}
    CalSelectStatus mSelectStatus = CalSelectStatus.NONE;
    /**
     * Resets the state and all four date fields, rebinds all months and posts an ItemEvent with a
     * null item.
     */
    public void clearSelectStatus(){
        mSelectStatus = CalSelectStatus.NONE;
        mAdapter.mStart = null;
        mAdapter.mEnd = null;
        mStartDate = null;
        mEndDate = null;
        mAdapter.notifyDataSetChanged();
        RxEventBus.getDefault().post(new AdEvents.ItemEvent(null));
    }

    /**
     * Read by KCalLinear.setList for colours and by onDayClick and the getters through mStyle.
     */
    public CalConfig config = new CalConfig(1,2);
    private void initBus() {
        //注册日历点击事件，并将点击后的时间进行刷新
        RxEventBus.getDefault().onEvent(AppEvents.DayClickEvent.class,
                ActivityUtils2.getRxActivity(getContext()))
                .subscribe(CalendarViewBusAction.create(this));
    }

    /**
     * Copies of the adapter endpoints taken after each click, read by getStartDate and getEndDate.
     */
    private Date mStartDate;
    private Date mEndDate;
    /**
     * The first click, or any click from END, makes that day the start. From START, style 2 takes
     * a later click as the end, while an earlier click becomes the new start. In style 1 any other
     * day becomes the end, even an earlier one, and clicking the start again keeps START. For
     * example, in style 1 clicking the 10th and then the 5th stores start = 10th and end = 5th,
     * and the getters order them.
     */
    void onDayClick(AppEvents.DayClickEvent dayClickEvent){
        KCalLinear.ItemDTO itemDTO = (KCalLinear.ItemDTO)dayClickEvent.mItemDTO;
        // year and month on the item come from setList.
        Date date = CalUtils.toDate(itemDTO.year,itemDTO.month,itemDTO.day);
            if (mSelectStatus == CalSelectStatus.NONE) {
                mSelectStatus = CalSelectStatus.START;
                mAdapter.mStart = date;
                mAdapter.mEnd = null;
            } else if (mSelectStatus == CalSelectStatus.START) {
                if(config.mStyle == 2) {
                    mSelectStatus = CalSelectStatus.END;
                    mAdapter.mEnd = date;
                    if(mAdapter.mEnd.getTime() < mAdapter.mStart.getTime()){
                        mSelectStatus = CalSelectStatus.START;
                        mAdapter.mStart = date;
                        mAdapter.mEnd = null;
                    }
                }else if(config.mStyle == 1){
                    mAdapter.mEnd = date;
                    if(mAdapter.mStart.getTime() == mAdapter.mEnd.getTime()){
                        mSelectStatus = CalSelectStatus.START;
                        mAdapter.mEnd = null;
                    }else{
                        mSelectStatus = CalSelectStatus.END;
                    }
                }
            } else if (mSelectStatus == CalSelectStatus.END) {
                mSelectStatus = CalSelectStatus.START;
                mAdapter.mStart = date;
                mAdapter.mEnd = null;
            }
        mStartDate = mAdapter.mStart;
        mEndDate = mAdapter.mEnd;
        mAdapter.notifyDataSetChanged();
        RxEventBus.getDefault().post(new AdEvents.ItemEvent(itemDTO));
    }
    /**
     * In style 1, with both dates set, returns the earlier one, because the clicks may be in
     * either order. In other cases it returns the stored start, or null if none is stored.
     */
    public Date getStartDate(){
        if(mStartDate == null){
            return null;
        }else {
            if(config.mStyle != 1 || mEndDate == null){
                return mStartDate;
            }
            return new Date(Math.min(mStartDate.getTime(),mEndDate.getTime()));
        }
    }
    /**
     * In style 1, with both dates set, returns the later one. Otherwise it returns the stored end,
     * which is null until a second click sets it.
     */
    public Date getEndDate(){
        if(mStartDate == null){
            return null;
        }else {
            if(config.mStyle != 1 || mEndDate == null){
                return mEndDate;
            }
            return new Date(Math.max(mStartDate.getTime(),mEndDate.getTime()));
        }
    }
}
