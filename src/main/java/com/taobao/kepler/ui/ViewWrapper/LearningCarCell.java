/*
 * Wraps one inflated car list row: the title, the begin-time label and the divider are set through
 * chainable setters, and a right-hand area is refilled according to a status string. The
 * constructor builds a CarItemHolder over the row view. bindChildView clears the right-hand area,
 * inflates exactly one layout picked by the status, and then has the given holder bind its two
 * fields again so they reach into the newly inflated children.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.network.model.CampaignApplyInfo;
import com.taobao.kepler.ui.model.LearningCourseBlock;
import com.taobao.kepler.video.holder.TargetHolder;

public class LearningCarCell extends CellViewHolder {
    /**
     * Created in the constructor, so it exists before any bindChildView call; its view fields are
     * filled only when bindView runs.
     */
    public CarItemHolder mCarItemHolder;

    @BindView(R.id.item_title) public TextView title;
    @BindView(R.id.car_item_time_L) public LinearLayout itemTimeL;
    @BindView(R.id.car_item_camptime_L) public LinearLayout camptimeL;
    @BindView(R.id.item_city)           public TextView city;
    @BindView(R.id.item_apply_date) public TextView date;
    @BindView(R.id.item_apply_time) public TextView count;
    /**
     * Package-private, unlike the other bound views; it is toggled only through hideDivider and
     * showDivider.
     */
    @BindView(R.id.item_divider) View divider;
    /**
     * Its children are owned by bindChildView, which discards and replaces them on every call.
     */
    @BindView(R.id.item_right) public ViewGroup itemRight;


    protected LearningCarCell(View view) {
        super(view);
        initHolder();
    }

    private void initHolder() {
        mCarItemHolder = new CarItemHolder(getView());
    }

    public LearningCarCell setTitle(String title){
        this.title.setText(title);
        return this;
    }

    public LearningCarCell setBeginTime(String time){
        // The time is appended to a fixed label; a null time shows the label followed by the text
        // "null".
        date.setText("开课时间："+time);
        return this;
    }

    public LearningCarCell hideDivider(){
        divider.setVisibility(View.GONE);
        return this;
    }

    public LearningCarCell showDivider(){
        divider.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Sets only the title and begin time; city, count and the two time layouts keep whatever they
     * showed before.
     */
    public LearningCarCell applyData(LearningCourseBlock block){
        setTitle(block.title);
        setBeginTime(block.time);
        return this;
    }

    public static LearningCarCell create(LayoutInflater layoutInflater, ViewGroup container){
        // attachToRoot is false, so the row gets layout params from the container but is not added
        // to it; the caller adds it.
        return new LearningCarCell(layoutInflater.inflate(R.layout.car_list_item, container, false));
    }

    public void bindChildView(CarItemHolder holder,String status) {
        ViewGroup parent = itemRight;
        // Clearing first keeps exactly one status layout in the area; without it, each call would
        // stack another layout below the last.
        parent.removeAllViews();
        // Calling equals on the constant means a null status does not throw; it matches no branch
        // and falls to the last else, which inflates the same full layout as Camp_Full.
        if(CampaignApplyInfo.Camp_Full.equals(status)){
            //名额已满区视图
            LayoutInflater.from(parent.getContext()).inflate(R.layout.car_list_item_right_full,parent,true);
        }else if(CampaignApplyInfo.Camp_Applying.equals(status)){
            //报名中视图
            LayoutInflater.from(parent.getContext()).inflate(R.layout.car_list_item_right_apply,parent,true);
        }else if(CampaignApplyInfo.Camp_Apply.equals(status)){
            //等同报名中视图
            LayoutInflater.from(parent.getContext()).inflate(R.layout.car_list_item_right_apply,parent,true);
        }else if(CampaignApplyInfo.Camp_Cutoff.equals(status)){
            //报名已截止区视图
            LayoutInflater.from(parent.getContext()).inflate(R.layout.car_list_item_right_apply_end,parent,true);
        }else if(CampaignApplyInfo.Camp_Success.equals(status)){
            //报名成功视图
            LayoutInflater.from(parent.getContext()).inflate(R.layout.car_list_item_right_apply_suc,parent,true);
        }else if(CampaignApplyInfo.Camp_Finish.equals(status)){
            //集训结束视图
            LayoutInflater.from(parent.getContext()).inflate(R.layout.car_list_item_right_camp_end,parent,true);
        }else if(CampaignApplyInfo.Camp_Pay.equals(status)){
            //支付视图
            LayoutInflater.from(parent.getContext()).inflate(R.layout.car_list_item_right_pay,parent,true);
        }else if(CampaignApplyInfo.Camp_Fail.equals(status)){
            //报名失败区视图
            LayoutInflater.from(parent.getContext()).inflate(R.layout.car_list_item_right_apply_fail,parent,true);
        }else if(CampaignApplyInfo.Camp_NullApply.equals(status)){
            //报名还未开始区视图
            LayoutInflater.from(parent.getContext()).inflate(R.layout.car_list_item_right_apply_ready,parent,true);
        }else {
            //名额已满区视图
            LayoutInflater.from(parent.getContext()).inflate(R.layout.car_list_item_right_full,parent,true);
        }
        // Must run after the inflation so that item_right_top and item_right_bottom are looked up
        // in the children just added rather than in the views removed above.
        holder.bindView();
    }

    /**
     * Holds the two views inside the right-hand status area; their ids must exist in every status
     * layout for binding to succeed.
     */
    public static class CarItemHolder extends TargetHolder{
        @BindView(R.id.item_right_top)
        public View rightTop;
        @BindView(R.id.item_right_bottom)
        public TextView rightBottom;


        public CarItemHolder(View target) {
            super(target);
        }

        public void bindView() {
            try{
                // Any exception from binding is swallowed here, so a layout lacking one of the ids
                // leaves the fields unchanged or only partly updated instead of crashing.
                ButterKnife.bind(this,mTarget);
            }catch (Exception e){
                e.getStackTrace();
            }
        }
    }
}
