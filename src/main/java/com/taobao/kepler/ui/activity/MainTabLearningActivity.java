/*
 * Hosts the learning screen: a three-tab header above a pager, both inside a scroll view that pins
 * the tab row and, on the first two pages, a per-page button row under it. onCreate binds views,
 * builds the tabs and pager in init(), then subscribes to event-bus events that hide the red dot,
 * refresh a car-club campaign item and share a live item. onResume re-checks the red dot and,
 * after a short delay, shows the onboarding guides. Pull-to-refresh on the container reloads the
 * hot section and ends the load when that section reports it has finished.
 */
package com.taobao.kepler.ui.activity;

import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.shareframework.data.ShareInfo;
import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;
import com.taobao.kepler.R;
import app.prefs.AppPreferences;
import com.taobao.kepler.event.AppEvents;
import com.taobao.kepler.event3.RxEventBus;
import com.taobao.kepler.network.model.CampaignApplyInfo;
import com.taobao.kepler.network.response.GetconcernlectornewtagResponseData;
import com.taobao.kepler.network.response.GetsubwaycampdetailsResponseData;
import com.taobao.kepler.rx.rxreq.CarClubReq;
import com.taobao.kepler.rx.rxreq.LearnReq;
import com.taobao.kepler.share.ShareFramework;
import com.taobao.kepler.ui.adapter.LearnViewPagerAdapter;
import com.taobao.kepler.ui.car.CarClubPage;
import com.taobao.kepler.ui.view.FixHeaderScrollView;
import com.taobao.kepler.ui.view.KPContentContainer;
import com.taobao.kepler.ui.view.LockableViewPager;
import com.taobao.kepler.ui.view.guide.LearnMineGuideComponent;
import com.taobao.kepler.ui.view.guide.GuideButtonComponent;
import com.taobao.kepler.ui.view.learning.HotSection;
import com.taobao.kepler.ui.view.toolbar.LearningFragmentToolbar;
import com.taobao.kepler.ui.viewwrapper.BaseViewWrapper;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.kepler.utils.DensityUtils;
import com.taobao.kepler.video.util.ContextHelper;
import com.taobao.kepler.widget.ActivityProvider;

import rx.Subscriber;
import rx.functions.Action1;

@Route(path = "/kepler/learning")
public class MainTabLearningActivity extends ZtcTabActivity {

    /**
     * guide highlights the toolbar's my-learning view until its preference flag is set;
     * guideForActivities highlights the same view and switches to the third page when dismissed.
     */
    private Guide guide;
    private Guide guideForActivities;

    @BindView(R.id.learning_header_tab)
    public TabLayout headerTab;
    @BindView(R.id.learning_vp)
    public LockableViewPager learningViewPager;
    /**
     * updateCampItem reads page index 2 from this adapter as the car-club page, so the page order
     * must match the three tabs built in init().
     */
    public LearnViewPagerAdapter mAdapter;
    @BindView(R.id.learning_header_tab_frame)
    LinearLayout headerTabFrame;
    @BindView(R.id.container)
    KPContentContainer container;
    @BindView(R.id.scroll_view)
    FixHeaderScrollView scrollView;
    @BindView(R.id.hot_section)
    HotSection mHotSection;

    @BindView(R.id.toolbar)
    public LearningFragmentToolbar toolbar;

