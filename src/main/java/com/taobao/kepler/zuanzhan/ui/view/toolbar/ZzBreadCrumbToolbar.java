package com.taobao.kepler.zuanzhan.ui.view.toolbar;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.ui.view.toolbar.BreadCrumbToolbar;
import com.taobao.kepler.widget.base.ActivityUtils2;
import com.taobao.kepler.zuanzhan.ZzResources;
import com.taobao.kepler.zuanzhan.activity.ZzAdgroupActivity;
import com.taobao.kepler.zuanzhan.activity.ZzAdzoneHmDetailActivity;
import com.taobao.kepler.zuanzhan.activity.ZzCampaignActivity;
import com.taobao.kepler.zuanzhan.activity.ZzCrowdHmDetailActivity;
import com.taobao.kepler.zuanzhan.activity.ZzMainTabMgrActivity;
import com.taobao.kepler.zuanzhan.network.model.AdgroupDTO;
import com.taobao.kepler.zuanzhan.network.model.AdzoneHmDTO;
import com.taobao.kepler.zuanzhan.network.model.CampaignDTO;
import com.taobao.kepler.zuanzhan.network.model.CreativeDTO;
import com.taobao.kepler.zuanzhan.network.model.CrowdHmDTO;
import com.taobao.kepler.zuanzhan.network.model.SortDTO;

/**
 * 钻展面包屑导航条
 */
public class ZzBreadCrumbToolbar extends BreadCrumbToolbar {

    /**
     * Ids of the current level. setIDs calls never clear the ids they don't take, so earlier
     * values on this instance remain.
     */
    Long mCampId, mAdgroupId, mCrowdId, mAdzoneId, mCreativeId;
    Integer mCrowdType;

    BreadType breadType = BreadType.None;

    @BindView(ZzResources.IdResources.toolbar_title)
    TextView titleView;

    /**
     * This is static, so every toolbar instance shares one growing trail. Each level appends its
     * name once. For example, a campaign screen followed by an adgroup screen gives
     * Manager>Campaign>Adgroup.
     */
    public static String breadCrubmTitle = Manager;

    public enum BreadType {
        None, Campaign, Adgroup, Adzone, Crowd, Creative, AdzoneXCrowd, CrowdXAdzone
    }

    public ZzBreadCrumbToolbar(Context context) {
        super(context);
        init();
    }

    public ZzBreadCrumbToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZzBreadCrumbToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @BindView(ZzResources.IdResources.toolbar_go_back)
    public View goBackView;
    @BindView(ZzResources.IdResources.toolbar_cancle)
    View cancel;
    @BindView(ZzResources.IdResources.toolbar_cancle_frame)
    View cancelFrame;

    @Override
    public void initView(Context context) {
        inflate(context, ZzResources.LayoutIds.zz_toolbar_breadcrumbs_layout, this);
        ButterKnife.bind(this);
        container = (LinearLayout) findViewById(ZzResources.IdResources.breadcrumbs_container);
    }

    /**
     * cancel is bound in initView, so this must be called after construction.
     */
    public void setCancelClickListener(OnClickListener clickListener) {
        cancel.setOnClickListener(clickListener);
    }

    /**
     * The frame stays visible and shows exactly one of cancel or back.
     */
    public void showCancelButton() {
        cancelFrame.setVisibility(View.VISIBLE);
        cancel.setVisibility(View.VISIBLE);
        goBackView.setVisibility(View.GONE);
    }

    public void showBackButton() {
        cancelFrame.setVisibility(View.VISIBLE);
        cancel.setVisibility(View.GONE);
        goBackView.setVisibility(View.VISIBLE);
    }

    public void setBigTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Only the frame is hidden. showCancelButton or showBackButton brings it back.
     */
    public void hideCancelButton() {
        cancelFrame.setVisibility(View.GONE);
    }

    private void init() {
        setOnItemClickListener(new BreadCrumbItemClickListener());
    }

    public ZzBreadCrumbToolbar setIDs(Long campId) {
        this.mCampId = campId;
        breadType = BreadType.Campaign;
        initBreadTitle();
        return this;
    }

