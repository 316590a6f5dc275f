/*
 * Drives the mine tab: a list of setting rows that opens other pages, an account switcher, a
 * balance refresh and a two-step onboarding guide. onCreate inflates the layout, binds the list,
 * attaches the adapter and account filter, and schedules the finance guide. Each onResume replaces
 * the account-info request, so only the latest one can update the adapter. Row clicks are routed
 * by the row's action code to page launches, most of which use a push-left transition. The finance
 * guide, when shown, chains into the feedback guide, and dismissing that one records a preference
 * so the pair is not offered again.
 */
package com.taobao.kepler.zuanzhan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;
import com.taobao.kepler.R;
import com.taobao.kepler.account.AccountManager;
import app.prefs.AppPreferences;
import com.taobao.kepler.login.ui.activity.ProductAccountSelActivity;
import com.taobao.kepler.login.ui.activity.SwitchShopActivity;
import app.report.model.AccountBalance;
import com.taobao.kepler.staticache.StaticCacheManager;
import com.taobao.kepler.ui.activity.H5Activity;
import com.taobao.kepler.ui.model.SettingBlock;
import com.taobao.kepler.ui.view.SwitchAccountFilter;
import com.taobao.kepler.ui.view.guide.GuideButtonComponent;
import appinfo.AppConfig;
import com.taobao.kepler.utils.DensityUtils;
import com.taobao.kepler.utils.SysUtils;
import com.taobao.kepler.zuanzhan.ZzResources;
import com.taobao.kepler.zuanzhan.network.rxreq.ZzRxRequests;
import com.taobao.kepler.zuanzhan.ui.adapter.ZzMineAdapter;
import com.taobao.kepler.zuanzhan.ui.view.guide.SettingsFinanceRecordsComponent;
import com.taobao.kepler.zuanzhan.ui.view.guide.SettingsFinanceRecordsComponent;

import rx.Subscriber;
import rx.Subscription;

public class ZzMainTabMineActivity extends ZzTabActivity {

    @BindView(ZzResources.IdResources.me_list)
    ListView mList;
    /**
     * Also supplies finaceView and feedbackView, the targets that the two guides highlight.
     */
    private ZzMineAdapter mAdapter;
    private SwitchAccountFilter mSwitchAccountFilter;
    /**
     * Holds the current account-info request so onResume can cancel the previous one and onDestroy
     * can cancel the last.
     */
    private Subscription mAccountInfoSubscription;

