/*
 * Shows hot campaign cards stacked in one LinearLayout: the wrapper inflates the section, and each
 * bindData call builds an ItemHolder that inflates a card, binds its views, fills them from one
 * CampaignApplyInfo and appends the card to the container. Within a holder, bindRightItem swaps in
 * a right-hand layout chosen by displayStatus. bindView then sets the right-top click behaviour
 * for the same status, fills the text, sizes the quota progress bar and sets a card-wide click
 * listener. The click handlers read the holder's dto to log a tracking event and open an activity.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.ValueParser;
import com.taobao.kepler.R;
import com.taobao.kepler.network.model.CampaignApplyInfo;
import com.taobao.kepler.ui.activity.ApplyProgressActivity;
import com.taobao.kepler.ui.activity.CarApplyActivity;
import com.taobao.kepler.ui.activity.MainTabLearningActivity;
import com.taobao.kepler.ui.viewwrapper.BaseViewWrapper;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.kepler.utils.DensityUtils;
import com.taobao.kepler.video.util.ContextHelper;

import java.text.SimpleDateFormat;

public class LearningHotCarClub extends BaseViewWrapper {

    @BindView(R.id.learn_hot_carclub_container)
    LinearLayout carclubContainer;

    /**
     * The constructor is protected, and create inflates the section layout without attaching it to
     * parent before wrapping it here.
     */
    protected LearningHotCarClub(View itemView) {
        super(itemView);
    }

    public static LearningHotCarClub create(LayoutInflater inflater, ViewGroup parent) {
        return new LearningHotCarClub(inflater.inflate(R.layout.learn_hot_recent_car_club, parent, false));
    }

    /**
     * Appends a new card on every call and never removes earlier ones, so binding the same data
     * twice shows duplicate cards; returns this so calls can be chained.
     */
    public LearningHotCarClub bindData(CampaignApplyInfo data) {
        ItemHolder holder = new ItemHolder(getContext(), carclubContainer);
        holder.dto = data;
        holder.bindView();
        carclubContainer.addView(holder.itemView);
        return this;
    }

    public static class ItemHolder {

        public final View itemView;

        @BindView(R.id.item_title)
        public TextView title;
        @BindView(R.id.item_city)
        public TextView city;
        @BindView(R.id.item_apply_date)
        public TextView date;

        @BindView(R.id.item_remains_process)
        public View progressView;
        @BindView(R.id.item_remains_count)
        public TextView remainsCount;
        @BindView(R.id.item_right)
        public ViewGroup itemRight;

        /**
         * rightBottom and rightTop are not bound by id; bindView looks them up after the status
         * layout is inflated, and rightBottom stays null when the found view is missing or not a
         * TextView.
         */
        public TextView rightBottom;
        public View rightTop;
        public CampaignApplyInfo dto;

        @BindView(R.id.item_remains_bg)
        View remainsBg;

        /**
         * The card is inflated with attachToRoot false, so parent only supplies layout params and
         * the card is shown only once bindData adds it to the container.
         */
        public ItemHolder(Context context, ViewGroup parent) {
            itemView = LayoutInflater.from(context).inflate(R.layout.learn_hot_recent_carclub_card, parent, false);
            ButterKnife.bind(this, itemView);
        }

        public void bindView() {
            // Runs before the lookups below so that they see the views this status layout has just
            // added, after the old ones were removed.
            bindRightItem(this, dto.displayStatus); //报名状态

            View viewTemp = itemView.findViewById(R.id.item_right_bottom);
            if (viewTemp != null && viewTemp instanceof TextView) {
                rightBottom = (TextView) viewTemp;
            }

            rightTop = itemView.findViewById(R.id.item_right_top);

            // The click behaviour follows the same status as the layout: fail shows a toast, apply
            // and applying use the primary listener, pay uses the secondary one, and every other
            // status makes rightTop not clickable.
            if (CampaignApplyInfo.Camp_Fail.equals(dto.displayStatus)) {
                //针对不满足条件的
                rightTop.setClickable(true);
                rightTop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(v.getContext(),"很抱歉，您不符合报名条件",Toast.LENGTH_SHORT).show();
                    }
                });
            } else if (CampaignApplyInfo.Camp_Apply.equals(dto.displayStatus)
                    || CampaignApplyInfo.Camp_Applying.equals(dto.displayStatus)) {
                //立即申请(报名中)
                rightTop.setClickable(true);
                rightTop.setOnClickListener(HotCarItemPrimaryClickListener.create(this));

            } else if (CampaignApplyInfo.Camp_Pay.equals(dto.displayStatus)) {
                //立即支付
                rightTop.setClickable(true);
                rightTop.setOnClickListener(HotCarItemSecondaryClickListener.create(this));
            } else{
                rightTop.setClickable(false);
            }

            // Formats in the default locale and time zone, so a start on 5 March at 14:30 becomes
            // "03月05日 14:30".
            SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");

            city.setText(dto.organizerCity);
            date.setText(sdf.format(dto.campStartTime));

            //活动名称
            title.setText("课程：" + dto.campName);
            if (rightBottom != null) {
                rightBottom.setText("报名费: " + ValueParser.stripTailZero(dto.amount) + "元");
            }

            // 参与人数
            remainsCount.setText(String.format("%d / %d 人" , dto.applyQuota, dto.limitQuota));

            // 参与剩余进度
            double apply = 1.0 * dto.applyQuota / (double) dto.limitQuota;
            // apply is the filled fraction, and 1.0 forces floating-point division, so 30 of 60
            // gives 0.5 rather than an integer 0; the bar width is that fraction of 180dp.
            double totalWidth = DensityUtils.dp2px(180);

            double radius = DensityUtils.dp2px(17) / 2.0f; //圆角高度 / 2
            double bottomPadding = radius;

            double applyWidth = totalWidth * apply;
            progressView.getLayoutParams().width = (int)applyWidth;
            // A bar narrower than its rounded height 2r is shrunk to the chord of a circle of
            // radius r taken at half its width: with r = 10px and width 4px, 2*sqrt(100 -
            // (10-2)^2) = 12px high, so a thin bar stays inside the rounded cap.
            if (applyWidth < radius * 2 ) {
                double temp = 2 * Math.sqrt(Math.pow(radius, 2) - Math.pow(bottomPadding - applyWidth / 2, 2));
                // Caps the height at the full 2r bar height.
                if (temp > radius * 2) {
                    temp = radius * 2;
                }
                progressView.getLayoutParams().height = (int)temp;
            } else {
                progressView.getLayoutParams().height = DensityUtils.dp2px(17);
            }
            // Width and height were changed on the existing LayoutParams object, so requestLayout
            // is needed for the new size to take effect.
            progressView.requestLayout();


            // 点击监听
            itemView.setOnClickListener(HotCarItemClickListener.create(this));

        }

        /**
         * Logs the apply event with the campaign id, then opens the apply-progress screen with the
         * ids, status, fee type and an extra intent carrying the address, the start and end times
         * and the name.
         */
        void onPrimaryClick(View view) {
            KeplerUtWidget.utWidget(view.getContext(), "Cheyouhui_Apply", "cheyouhuiId", "" + dto.id);
            ApplyProgressActivity.launchActivity(
                    ContextHelper.getActivity(itemView.getContext()),
                    dto.id,
                    dto.applyId,
                    dto.displayStatus,
                    dto.feeType,
                    ApplyProgressActivity.buildExtraIntent(dto.adsProvince, dto.adsCity, dto.adsArea, dto.adsDetail, dto.campStartTime, dto.campEndTime, dto.campName));

        }

        /**
         * Opens the same screen as onPrimaryClick; only the tracking event name differs.
         */
        void onSecondaryClick(View view) {
            KeplerUtWidget.utWidget(view.getContext(), "Cheyouhui_Pay", "cheyouhuiId", "" + dto.id);
            ApplyProgressActivity.launchActivity(
                    ContextHelper.getActivity(itemView.getContext()),
                    dto.id,
                    dto.applyId,
                    dto.displayStatus,
                    dto.feeType,
                    ApplyProgressActivity.buildExtraIntent(dto.adsProvince, dto.adsCity, dto.adsArea, dto.adsDetail, dto.campStartTime, dto.campEndTime, dto.campName));

        }

        /**
         * Opens the campaign screen by id first, then logs the click against the learning tab
         * activity class with the campaign id as text.
         */
        void onItemClick() {
            Activity activity = ContextHelper.getActivity(itemView.getContext());
            CarApplyActivity.launchActivity(activity, dto.id);

            KeplerUtWidget.utWidget(MainTabLearningActivity.class, "Tuijian_Toda_Cheouhui", "活动ID", String.valueOf(dto.id));
        }

        public ViewGroup getItemRight() {
            return itemRight;
        }

        /**
         * Clears itemRight before inflating, so rebinding replaces the right side instead of
         * stacking layouts; applying, apply and fail share one layout, and any status not matched
         * falls back to the full layout.
         */
        public void bindRightItem(ItemHolder holder, String displayStatus) {
            ViewGroup itemRight = holder.getItemRight();
            itemRight.removeAllViews();
            if (CampaignApplyInfo.Camp_Full.equals(displayStatus)) {
                LayoutInflater.from(itemRight.getContext()).inflate(R.layout.car_list_item_right_full, itemRight, true); //已满
            } else if (CampaignApplyInfo.Camp_Applying.equals(displayStatus)) {
                LayoutInflater.from(itemRight.getContext()).inflate(R.layout.car_list_item_right_apply, itemRight, true); //立即申请
            } else if (CampaignApplyInfo.Camp_Apply.equals(displayStatus)) {
                LayoutInflater.from(itemRight.getContext()).inflate(R.layout.car_list_item_right_apply, itemRight, true); //立即申请
            } else if (CampaignApplyInfo.Camp_Fail.equals(displayStatus)) {
                LayoutInflater.from(itemRight.getContext()).inflate(R.layout.car_list_item_right_apply, itemRight, true); //不符合报名条件
            } else if (CampaignApplyInfo.Camp_Cutoff.equals(displayStatus)) {
                LayoutInflater.from(itemRight.getContext()).inflate(R.layout.car_list_item_right_apply_end, itemRight, true); //报名截止
            } else if (CampaignApplyInfo.Camp_Success.equals(displayStatus)) {
                LayoutInflater.from(itemRight.getContext()).inflate(R.layout.car_list_item_right_apply_suc, itemRight, true); //报名成功
            } else if (CampaignApplyInfo.Camp_Finish.equals(displayStatus)) {
                LayoutInflater.from(itemRight.getContext()).inflate(R.layout.car_list_item_right_camp_end, itemRight, true); //训练营结束了
            } else if (CampaignApplyInfo.Camp_Pay.equals(displayStatus)) {
                LayoutInflater.from(itemRight.getContext()).inflate(R.layout.car_list_item_right_pay, itemRight, true); //待支付名额
            } else if (CampaignApplyInfo.Camp_NullApply.equals(displayStatus)) {
                LayoutInflater.from(itemRight.getContext()).inflate(R.layout.car_list_item_right_apply_ready, itemRight, true); //已就绪
            } else {
                LayoutInflater.from(itemRight.getContext()).inflate(R.layout.car_list_item_right_full, itemRight, true);
            }


        }
    }

}
