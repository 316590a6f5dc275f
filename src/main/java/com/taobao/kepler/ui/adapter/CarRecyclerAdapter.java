/*
 * Turns a list of campaign sign-up records into recycler rows, with an optional header row and
 * footer row. createView chooses the row view by view type. onBindViewHolder fills only regular
 * rows: bindView stores the record on the holder, sets the row click handler and inflates a
 * right-hand panel that matches the record's status, and then initView fills in the text. After
 * each inflate, ItemHolder.bindView binds the panel's views and sets its tap handlers. Two of
 * those handlers open the apply progress screen. setList replaces the whole record list.
 */
package com.taobao.kepler.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.common.ValueParser;
import com.taobao.kepler.network.model.CampaignApplyInfo;
import com.taobao.kepler.ui.activity.ApplyProgressActivity;
import com.taobao.kepler.utils.DensityUtils;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.kepler.video.util.ContextHelper;
import com.taobao.kepler.utils.KDateUtils;
import com.taobao.kepler.widget.older.recyclerView.KRecyclerAdapter;
import com.taobao.kepler.widget.older.recyclerView.RecyclerItemHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CarRecyclerAdapter extends KRecyclerAdapter {

    /**
     * Starts out empty so that getList works before setList is called. setList swaps in the
     * caller's list reference instead of copying it.
     */
    private List<CampaignApplyInfo> mList = new ArrayList<>();
    @Override
    protected RecyclerItemHolder createView(ViewGroup parent, int viewType) {
        ItemHolder holder;
        // 1 = header, 2 = footer, anything else is a regular item
        if (viewType == 1) {
            holder = new ItemHolder(this.mHeader);
        } else{
            if(viewType == 2){
                holder = new ItemHolder(this.mFooter);
            }else{
                // attachToRoot is false, so the parent only supplies the layout params and the
                // RecyclerView adds the row itself.
                View view = LayoutInflater.from(parent.getContext()).inflate(com.taobao.kepler.R.layout.car_list_item, parent, false);
                holder = new ItemHolder(view);
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerItemHolder holder_, int position) {
        // Only view type 0 is filled with record data. Other types, such as the header and footer
        // holders, are left exactly as they were created.
        if (getItemViewType(position)  == 0) {
            // bindView must run first. It re-inflates the right panel and calls
            // ItemHolder.bindView, which sets rightBottom, so initView then writes into the panel
            // that matches the current status.
            bindView(holder_,position);
            initView((ItemHolder) holder_, position);
        }
    }
    public void bindView(RecyclerItemHolder holder_, final int position) {
        final ItemHolder itemHolder = (ItemHolder) holder_;
        // The record is kept on the holder because the panel tap handlers read dto at the moment
        // they are clicked.
        final CampaignApplyInfo info = itemHolder.dto = mList.get(position);
        itemHolder.itemView.setOnClickListener(CarItemClickListener.create(this, itemHolder, position));
        bindChildView(itemHolder, info.displayStatus);
    }

    /**
     * Hands a row tap to the listener registered on the base adapter. With no listener, the tap
     * does nothing.
     */
    void onItemClick(ItemHolder itemHolder, int position, View v) {
                if (mListener != null) {
                    mListener.itemClick(itemHolder, position);
                }
    }

    private void initView(ItemHolder holder, int position) {

        // Renders the month, day and time, for example "03月05日 14:30".
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
        CampaignApplyInfo info = mList.get(position);

        holder.city.setText(info.organizerCity);
        holder.date.setText(sdf.format(info.campStartTime));
        holder.applyTime.setText("已报名: " + info.applyQuota +"人");
        String remaintime = null;
        Date date = new Date();
        // Passes the milliseconds left until sign-up closes. KDateUtils turns them into day, hour
        // and minute text, or returns INVALID_TIME.
        remaintime = KDateUtils.getformatTime(info.applyEndTime.getTime() - date.getTime(), "天", "小时", "分钟");
        // While a countdown is available, the countdown row is shown, the camp-time row loses its
        // top margin, and applyTime's quota text is replaced by the countdown.
        if (!KDateUtils.INVALID_TIME.equals(remaintime)) {
            holder.itemtimeL.setVisibility(View.VISIBLE);
            ((LinearLayout.LayoutParams) holder.camptimeL.getLayoutParams()).topMargin = 0;
            // Setting the same params object again makes the view lay out again with the changed
            // margin.
            holder.camptimeL.setLayoutParams(holder.camptimeL.getLayoutParams());
            holder.applyTime.setText(remaintime + "后报名结束");
        } else {
            // With no countdown, the countdown row is hidden and a 20dp top margin on the
            // camp-time row fills its space. The quota text stays.
            holder.itemtimeL.setVisibility(View.GONE);
            ((LinearLayout.LayoutParams) holder.camptimeL.getLayoutParams()).topMargin = DensityUtils.dp2px(20.0F);
            holder.camptimeL.setLayoutParams(holder.camptimeL.getLayoutParams());
        }
        holder.title.setText("课程："+info.campName);
        // rightBottom is set only when the inflated right panel contains an item_right_bottom
        // TextView, so panels without one show no fee.
        if(holder.rightBottom != null){
            holder.rightBottom.setText("报名费: "+ ValueParser.stripTailZero(Double.valueOf(info.amount))+"元");
        }
    }

    /**
     * The list is taken as it is, without a type check, and every later bind casts its items to
     * CampaignApplyInfo.
     */
    public void setList(List list) {
        this.mList = list;
    }

    @Override
    public List<CampaignApplyInfo> getList() {
        return mList;
    }

    /**
     * Clears the right panel and inflates the layout for the given status. Applying, Apply and
     * Fail share the apply layout, and a null or unknown status falls back to the full layout.
     * holder.bindView runs afterwards so that the holder's fields and handlers refer to the new
     * views.
     */
    public void bindChildView(ItemHolder holder, String status) {
        ViewGroup parent = holder.getItemRight();
        // Rows are reused, so without this each bind would add another panel on top of the old
        // ones.
        parent.removeAllViews();
        if (CampaignApplyInfo.Camp_Full.equals(status)) {
            LayoutInflater.from(parent.getContext()).inflate(R.layout.car_list_item_right_full, parent, true);
        } else if (CampaignApplyInfo.Camp_Applying.equals(status)) {
            LayoutInflater.from(parent.getContext()).inflate(R.layout.car_list_item_right_apply, parent, true);
        } else if (CampaignApplyInfo.Camp_Apply.equals(status)) {
            LayoutInflater.from(parent.getContext()).inflate(R.layout.car_list_item_right_apply, parent, true);
        } else if (CampaignApplyInfo.Camp_Fail.equals(status)) {
            LayoutInflater.from(parent.getContext()).inflate(R.layout.car_list_item_right_apply, parent, true);
        } else if (CampaignApplyInfo.Camp_Cutoff.equals(status)) {
            LayoutInflater.from(parent.getContext()).inflate(R.layout.car_list_item_right_apply_end, parent, true);
        } else if (CampaignApplyInfo.Camp_Success.equals(status)) {
            LayoutInflater.from(parent.getContext()).inflate(R.layout.car_list_item_right_apply_suc, parent, true);
        } else if (CampaignApplyInfo.Camp_Finish.equals(status)) {
            LayoutInflater.from(parent.getContext()).inflate(R.layout.car_list_item_right_camp_end, parent, true);
        } else if (CampaignApplyInfo.Camp_Pay.equals(status)) {
            LayoutInflater.from(parent.getContext()).inflate(R.layout.car_list_item_right_pay, parent, true);
        }else if(CampaignApplyInfo.Camp_NullApply.equals(status)) {
            LayoutInflater.from(parent.getContext()).inflate(R.layout.car_list_item_right_apply_ready, parent, true);
        }else{
            LayoutInflater.from(parent.getContext()).inflate(R.layout.car_list_item_right_full, parent, true);
        }
        holder.bindView();
    }


    /**
     * Holds one row's views and its current record. The bound fields are set again on every bind,
     * through bindView.
     */
    public static class ItemHolder extends RecyclerItemHolder {
        @BindView(R.id.car_item_camptime_L)
        public LinearLayout camptimeL;
        @BindView(R.id.car_item_time_L)
        public LinearLayout itemtimeL;
        @BindView(R.id.item_title)
        public TextView title;
        @BindView(R.id.item_city)
        public TextView city;
        @BindView(R.id.item_apply_date)
        public TextView date;
        @BindView(R.id.item_apply_time)
        public TextView applyTime;
        @BindView(R.id.item_right)
        public ViewGroup itemRight;
        @BindView(R.id.item_right_top)
        public View rightTop;
        /**
         * This field is not annotated because only some panel layouts contain item_right_bottom.
         * bindView looks it up by hand instead.
         */
        public TextView rightBottom;
        public CampaignApplyInfo dto;


        public ItemHolder(View itemView) {
            super(itemView);
        }

        /**
         * dto must be set before this runs, because the tap setup depends on dto.displayStatus.
         * Fail shows a toast, Apply and Applying get one handler, Pay gets another, and any other
         * status leaves rightTop unclickable.
         */
        public void bindView(){
            ButterKnife.bind(this, itemView);
            View viewById = itemView.findViewById(R.id.item_right_bottom);
            if(viewById != null && viewById instanceof TextView){
                rightBottom = (TextView) viewById;
            }
            if(CampaignApplyInfo.Camp_Fail.equals(dto.displayStatus)){
                rightTop.setClickable(true);
                rightTop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(v.getContext(), "很抱歉，您不符合报名条件", Toast.LENGTH_SHORT).show();
                    }
                });
            }else if(CampaignApplyInfo.Camp_Apply.equals(dto.displayStatus)
                    || CampaignApplyInfo.Camp_Applying.equals(dto.displayStatus)){
                rightTop.setClickable(true);
                rightTop.setOnClickListener(CarHolderClickListener.create(this));
            }else if(CampaignApplyInfo.Camp_Pay.equals(dto.displayStatus)){
                rightTop.setClickable(true);
                rightTop.setOnClickListener(CarHolderSecondClickListener.create(this));
            }else{
                rightTop.setClickable(false);
            }
        }

        /**
         * Logs the apply event with the record id. It then opens ApplyProgressActivity with the
         * record's ids, status, fee type, address, camp times and name.
         */
        void onApplyClick(View v) {
                        KeplerUtWidget.utWidget(v.getContext(), "Cheyouhui_Apply", "cheyouhuiId", "" + dto.id);
                        ApplyProgressActivity.launchActivity(ContextHelper.getActivity(itemView.getContext()), dto.id, dto.applyId,
                                dto.displayStatus, dto.feeType, ApplyProgressActivity.buildExtraIntent(dto.adsProvince, dto.adsCity, dto.adsArea,
                                        dto.adsDetail, dto.campStartTime, dto.campEndTime, dto.campName));
        }

        /**
         * Opens the same screen with the same arguments as onApplyClick, but logs it as a pay
         * event.
         */
        void onPayClick(View v) {
                        KeplerUtWidget.utWidget(v.getContext(), "Cheyouhui_Pay", "cheyouhuiId", "" + dto.id);
                        ApplyProgressActivity.launchActivity(ContextHelper.getActivity(itemView.getContext()), dto.id, dto.applyId,
                                dto.displayStatus, dto.feeType, ApplyProgressActivity.buildExtraIntent(dto.adsProvince, dto.adsCity, dto.adsArea,
                                        dto.adsDetail, dto.campStartTime, dto.campEndTime, dto.campName));
        }

        /**
         * Looks the view up on each call instead of using the itemRight field. bindChildView needs
         * the panel before bindView has bound that field on the first bind.
         */
        public ViewGroup getItemRight() {
            return (ViewGroup) itemView.findViewById(R.id.item_right);
        }

    }

}