    /**
     * Replaced by each showFinanceGuide or showFeedback call; only the latest guide is kept.
     */
    private Guide guide;
    /**
     * Only SettingBlock rows navigate; any other adapter item is ignored.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            Object o = mList.getAdapter().getItem(position);
            if (o instanceof SettingBlock) {
                gotoPage((SettingBlock) o);
            }
        }
    };

    private SwitchAccountFilter.AccountSelectListener onAccountSelectListener = new SwitchAccountFilter.AccountSelectListener() {
        @Override
        public void onSelect(Long aLong) {
            // Picking the account that is already active does nothing; any other id opens the shop
            // switcher.
            if (!aLong.equals(AccountManager.getInstance().getActiveUserId())) {
                gotoSwitchAccountActivity(String.valueOf(aLong), false);
            }
        }

        @Override
        public void onAdd() {
            // Asks for a new login through a local broadcast, so only receivers registered in this
            // app for that action see it.
            Intent intent = new Intent("com.taobao.kepler.request.user.login");
            LocalBroadcastManager.getInstance(ZzMainTabMineActivity.this).sendBroadcast(intent);
        }

        @Override
        public void onShow() {

        }

        @Override
        public void onHide() {

        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so the root view's own layout params are not applied; the view
        // is kept for binding and for the account filter.
        ViewGroup parent = (ViewGroup) LayoutInflater.from(this).inflate(ZzResources.LayoutIds.zz_activity_me, null, false);
        // Binding against the inflated view rather than the window lets mList be used before
        // setContentView below.
        ButterKnife.bind(this, parent);
        mAdapter = new ZzMineAdapter(this);

        mSwitchAccountFilter = new SwitchAccountFilter(this, parent);
        mSwitchAccountFilter.setPageName(getPageName());
        mSwitchAccountFilter.setOnAccountSelectListener(onAccountSelectListener);

        mList.setAdapter(mAdapter);
        mList.setOnItemClickListener(onItemClickListener);

        setContentView(parent);

        // Runs the guide check 500 ms later on the main thread; if the adapter has no finaceView
        // by then, the guide is skipped for this launch and not retried.
        new Handler(getMainLooper()).postDelayed(this::checkShowFinanceGuide, 500L);

    }

    public void switchAccount(View v) {
        mSwitchAccountFilter.show(v);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cancelling the previous request first keeps a late response from an earlier resume from
        // writing into the adapter.
        if (mAccountInfoSubscription != null) {
            mAccountInfoSubscription.unsubscribe();
        }
        mAccountInfoSubscription = ZzRxRequests.AccountInfoRequest()
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onNext(Object o) {
                        updateAccountInfo((AccountBalance) o);
                    }

                    // Writes into fixed positions of the adapter's items: index 1 gets the balance
                    // and index 4 the red packet amount, so the item list must have at least five
                    // entries in that order. The adapter is then saved to the static cache before
                    // the list is redrawn.
                    public void updateAccountInfo(AccountBalance accountInfo) {
                        mAdapter.model.mItems.get(1).content = accountInfo.banlance;
                        mAdapter.model.mItems.get(4).content = accountInfo.redPacket;
                        StaticCacheManager.save(mAdapter);
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Unsubscribed before super.onDestroy so no response reaches the adapter after the
        // activity is torn down.
        if (mAccountInfoSubscription != null) {
            mAccountInfoSubscription.unsubscribe();
        }
        super.onDestroy();
    }


    // Shows the guide once, when the finance item view is available
    void checkShowFinanceGuide() {
        // A true preference means the guide pair was already completed; it is set only in
        // showFeedback's onDismiss.
        if (!AppPreferences.getGuideFinFeed()) {
            if(mAdapter.finaceView != null) {
                showFinanceGuide();
            }
        }
    }

    /**
     * Second guide step, reached in this file only from the finance guide's dismissal. It
     * highlights feedbackView with padding of 10 above and below, cannot be dismissed by touching
     * outside, closes only through the button component's btn, and on dismissal marks the guides
     * as seen.
     */
    public void showFeedback() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(mAdapter.feedbackView)
                .setAlpha(150)
                .setHighTargetPaddingTop(10)
                .setHighTargetPaddingBottom(10)
                .setMaskEntireScreen(false)
                .setOutsideTouchable(false)
                .setAutoDismiss(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                AppPreferences.setGuideFinFeed(true);
            }
        });
        builder.addComponent(SettingsFinanceRecordsComponent.create(LayoutInflater.from(this)));
        GuideButtonComponent c = new GuideButtonComponent(this, 3);
        builder.addComponent(c);
        builder.setHighTargetCorner(DensityUtils.dp2px(4.0f));
        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        guide.setClickToDismiss(c.btn);
        guide.show(this);
    }

    /**
     * First guide step: it highlights finaceView and closes only through its iKnow view.
     * Dismissing it opens the feedback guide instead of setting the preference, so if the second
     * step is never dismissed, the pair is offered again on a later launch.
     */
    public void showFinanceGuide() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(mAdapter.finaceView)
                .setAlpha(150)
                .setHighTargetPaddingRight(10)
                .setHighTargetPaddingLeft(10)
                .setMaskEntireScreen(false)
                .setOutsideTouchable(false)
                .setAutoDismiss(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                showFeedback();
            }
        });
        SettingsFinanceRecordsComponent c = SettingsFinanceRecordsComponent.create(LayoutInflater.from(this));
        builder.addComponent(c);
        builder.setHighTargetCorner(DensityUtils.dp2px(4.0f));
        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        guide.setClickToDismiss(c.iKnow);
        guide.show(this);
    }

    private void gotoPage(SettingBlock item) {
        // Unknown action codes fall to default and do nothing; for example, a row with action 23
        // opens ZzSettingsActivity and one with action 4 is ignored.
        switch (item.action) {
            case 1:
                gotoCharge();
                break;
            case 2:
                gotoFinance();
                break;
            case 3:
                gotoBonus();
                break;
            case 7:
                gotoFeedback();
                break;
            case 23:
                gotoSettings();
                break;
            case 24:
                gotoBonusRecords();
                break;
            default:
                break;
        }
    }

    private void gotoCharge() {
        // Launched through SysUtils rather than gotoPage, so the push_left transition used
        // by gotoPage is not applied by this method.
        SysUtils.launchActivity(this, ZzChargeAcitivty.class);
    }

    private void gotoBonusRecords() {
        gotoPage(ZzLuckyProfitActivity.class);
    }

    private void gotoFinance() {
        gotoPage(ZzProfitActivity.class);
    }

    private void gotoSettings() {
        gotoPage(ZzSettingsActivity.class);
    }

    private void gotoBonus() {
        gotoPage(ZzLuckyMoneyActivity.class);
    }

    private void gotoFeedback() {
        // Passes the feedback page name, URL and a localized title to H5Activity as extras, with
        // the custom-title and file-opening flags set to true.
        Bundle bundle = new Bundle();
        bundle.putString("page_name", "Page_Feedback");
        String url = "https://feedback.example/h5/m/feedbacks?productId=871&source=Wireless-Zuanshi";
        bundle.putString("page_url", url);
        bundle.putString("page_title", getResources().getString(ZzResources.StringResources.title_feedback));
        bundle.putBoolean("useCustomTitle", true);
        bundle.putBoolean("canOpenFile", true);

        Intent intent = new Intent();
        intent.setClass(this, H5Activity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(ZzResources.AnimResources.push_left_in, ZzResources.AnimResources.push_left_out);
    }


    /**
     * Shared by most menu targets: it launches the class with no extras and plays the push-left
     * transition right after startActivity.
     */
    private void gotoPage(Class<?> clazz) {
        Intent intent = new Intent();
        intent.setClass(this, clazz);
        startActivity(intent);
        overridePendingTransition(ZzResources.AnimResources.push_left_in, ZzResources.AnimResources.push_left_out);
    }

    /**
     * The only caller, onSelect, passes false, so the intent goes to SwitchShopActivity with
     * autoSelShop set and FLAG_ACTIVITY_NO_ANIMATION; a true flag would instead pick
     * ProductAccountSelActivity. The userId arrives as a string converted from the Long chosen in
     * onSelect.
     */
    private void gotoSwitchAccountActivity(String userId, boolean isSingleAccount) {
        Intent intent = new Intent();
        boolean gotoSwitchProduct = isSingleAccount;
        intent.setClass(AppConfig.getApplication(), gotoSwitchProduct ? ProductAccountSelActivity.class : SwitchShopActivity.class);
        intent.putExtra("canGoback", true);
        intent.putExtra("hid", userId);
        if (!gotoSwitchProduct) {
            intent.putExtra("autoSelShop", true);
        }
        if (!gotoSwitchProduct) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        } else {
            overridePendingTransition(ZzResources.AnimResources.push_left_in, ZzResources.AnimResources.push_left_out);
        }
        startActivity(intent);
    }

}
