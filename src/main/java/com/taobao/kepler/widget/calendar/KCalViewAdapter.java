/*
 * Turns a list of MonthItems into RecyclerView rows, each a "年/月" title plus a KCalLinear grid.
 * KCalView writes the range endpoints mStart and mEnd. bindView passes them to the grid's setDTO,
 * which builds the month's ItemDTOs marked against the range and CalDateManager's validity. Each
 * new holder's grid is given the owning KCalView, because the grid reads its config while styling.
 */
package com.taobao.kepler.widget.calendar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.common.AppResources;
import com.taobao.kepler.utils.CalUtils;
import com.taobao.kepler.widget.older.recyclerView.KRecyclerAdapter;
import com.taobao.kepler.widget.older.recyclerView.RecyclerItemHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class KCalViewAdapter extends KRecyclerAdapter<KCalViewAdapter.MonthItem> {

    private KCalViewAdapter(){}

    /**
     * Range endpoints written by KCalView. Null means the endpoint is not chosen yet.
     */
    public Date mStart;
    public Date mEnd;
    KCalView kCalView;
    public  KCalViewAdapter(KCalView kCalView){
        this.kCalView = kCalView;
    }
    @Override
    protected RecyclerItemHolder createView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(AppResources.LayoutRes2.cal_view_item,parent,false);
        // The grid needs the KCalView before any bind, since setList reads its config.
        new CalItemHolder(view).calLinear.setKCalView(kCalView);
        return new CalItemHolder(view);
    }

    @Override
    protected void bindView(RecyclerItemHolder holder, int position) {
        CalItemHolder calItemHolder = (CalItemHolder) holder;
        MonthItem monthItem = getItemDTO(position);
        // month is 0-based, so 1 is added for display.
        calItemHolder.calItemDate.setText(monthItem.year+"年"+(monthItem.month+1)+"月");
        calItemHolder.calLinear.setDTO(monthItem,mStart,mEnd);
    }

    public static class CalItemHolder extends RecyclerItemHolder{
        @BindView(R.color.cube_mints_white)
        TextView calItemDate;
        @BindView(R.color.design_bottom_navigation_shadow_color)
        KCalLinear calLinear;
        public CalItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * One month given as a year and a 0-based month. mList caches the last built cell list.
     */
    public static class MonthItem{
        public int year;
        public int month;
        public List<KCalLinear.ItemDTO> mList;
        /**
         * Always rebuilds the list. Cells before day 1 and after the last day get isDisplay false.
         * Day cells outside CalDateManager's valid range get isValid false and no selection flags.
         * The rest are marked start, end or in range, so a day equal to both start and end gets
         * both flags. year and month on the items are left for setList to fill.
         */
        public List<KCalLinear.ItemDTO> getItemList(Date start,Date end){
            mList = new ArrayList<>();
            Calendar calendar = CalUtils.toCalendar(year,month,1);
            int dayOfFrist = calendar.get(Calendar.DAY_OF_WEEK);
            int daysByYearMonth = CalUtils.getDaysByYearMonth(year, month);
            int startIds = dayOfFrist - 1 ;//0~6
            for (int i = 0; i < CalUtils.getLineNum(year,month) * 7; i++) {
                final KCalLinear.ItemDTO itemDTO = new KCalLinear.ItemDTO();
                itemDTO.index = i;
                if (i >= startIds && i < daysByYearMonth + startIds) {
                    itemDTO.day =  itemDTO.index - startIds + 1;
                    Date date = CalUtils.toDate(year,month,itemDTO.day);
                    if(!CalDateManager.getInstance().isValid(date)){
                        itemDTO.isValid = false;
                    }else{
                        if(CalUtils.isEqual(date,start)){
                            itemDTO.isStart = true;
                            itemDTO.isSelect = true;
                        }
                        if(CalUtils.isEqual(date,end)){
                            itemDTO.isEnd = true;
                            itemDTO.isSelect = true;
                        }
                        if(CalUtils.isRegion(date,start,end)){
                            itemDTO.isSelect = true;
                        }
                    }
                }else{
                    itemDTO.isDisplay = false;
                }
                mList.add(itemDTO);
            }
            return mList;
        }
        /**
         * Returns any cached list, including one built by the range overload. Otherwise it builds
         * a plain list with day 0 for padding cells and no flags.
         */
        public List<KCalLinear.ItemDTO> getItemList(){
            if(mList != null){
                return mList;
            }
            mList = new ArrayList<>();
            //1. 得到第一个值是 星期几
            Calendar calendar = Calendar.getInstance();
            calendar.set(year,month,1);
            int dayOfFrist = calendar.get(Calendar.DAY_OF_WEEK);
            int daysByYearMonth = CalUtils.getDaysByYearMonth(year, month);
            int startIds = dayOfFrist - 1 ;//0~6
            for (int i = 0; i < CalUtils.getLineNum(year,month) * 7; i++) {
                final KCalLinear.ItemDTO itemDTO = new KCalLinear.ItemDTO();
                itemDTO.index = i;
                if (i >= startIds && i < daysByYearMonth + startIds) {
                    itemDTO.day =  itemDTO.index - startIds + 1;
                }else{
                    itemDTO.day = 0;
                }
                mList.add(itemDTO);
            }
            return mList;
        }
    }

}