    /**
     * Holds the button row last pinned under the tab frame, or null; onPageSelected compares
     * against it to decide whether to swap pinned rows.
     */
    private View mSubFixHeader;//sub fix header

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning);
        // Binding must come before init(), which dereferences the bound toolbar, tab layout, pager
        // and scroll view.
        ButterKnife.bind(this);
        init(LayoutInflater.from(this));

        // ConcernChangedEvent hides the toolbar's red dot, and MessageEvent starts a fetch of that
        // campaign's details for the car-club list.
        RxEventBus.getDefault().onEvent(AppEvents.ConcernChangedEvent.class, this)
                .subscribe(this::hideLearnRedDot);
        RxEventBus.getDefault().onEvent(AppEvents.MessageEvent.class, this)
                .subscribe(this::onCampMessage);
        container.getWrapper().setOnReloadListener(this::onHotSectionRefresh);
        // Stops pull-to-refresh from engaging while the finger moves horizontally.
        container.getWrapper().getDrag().getPtr().disableWhenHorizontalMove(true);
        initRxBus();
    }

    void hideLearnRedDot(AppEvents.ConcernChangedEvent event) {
        if (toolbar != null && toolbar.learnRedDot != null) {
            toolbar.learnRedDot.setVisibility(View.GONE);
        }
    }

    /**
     * The error handler is empty, so a failed fetch leaves the list as it was.
     */
    void onCampMessage(AppEvents.MessageEvent event) {
        CarClubReq.GetsubwaycampdetailsRequest(event.campId).subscribe(
                data -> updateCampItem(event, data), error -> { });
    }

    void updateCampItem(AppEvents.MessageEvent event,
                        GetsubwaycampdetailsResponseData data) {
        // Index 2 is the third tab; when the page view there is not a CarClubPage the update is
        // skipped.
        if (mAdapter.getPageView(2) instanceof CarClubPage) {
            CarClubPage pageView = (CarClubPage) mAdapter.getPageView(2);
            // Every item whose id matches gets the new display status and apply id; campItem.id
            // must be non-null because it is unboxed for the comparison.
            for (CampaignApplyInfo campItem : pageView.mAdapter.getList()) {
                if (campItem.id.longValue() == event.campId) {
                    campItem.displayStatus = data.displayStatus;
                    campItem.applyId = data.applyId;
                    pageView.mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Each pull reloads the hot section and registers finishReload as its finish listener, which
     * ends the container's loading state.
     */
    void onHotSectionRefresh(View frame) {
        mHotSection.loadData();
        mHotSection.setOnRefreshFinishListener(this::finishReload);
    }

    void finishReload() {
        container.getWrapper().finishLoad();
    }

    /**
     * Each share event builds a ShareInfo from the event's title, an empty body, the app icon and
     * a video page address with liveId appended. It then hands that ShareInfo to the share
     * framework for the activity behind the event's context. onError is empty, so a failing stream
     * ends silently.
     */
    private void initRxBus() {
        RxEventBus.getDefault().onEvent(AppEvents.ShareEvent.class, ActivityProvider.ActivityUtils.getRxActivity(getContext()))
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object o) {
                        onShareEvent((AppEvents.ShareEvent) o);
                    }

                    public void onShareEvent(AppEvents.ShareEvent shareEvent) {
                        Log.e("learning", "rxbusevent");
                        ShareInfo shareInfo = new ShareInfo();
                        shareInfo.mTitle = shareEvent.title;
                        shareInfo.mContent = "";
                        shareInfo.mThumbResId = R.drawable.icon;
                        shareInfo.mUrl = "http://h5.video.example/mmapp/video.html?id=" + shareEvent.liveId;
                        ShareFramework.getFramework(ActivityProvider.ActivityUtils.getActivity(shareEvent.context)).share(shareInfo);

                    }
                });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the red dot reflects the stored preference each time the screen
        // returns.
        initLearnDot();
        if (toolbar != null) {
            // The guides run 100 ms later on the toolbar's queue rather than inside this resume
            // pass.
            toolbar.postDelayed(this::showGuides, 100);
        }
    }

    void showGuides() {
        // The first guide appears only while its preference flag is unset; the second appears on
        // every call.
        showFavLecturerGuide();
        showFavLecturerGuideForActivities();
    }

    private void init(LayoutInflater inflater) {
        toolbar.useStatusBarPaddingOnKitkatAbove();

        // The three tabs are added in order, giving positions 0, 1 and 2 that onPageSelected and
        // updateCampItem rely on. Each tab uses a header cell view carrying its label.
        TabLayout.Tab mTab = headerTab.newTab();
        mTab.setCustomView(LearningTabHeaderCell.inflate(inflater).setName("\u81ea\u5b66\u6559\u7a0b").getView());
        headerTab.addTab(mTab);

        mTab = headerTab.newTab();
        mTab.setCustomView(LearningTabHeaderCell.inflate(inflater).setName("\u5728\u7ebf\u76f4\u64ad").getView());
        headerTab.addTab(mTab);

        TabLayout.Tab carClubtab = headerTab.newTab();
        carClubtab.setCustomView(LearningTabHeaderCell.inflate(inflater).setName("\u8f66\u53cb\u4f1a").getView());
        headerTab.addTab(carClubtab);

        learningViewPager.setLocked(true);
        mAdapter = new LearnViewPagerAdapter(this);
        learningViewPager.setAdapter(mAdapter);
        KeplerUtWidget.utWidget(this, "Tab_Tutorial");
        // Subclassing the TabLayout listener keeps the indicator following the pager via
        // super.onPageSelected while also logging a widget hit per page. It also picks the row to
        // pin: page 0 pins learning_train_tab_btns, page 1 learning_live_tab_btns, and page 2
        // nothing, since fixView stays null.
        learningViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(headerTab) {
            @Override
            public void onPageSelected(int position) {
                View fixView = null;
                if (position == 0) {
                    KeplerUtWidget.utWidget(MainTabLearningActivity.class, "Tab_Tutorial");
                    fixView = findViewById(R.id.learning_train_tab_btns);
                } else if (position == 1) {
                    KeplerUtWidget.utWidget(MainTabLearningActivity.class, "Tab_Train");
                    fixView = findViewById(R.id.learning_live_tab_btns);
                } else if (position == 2) {
                    KeplerUtWidget.utWidget(MainTabLearningActivity.class, "Tab_Cheyouhui");
                }
                // Rows are swapped only on a change. For example, moving from page 0 to 2 removes
                // the train row and adds nothing, leaving mSubFixHeader null, and moving back
                // re-adds that row against the tab frame.
                if (mSubFixHeader != fixView) {
                    if (mSubFixHeader != null) {
                        scrollView.removeFixHeader(mSubFixHeader);
                    }
                    if (fixView != null) {
                        scrollView.addFixHeader(fixView, headerTabFrame, DensityUtils.dp2px(44.0f) + 1);
                    }
                    mSubFixHeader = fixView;
                }
                super.onPageSelected(position);
            }
        });
        // Tab taps drive the pager while the page listener drives the tabs, so the two stay in
        // step in both directions.
        headerTab.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(learningViewPager));
        initConfig();
        // The tab frame is pinned first; per-page rows are later pinned against it as their
        // anchor.
        scrollView.addFixHeader(headerTabFrame);
        // The pager fills the room under the pinned tab row, so a page's top stays in sight at the end of a scroll.
        scrollView.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> fitPagerUnderTabs());
        // Posting defers the lookup to a later message on the pager's queue. If
        // learning_train_tab_btns is still not in the hierarchy then, findViewById returns null
        // and no row is pinned.
        learningViewPager.post(this::addTrainTabFixHeader);
    }

    /**
     * Worked example: a 1800 px scroll view with a 150 px tab frame gives the pager 1650 px. The
     * height is written and a layout requested only when it differs, so the layout listener stops
     * re-triggering once the height has settled.
     */
    void fitPagerUnderTabs() {
        int room = scrollView.getHeight() - headerTabFrame.getHeight();
        if (learningViewPager.getLayoutParams().height != room) {
            learningViewPager.getLayoutParams().height = room;
            learningViewPager.requestLayout();
        }
    }

    void addTrainTabFixHeader() {
        mSubFixHeader = findViewById(R.id.learning_train_tab_btns);//make default
        if (mSubFixHeader != null) {
            scrollView.addFixHeader(mSubFixHeader, headerTabFrame, DensityUtils.dp2px(44.0f) + 1);
        }
    }

    /**
     * Public, and subscribes to ConcernChangedEvent a second way, through the rx activity from
     * ContextHelper, hiding the same red dot as hideLearnRedDot.
     */
    public void initConfig() {
        RxEventBus.getDefault().onEvent(AppEvents.ConcernChangedEvent.class, ContextHelper.getRxActivity(this))
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        hideRedDot();
                    }

                    public void hideRedDot() {
                        if (toolbar != null && toolbar.learnRedDot != null) {
                            toolbar.learnRedDot.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Red-dot state lives in preferences. If the show flag is already set, the dot is shown at
     * once. Otherwise the server is asked using the last stored time.
     */
    public void initLearnDot() {
        String lastRedDotTime = AppPreferences.getLearnRedDotTime();
        if (!AppPreferences.getLearnShowRedDot()) {
            final String finalLastRedDotTime = lastRedDotTime;
            LearnReq.GetconcernlectornewtagRequest(lastRedDotTime)
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(Object o) {
                            onResponse((GetconcernlectornewtagResponseData) o);
                        }

                        public void onResponse(GetconcernlectornewtagResponseData getconcern) {

                            String newTime = getconcern.time;
                            // A differing time marks the dot: with "100" stored and "120"
                            // returned, the flag is set, "120" is stored and the dot shows. A
                            // response of "100" changes nothing, and request errors are ignored.
                            if (!finalLastRedDotTime.equals(newTime)) {
                                AppPreferences.setLearnShowRedDot(true);
                                AppPreferences.setLearnRedDotTime(newTime);
                                if (toolbar != null && toolbar.learnRedDot != null) {
                                    toolbar.learnRedDot.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    });
        } else {
            if (toolbar != null && toolbar.learnRedDot != null) {
                toolbar.learnRedDot.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The content frame holds the layout set in onCreate. Any extra view attached there makes
        // the count exceed one, and then every key, back included, is consumed.
        ViewGroup contentLayout = (ViewGroup) findViewById(android.R.id.content);
        if (contentLayout.getChildCount() > 1)//有弹层
        {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Highlights the toolbar's my-learning view behind a mask of alpha 150 with a 4 dp rounded
     * cutout. Only the button component's button dismisses it, since outside touches and
     * auto-dismiss are off. Dismissal moves both the pager and the tab row to page 2.
     */
    private void showFavLecturerGuideForActivities() {
        GuideBuilder builderForActivitise = new GuideBuilder();
        builderForActivitise.setTargetView(toolbar.myLearning)
                .setAlpha(150)
                .setMaskEntireScreen(false)
                .setOutsideTouchable(false)
                .setType(Guide.Type.Activities_C)
                .setAutoDismiss(false);
        builderForActivitise.addComponent(new LearnMineGuideComponent(this));

        builderForActivitise.setHighTargetCorner(DensityUtils.dp2px(4.0f));//设置镂空区域圆角

        builderForActivitise.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                learningViewPager.setCurrentItem(2);
                headerTab.getTabAt(2).select();
            }
        });

        GuideButtonComponent componentForActivities = new GuideButtonComponent(this, 3);
        builderForActivitise.addComponent(componentForActivities);
        guideForActivities = builderForActivitise.createGuide();
        guideForActivities.setShouldCheckLocInWindow(true);
        guideForActivities.setClickToDismiss(componentForActivities.btn);
        guideForActivities.show(this);
    }

    /**
     * Dismissing this guide calls showSearchGuide, which sets the preference flag checked here, so
     * after one dismissal it no longer appears on later resumes.
     */
    private void showFavLecturerGuide() {

        if (!AppPreferences.isLearnMainPageGuide()) {
            GuideBuilder builder = new GuideBuilder();
            builder.setTargetView(toolbar.myLearning)
                    .setAlpha(150)
                    .setMaskEntireScreen(false)
                    .setOutsideTouchable(false)
                    .setAutoDismiss(false);
            builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                @Override
                public void onShown() {

                }

                @Override
                public void onDismiss() {
                    showSearchGuide();
                }
            });
            LearnMineGuideComponent guideComponent = new LearnMineGuideComponent(this);
            GuideButtonComponent buttonComponent = new GuideButtonComponent(this);
            builder.addComponent(guideComponent);
            builder.setHighTargetCorner(DensityUtils.dp2px(4.0f));//设置镂空区域圆角
            builder.addComponent(buttonComponent);
            guide = builder.createGuide();
            guide.setShouldCheckLocInWindow(true);
            guide.setClickToDismiss(buttonComponent.btn);
            guide.show(this);
        }
    }

    private void showSearchGuide() {
        AppPreferences.setLearnMainPageGuide(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHotSection.destroy();
    }

    /**
     * Wraps one inflated tab cell. The wrapper must have bound name by the time the constructor
     * returns, because setName dereferences it right after inflate.
     */
    static class LearningTabHeaderCell extends BaseViewWrapper {
        @BindView(R.id.learning_header_cell_name)
        TextView name;

        protected LearningTabHeaderCell(View view) {
            super(view);
        }

        public static LearningTabHeaderCell inflate(LayoutInflater inflater) {
            // Inflating with a null parent leaves the cell without layout params until the tab
            // attaches it.
            return new LearningTabHeaderCell(inflater.inflate(R.layout.fragment_tab_cell_layout, null));
        }

        /**
         * Returns this so that inflate, setName and getView chain in one expression, as init()
         * does.
         */
        public LearningTabHeaderCell setName(String n) {
            name.setText(n);
            return this;
        }
    }
}