    public ZzBreadCrumbToolbar setIDs(Long campId, Long adgroupId) {
        this.mCampId = campId;
        this.mAdgroupId = adgroupId;
        breadType = BreadType.Adgroup;
        initBreadTitle();
        return this;
    }

    public ZzBreadCrumbToolbar setIDs(Long campId, Long adgroupId, Long adzoneId) {
        this.mCampId = campId;
        this.mAdgroupId = adgroupId;
        this.mAdzoneId = adzoneId;
        breadType = BreadType.Adzone;
        initBreadTitle();
        return this;
    }

    public ZzBreadCrumbToolbar setIDs(Long campId, Long adgroupId, Long crowdId, Integer crowdHmType) {
        this.mCampId = campId;
        this.mAdgroupId = adgroupId;
        this.mCrowdId = crowdId;
        this.mCrowdType = crowdHmType;
        breadType = BreadType.Crowd;
        initBreadTitle();
        return this;
    }

    /**
     * This overload differs from the crowd overload only by the extra adzoneId, which sets the
     * CrowdXAdzone level.
     */
    public ZzBreadCrumbToolbar setIDs(Long campId, Long adgroupId, Long adzoneId, Long crowdId, Integer crowdHmType) {
        this.mCampId = campId;
        this.mAdgroupId = adgroupId;
        this.mAdzoneId = adzoneId;
        this.mCrowdId = crowdId;
        this.mCrowdType = crowdHmType;
        breadType = BreadType.CrowdXAdzone;
        initBreadTitle();
        return this;
    }

    public ZzBreadCrumbToolbar setIDSCreative(Long campId, Long adgroupId, Long creativeId) {
        this.mCampId = campId;
        this.mAdgroupId = adgroupId;
        this.mCreativeId = creativeId;
        breadType = BreadType.Creative;
        initBreadTitle();
        return this;
    }

    /**
     * Copies the title currently shown into the shared trail, so later initBreadTitle calls append
     * to what this toolbar displays.
     */
    public void resumeTitle() {
        breadCrubmTitle = super.getTitle();
    }

    /**
     * The check uses substring containment, so a level already in the trail is never appended
     * twice. Both cross types share the Cross label, so whichever comes first blocks the other.
     */
    public ZzBreadCrumbToolbar initBreadTitle() {
        if (breadType == BreadType.Campaign) {
            if (!breadCrubmTitle.contains(Campaign)) {
                breadCrubmTitle += ">" + Campaign;
            }
        } else if (breadType == BreadType.Adgroup) {
            if (!breadCrubmTitle.contains(Adgroup)) {
                breadCrubmTitle += ">" + Adgroup;
            }
        } else if (breadType == BreadType.Adzone) {
            if (!breadCrubmTitle.contains(Adzone)) {
                breadCrubmTitle += ">" + Adzone;
            }
        } else if (breadType == BreadType.Crowd) {
            if (!breadCrubmTitle.contains(Crowd)) {
                breadCrubmTitle += ">" + Crowd;
            }
        } else if (breadType == BreadType.AdzoneXCrowd) {
            if (!breadCrubmTitle.contains(Cross)) {
                breadCrubmTitle += ">" + Cross;
            }
        } else if (breadType == BreadType.CrowdXAdzone) {
            if (!breadCrubmTitle.contains(Cross)) {
                breadCrubmTitle += ">" + Cross;
            }
        } else if (breadType == BreadType.Creative) {
            if (!breadCrubmTitle.contains(Creative)) {
                breadCrubmTitle += ">" + Creative;
            }
        }
        super.setTitle(breadCrubmTitle);
        return this;
    }

