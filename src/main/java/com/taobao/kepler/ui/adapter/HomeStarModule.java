/*
 * Builds and drives a home-screen block of followed items. The constructor inflates two
 * separators, a title row and two star rows without attaching them to the parent, so the caller
 * must add them. It also stores a view holder as each row's tag and fills the static labels. The
 * title's setting icon follows the Orange "appconfig" flag "monitor_bell" at build time and on
 * later config updates, and tapping it opens the alert settings screen. updateStarCount fetches
 * the followed adgroup and keyword counts, and its listener rewrites each star row's text and
 * click handler, routing clicks to the StarActionListener.
 */
package com.taobao.kepler.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.GetConcernedAdgroupAndKeywordCountRequest;
import com.taobao.kepler.network.response.GetConcernedAdgroupAndKeywordCountResponse;
import com.taobao.kepler.network.response.GetConcernedAdgroupAndKeywordCountResponseData;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.kepler.ui.activity.AlertSettingActivity;
import com.taobao.kepler.ui.fragment.HomeFragment;
import com.taobao.orange.OrangeConfig;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

public class HomeStarModule {
    private static final String TAG = HomeStarModule.class.getSimpleName();

    private Context context;

    /**
     * May be null; every star-row click handler checks it at click time, so a listener set after
     * an update still receives clicks.
     */
    private StarActionListener listener;

    /**
     * Holds only the newest request, so the next updateStarCount call can cancel it if it is still
     * running.
     */
    private KPRemoteBusiness remoteBusiness;

    /**
     * Two separate inflations of the same layout, because one View can have only one parent.
     */
    public View seperator;
    public View endSeperator;
    public View titleView;
    public View starAdgView;
    public View starKwView;
    private LayoutInflater inflater;

    /**
     * parent only supplies layout params here, since every inflate call passes attachToRoot false.
     */
    public HomeStarModule(Context c, ViewGroup parent) {
        context = c;

        inflater = LayoutInflater.from(context);

        seperator = inflater.inflate(R.layout.cell_seperator, parent, false);
        endSeperator = inflater.inflate(R.layout.cell_seperator, parent, false);

        titleView = inflater.inflate(R.layout.cell_home_star_title, parent, false);
        // bindHeader and UpdateStarCountListener fetch holders with getTag and cast them, so each
        // tag must be set before either one runs.
        titleView.setTag(new TitleItemVH(titleView));

        starAdgView = inflater.inflate(R.layout.cell_home_item_star, parent, false);
        starAdgView.setTag(new StarItemVH(starAdgView));

        starKwView = inflater.inflate(R.layout.cell_home_item_star, parent, false);
        starKwView.setTag(new StarItemVH(starKwView));

        // Must come after the tags are set above, because it reads them.
        bindHeader();
    }

    /**
     * Registers a config listener and then returns the current flag. A missing key defaults to
     * "false", and the match is case-insensitive, so "TRUE" enables the icon. A new listener is
     * registered on each call.
     */
    private boolean isMonitorBellEnabled() {

        com.taobao.orange.ConfigUpdateListenerWithFlag listener = new com.taobao.orange.ConfigUpdateListenerWithFlag() {
            @Override
            public void onConfigUpdate(String namespace, boolean fromCache) {
                // Updates for other namespaces are ignored.
                if ("appconfig".equals(namespace)) { //监听namespace
                    String monitorBell = OrangeConfig.getInstance().getConfig("appconfig", "monitor_bell", "false");
                    TitleItemVH tag = (TitleItemVH) titleView.getTag();
                    if ("true".equalsIgnoreCase(monitorBell)) {
                        tag.setting.setVisibility(View.VISIBLE);
                    } else {
                        tag.setting.setVisibility(View.GONE);
                    }
                }
            }
        };

        OrangeConfig.getInstance().registerListener(new String[]{"appconfig"}, listener);

        String monitorBell = OrangeConfig.getInstance().getConfig("appconfig", "monitor_bell", "false");
        return "true".equalsIgnoreCase(monitorBell);

    }

