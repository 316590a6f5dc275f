/*
 * Base class for weekly-report ad-group rows. Each subclass inflates its own layout and calls
 * applyData first, which fills the picture, the ad group and campaign names, the default bid and
 * the status icon from an AdgDTO. The subclass then adds its own fields and click handling.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.taobao.kepler.R;
import com.taobao.kepler.network.model.AdgDTO;
import com.taobao.kepler.ui.viewwrapper.BaseViewWrapper;

public abstract class WeekReportAdgAnalysisBaseWrapper extends BaseViewWrapper {

    @BindView(R.id.avatar) ImageView pic;
    @BindView(R.id.status_icon) View statusIcon;
    @BindView(R.id.adg_name) TextView adgName;
    @BindView(R.id.plan_name) TextView campaignName;
    @BindView(R.id.default_price) TextView defaultPrice;
    @BindView(R.id.bottom_divider) View divider;

    protected WeekReportAdgAnalysisBaseWrapper(View view) {
        super(view);
    }

    protected WeekReportAdgAnalysisBaseWrapper applyData(AdgDTO dto){
        // Glide loads the image asynchronously into pic and shows pic_placeholder until it
        // arrives.
        Glide.with(getContext()).load(dto.imgUrl).placeholder(R.drawable.pic_placeholder).into(pic);
        adgName.setText(dto.adgroupName);
        campaignName.setText("所属计划："+dto.campaignName);
        defaultPrice.setText("默认出价："+dto.defaultPrice+"元");
        //0:暂停; 1:在线; 2:下线
        int icon = 0;
        // 0 maps to paused and 1 to online. Both 2 and any unknown value map to offline, so icon
        // is never left at 0 when it is applied.
        switch (dto.status){
            case 0:
                icon = R.drawable.pause_status;
                break;
            case 1:
                icon = R.drawable.online_status;
                break;
            case 2:
            default:
                icon = R.drawable.offline_status;
                break;
        }

        statusIcon.setBackgroundResource(icon);
        return this;
    }
}