    /**
     * Adzone and CrowdXAdzone are carried as AdzoneHmDTO, while Crowd and AdzoneXCrowd are carried
     * as CrowdHmDTO. None yields null.
     */
    public Object getDTO() {
        SortDTO dto = null;
        if (breadType == BreadType.Adzone) {
            AdzoneHmDTO adzoneHmDTO = new AdzoneHmDTO();
            adzoneHmDTO.campaignId = mCampId;
            adzoneHmDTO.adgroupId = mAdgroupId;
            adzoneHmDTO.adzoneHmId = mAdzoneId;
            dto = adzoneHmDTO;
        } else if (breadType == BreadType.Crowd) {
            CrowdHmDTO dtoCrowdHm = new CrowdHmDTO();
            dtoCrowdHm.campaignId = mCampId;
            dtoCrowdHm.adgroupId = mAdgroupId;
            dtoCrowdHm.crowHmId = mCrowdId;
            dtoCrowdHm.crowdHmType = mCrowdType;
            dto = dtoCrowdHm;
        } else if (breadType == BreadType.AdzoneXCrowd) {
            CrowdHmDTO dtoCrowdHm = new CrowdHmDTO();
            dtoCrowdHm.campaignId = mCampId;
            dtoCrowdHm.adgroupId = mAdgroupId;
            dtoCrowdHm.crowHmId = mCrowdId;
            dtoCrowdHm.crowdHmType = mCrowdType;
            dto = dtoCrowdHm;
        } else if (breadType == BreadType.CrowdXAdzone) {
            AdzoneHmDTO adzoneHmDTO = new AdzoneHmDTO();
            adzoneHmDTO.campaignId = mCampId;
            adzoneHmDTO.adgroupId = mAdgroupId;
            adzoneHmDTO.adzoneHmId = mAdzoneId;
            dto = adzoneHmDTO;
        } else if (breadType == BreadType.Creative) {
            CreativeDTO creativeDTO = new CreativeDTO();
            creativeDTO.campaignId = mCampId;
            creativeDTO.adgroupId = mAdgroupId;
            creativeDTO.creativeId = mCreativeId;
            return creativeDTO;
        } else if (breadType == BreadType.Campaign) {
            CampaignDTO dtoCampaign = new CampaignDTO();
            dtoCampaign.campaignId = mCampId;
            return dtoCampaign;
        } else if (breadType == BreadType.Adgroup) {
            AdgroupDTO dtoAdgroup = new AdgroupDTO();
            dtoAdgroup.campaignId = mCampId;
            dtoAdgroup.adgroupId = mAdgroupId;
            return dtoAdgroup;
        }
        return dto;
    }


    /**
     * Each crumb relaunches its level's activity with this toolbar's current DTO. SINGLE_TOP
     * together with CLEAR_TOP reuses an existing instance of that activity and drops the
     * activities above it.
     */
    class BreadCrumbItemClickListener implements ItemClickListener {

        @Override
        public void onItemClick(int index, View view, String item) {
            if (Manager.equals(item)) {
                Intent intent = ActivityUtils2.getBaseActivity(getContext()).launchDTONo(ZzMainTabMgrActivity.class, getDTO());
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ActivityUtils2.getActivity(getContext()).startActivity(intent);
            } else if (Campaign.equals(item)) {
                Intent intent = ActivityUtils2.getBaseActivity(getContext()).launchDTONo(ZzCampaignActivity.class, getDTO());
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ActivityUtils2.getActivity(getContext()).startActivity(intent);
            } else if (Adgroup.equals(item)) {
                Intent intent = ActivityUtils2.getBaseActivity(getContext()).launchDTONo(ZzAdgroupActivity.class, getDTO());
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ActivityUtils2.getActivity(getContext()).startActivity(intent);
            } else if (Adzone.equals(item)) {
                Intent intent = ActivityUtils2.getBaseActivity(getContext()).launchDTONo(ZzAdzoneHmDetailActivity.class, getDTO());
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ActivityUtils2.getActivity(getContext()).startActivity(intent);
            } else if (Crowd.equals(item)) {
                Intent intent = ActivityUtils2.getBaseActivity(getContext()).launchDTONo(ZzCrowdHmDetailActivity.class, getDTO());
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ActivityUtils2.getActivity(getContext()).startActivity(intent);
            }
        }

    }

}