    private void bindHeader() {
        TitleItemVH vh = (TitleItemVH) titleView.getTag();
        // The title label is fixed here; nothing else in this class changes it.
        vh.title.setText("我关注的");
        if (isMonitorBellEnabled()) {
            vh.setting.setVisibility(View.VISIBLE);
        } else {
            vh.setting.setVisibility(View.GONE);
        }
        // The click handler is attached even while the icon is hidden. It logs an "Alarm" widget
        // event before opening the settings screen.
        vh.setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeplerUtWidget.utWidget(HomeFragment.class,"Alarm");
                openAlertSettings();
            }
        });

        StarItemVH starVH1 = (StarItemVH) starAdgView.getTag();
        starVH1.title.setText("宝贝");
        StarItemVH starVH2 = (StarItemVH) starKwView.getTag();
        starVH2.title.setText("关键词");
        // The keyword row hides its divider, unlike the adgroup row.
        starVH2.divider.setVisibility(View.GONE);

    }

    /**
     * Precondition: context must be an Activity, because the transition call casts it and would
     * throw ClassCastException otherwise.
     */
    private void openAlertSettings() {
        Intent intent = new Intent();
        intent.setClass(context, AlertSettingActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

    }

    public void setOnStarActionListener(StarActionListener l) {
        this.listener = l;
    }

    /**
     * Cancels an earlier request only if it exists and is not already cancelled. It then starts a
     * fresh request whose result is handled by a new UpdateStarCountListener.
     */
    public void updateStarCount() {
        if (remoteBusiness != null && ! remoteBusiness.isTaskCanceled()) {
            remoteBusiness.cancelRequest();
        }
        remoteBusiness = KPRemoteBusiness.build(new GetConcernedAdgroupAndKeywordCountRequest())
                .registeListener(new UpdateStarCountListener());
        remoteBusiness.startRequest();
    }

    public class UpdateStarCountListener implements IRemoteBaseListener {
        @Override
        public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
            // The typed result is parsed again from the raw response bytes rather than taken from
            // baseOutDo.
            GetConcernedAdgroupAndKeywordCountResponse res = (GetConcernedAdgroupAndKeywordCountResponse)
                    MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), GetConcernedAdgroupAndKeywordCountResponse.class);
            Object resObj = res.getData();
            // If data is null or of another type, both rows keep their previous text and click
            // handlers.
            if (resObj instanceof  GetConcernedAdgroupAndKeywordCountResponseData) {
                GetConcernedAdgroupAndKeywordCountResponseData data = (GetConcernedAdgroupAndKeywordCountResponseData)resObj;
                final StarItemVH adgH = (StarItemVH)starAdgView.getTag();
                // Example: adgroupCount 3 shows count "3" with title "宝贝", and a tap calls
                // onAdgClick. A null or 0 count instead shows the add prompt with an empty count,
                // and a tap logs "Adgroup_Concern" and calls onAddAdg.
                if (data.adgroupCount != null && data.adgroupCount.intValue() > 0) {
                    adgH.count.setText("" + data.adgroupCount);
                    // The title is restored here because an earlier empty result may have replaced
                    // it with the add prompt.
                    adgH.title.setText("宝贝");
                    // Each update replaces the row's click listener, so only the handler for the
                    // latest result stays active.
                    starAdgView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onAdgClick();
                            }
                        }
                    });

                } else {
                    adgH.title.setText("+ 添加您想要关注的宝贝");
                    adgH.count.setText("");
                    starAdgView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                KeplerUtWidget.utWidget(HomeFragment.class,"Adgroup_Concern");
                                listener.onAddAdg();
                            }
                        }
                    });
                }

                final StarItemVH kwH = (StarItemVH)starKwView.getTag();

                // Same rule as the adgroup row: a positive count shows the number and calls
                // onKwClick, otherwise the prompt shows and a tap logs "Keyword_Concern" and calls
                // onAddKw.
                if (data.keywordCount != null && data.keywordCount.intValue() > 0) {
                    kwH.count.setText("" + data.keywordCount);
                    kwH.title.setText("关键词");
                    starKwView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onKwClick();
                            }
                        }
                    });
                } else {
                    kwH.title.setText("+ 添加您想要关注的关键词");
                    kwH.count.setText("");
                    starKwView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                KeplerUtWidget.utWidget(HomeFragment.class,"Keyword_Concern");
                                listener.onAddKw();
                            }
                        }
                    });
                }
            }
        }

        /**
         * Errors leave both rows in their last state.
         */
        @Override
        public void onError(int i, MtopResponse mtopResponse, Object o) {
        }

        @Override
        public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
        }
    }

    /**
     * Its fields are filled by ButterKnife in the constructor from the ids of the title layout.
     */
    public class TitleItemVH {
        @BindView(R.id.cell_home_star_title)
        public TextView title;
        @BindView(R.id.cell_home_star_setting)
        public ImageView setting;

        public TitleItemVH(View v) {
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Both star rows use this holder; the divider is hidden only for the keyword row.
     */
    public class StarItemVH {
        @BindView(R.id.cell_home_item_star_count)
        public TextView count;
        @BindView(R.id.cell_home_item_star_title)
        public TextView title;
        @BindView(R.id.cell_home_item_star_divider)
        public View divider;

        public StarItemVH(View v) {
            ButterKnife.bind(this, v);
        }
    }

    /**
     * onAdgClick and onKwClick fire for rows with a positive count; onAddAdg and onAddKw fire for
     * rows whose count is null or zero.
     */
    public interface StarActionListener {
        void onAdgClick();
        void onKwClick();
        void onAddAdg();
        void onAddKw();
    }
}
