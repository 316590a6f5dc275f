package com.taobao.kepler.ui.activity;

import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.network.response.FindmessagetypeandlatestmessageResponseData;
import com.taobao.kepler.network.response.MessageSummary;
import com.taobao.kepler.rx.rxreq.MessageRxRequests;
import com.taobao.kepler.ui.ViewWrapper.MyFollowItem;
import com.taobao.kepler.ui.adapter.MyFollowPagerAdapter;
import com.taobao.kepler.ui.view.LockableViewPager;
import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.orange.OrangeConfig;

import java.lang.ref.WeakReference;

import rx.functions.Action1;

public class MyFollowActivity extends BaseActivity {

    private static WeakReference<NavigationToolbar> toolbarWr;
    private static boolean sMsgNofityShowOneTime = true;

    @BindView(R.id.toolbar)
    public NavigationToolbar toolbar;
    @BindView(R.id.learning_header_tab)
    TabLayout tabLayout;
    @BindView(R.id.learning_vp)
    LockableViewPager lockableViewPager;
    @BindView(R.id.follow_msg_notify_frame)
    View msgNotifyFrame;
    @BindView(R.id.follow_msg_notify_content)
    TextView msgNotifyContent;
    @Autowired(name = "tab")
    String defaultTab;

    public NavigationToolbar.NavigationActionListener defaultOnToolbarActionListener
            = new NavigationToolbar.NavigationActionListener() {
        @Override
        public void onTitleAction() {

        }

        @Override
        public void onGoBackAction() {
            finish();
        }

        @Override
        public void onAssistAction() {

        }

        @Override
        public void onRightImgAction() {
            MsgSettingActivity.launchActivity(MyFollowActivity.this, true);
        }
    };

    private static com.taobao.orange.ConfigUpdateListenerWithFlag configUpdateListener = new com.taobao.orange.ConfigUpdateListenerWithFlag() {
        @Override
        public void onConfigUpdate(String groupName, boolean isFromCrc) {
            if ("appconfig".equals(groupName)) {
                if ("true".equalsIgnoreCase(OrangeConfig.getInstance().getConfig("appconfig", "monitor_bell", "false"))) {
                    if (toolbarWr.get() != null)
                        toolbarWr.get().openRightImgMode();
                } else {
                    if (toolbarWr.get() != null)
                        toolbarWr.get().closeRightImgMode();
                }
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_my_follow_activity);
        ButterKnife.bind(this);
        toolbarWr = new WeakReference<>(toolbar);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (sMsgNofityShowOneTime) {
            MessageRxRequests.FindmessagetypeandlatestmessageRequest().subscribe(new Action1<FindmessagetypeandlatestmessageResponseData>() {
                @Override
                public void call(FindmessagetypeandlatestmessageResponseData findmessagetypeandlatestmessageResponseData) {
                    showMessageNotify(findmessagetypeandlatestmessageResponseData);
                }
            });
        }
    }

    private void showMessageNotify(FindmessagetypeandlatestmessageResponseData data) {
        int totalCount = 0;
        for (MessageSummary summary : data.result) {
            if (summary.type.intValue() == 2) {
                totalCount += summary.unReadCount.intValue();
            }
        }

        if (totalCount > 0) {
            msgNotifyFrame.setVisibility(View.VISIBLE);
        } else {
            msgNotifyFrame.setVisibility(View.GONE);
            return;
        }

        msgNotifyContent.setText(
                String.format("您有%d条新的预警消息，速速查看 >", totalCount)
        );

        msgNotifyFrame.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MsgListActivity.launchActivity(MyFollowActivity.this, 2);
                        sMsgNofityShowOneTime = false;
                        msgNotifyFrame.setVisibility(View.GONE);
                    }
                });
    }

    private boolean isMonitorBell() {
        OrangeConfig.getInstance().registerListener(new String[]{"appconfig"}, configUpdateListener);
        return "true".equalsIgnoreCase(OrangeConfig.getInstance().getConfig("appconfig", "monitor_bell", "false"));
    }

    private void init() {
        toolbar.initToolbar("我的关注");
        toolbar.setRightImgDrawable(R.drawable.action_alarm);
        if (isMonitorBell()) {
            toolbar.openRightImgMode();
        } else {
            toolbar.closeRightImgMode();
        }

        toolbar.setOnToolbarActionListener(defaultOnToolbarActionListener);

        // tabs
        TabLayout.Tab adgroupTab = tabLayout.newTab();
        adgroupTab.setCustomView(MyFollowItem.create(getLayoutInflater()).setText("宝贝").getView());
        tabLayout.addTab(adgroupTab);

        TabLayout.Tab keywordTab = tabLayout.newTab();
        keywordTab.setCustomView(MyFollowItem.create(getLayoutInflater()).setText("关键词").getView());
        tabLayout.addTab(keywordTab);

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                lockableViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // views
        lockableViewPager.setLocked(true);
        lockableViewPager.setAdapter(new MyFollowPagerAdapter(this));
        lockableViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout) {
            @Override
            public void onPageSelected(int position) {
                if (position == 0){
                    KeplerUtWidget.utWidget(MyFollowActivity.this, "Tab_Adgroup");
                }
                if (position == 1){
                    KeplerUtWidget.utWidget(MyFollowActivity.this, "Tab_Keyword");
                }
                super.onPageSelected(position);
            }
        });
        tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(lockableViewPager));
        if ("keyword".equals(defaultTab)) {
            lockableViewPager.setCurrentItem(1);
        }
    }
}
