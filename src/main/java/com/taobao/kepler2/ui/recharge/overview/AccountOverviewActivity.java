/*
 * Account balance page at route /native/balance. It has header totals and a two-page pager (cash,
 * then coupon) with a tab strip. On every resume it requests AccountBalanceResponse. On success it
 * fills or hides the header, passes the response to both product pages, sizes a filler view from
 * the measured heights, and rebuilds the bottom panel.
 */
package com.taobao.kepler2.ui.recharge.overview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taobao.kepler.R;
import com.taobao.kepler.databinding.ActivityAccountOverviewBinding;
import com.taobao.kepler.utils.SysUtils;
import com.taobao.kepler2.common.base.BaseActivity;
import logging2.LogUtils2;
import com.taobao.kepler2.common.util.FontUtils;
import com.taobao.kepler2.framework.net.NetworkManager;
import com.taobao.kepler2.framework.net.RequestBuilder;
import com.taobao.kepler2.framework.net.RequestCallback;
import com.taobao.kepler2.framework.net.request.AccountBalanceRequest;
import com.taobao.kepler2.framework.net.response.AccountBalanceResponse;

import dialogs.RechargeDialogs;

import java.util.ArrayList;
import java.util.List;

import com.taobao.kepler2.ui.main.home.view.bottom.view.BottomViewLoader;

import statusbar.StatusBarHelper;

@Route(path = "/native/balance")
public class AccountOverviewActivity extends BaseActivity<ActivityAccountOverviewBinding> {

    /**
     * Index 0 is the cash page and index 1 the coupon page, matching the tab titles and the
     * updatePosition calls in initPage.
     */
    private List<AccountOverViewProductListViewLoader> productList;

    @Override
    public int setLayout() {
        return R.layout.activity_account_overview;
    }

    public static void startThis(Context context) {
    }

    @Override
    public void initViewFinish() {
        initTabStrip();
        initPage();
    }

    private void initPage() {
        // Applies the number text style to the three header amounts.
        FontUtils.setTextNumberStyle(mViewBinding.layoutAccountAuthority.tvAccountBalance);
        FontUtils.setTextNumberStyle(mViewBinding.layoutAccountAuthority.tvAccountCoupon);
        FontUtils.setTextNumberStyle(mViewBinding.layoutAccountAuthority.tvAccountTotalBalance);

        mViewBinding.layoutAccountAuthority.tvAccountTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RechargeDialogs.showFormPromptDialog(AccountOverviewActivity.this, "账户总余额", "包含无条件可用余额和特定条件可用余额，含现金和优惠券加总。");
            }
        });

        mViewBinding.layoutAccountAuthority.tvAccountBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the cash total switches to the cash tab, and tapping the coupon total
                // switches to the coupon tab.
                mViewBinding.viewTabs.updatePosition(0);
            }
        });
        mViewBinding.layoutAccountAuthority.tvAccountCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewBinding.viewTabs.updatePosition(1);
            }
        });
    }


    private void initTabStrip() {
        // The strip is bound to the pager first; the tab titles come later through
        // notifyDataSetChanged, in the same order as productList.
        mViewBinding.viewTabs.setViewPager(mViewBinding.vp);
        productList = new ArrayList<>();
        AccountOverViewProductListViewLoader cash = new AccountOverViewProductListViewLoader();
        cash.setCash(true);
        // Each loader is created against this activity, and the pager adapter reuses the view it
        // holds.
        cash.create(this);
        productList.add(cash);

        AccountOverViewProductListViewLoader coupon = new AccountOverViewProductListViewLoader();
        coupon.setCash(false);
        coupon.create(this);
        productList.add(coupon);

        mViewBinding.vp.setAdapter(new AccountOverviewPagerAdapter(productList));
        List<String> tabs = new ArrayList<>();
        tabs.add("现金余额");
        tabs.add("优惠券余额");
        mViewBinding.viewTabs.notifyDataSetChanged(tabs);
    }

    @Override
    public void initStatusBar() {
        StatusBarHelper.with(this)
                .init();
        // The top margin equals the status bar height so the content starts below it; the cast
        // requires llRoot's parent to be a RelativeLayout.
        setStatusBar();
    }

    private void setStatusBar() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mViewBinding.llRoot.getLayoutParams();
        params.topMargin = SysUtils.getStatusBarHeight(this);
        mViewBinding.llRoot.setLayoutParams(params);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request runs on every resume, so balances refresh when the user comes back from
        // another page.
        request();
    }

    private void request() {
        NetworkManager.getInstance().startRequest(new RequestBuilder().build(new AccountBalanceRequest(), AccountBalanceResponse.class, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                // If the cast fails, it is logged, response stays null, and the UI is left
                // unchanged.
                AccountBalanceResponse response = null;
                try {
                    response = (AccountBalanceResponse) data;
                } catch (Exception e) {
                    LogUtils2.e(e);
                }
                if (response != null) {
                    updateUI(response);
                }
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                // A failure is only logged, so the page keeps whatever it showed before.
                LogUtils2.e("refreshBalance", "AccountBalanceRequest请求失败" + errorMessage);
            }
        }));
    }

    private void updateUI(AccountBalanceResponse response) {
        // A sub-account without check-all permission gets the tip instead of the header totals.
        if (response.subCheckAll == false && response.subAccount) {
            mViewBinding.layoutAccountAuthority.llContainer.setVisibility(View.GONE);
            mViewBinding.tvTips.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.layoutAccountAuthority.llContainer.setVisibility(View.VISIBLE);
            mViewBinding.layoutAccountAuthority.tvAccountBalance.setText(response.accountBalance);
            mViewBinding.layoutAccountAuthority.tvAccountCoupon.setText(response.totalCoupon);
            mViewBinding.layoutAccountAuthority.tvAccountTotalBalance.setText(response.totalBalance);
            mViewBinding.tvTips.setVisibility(View.GONE);
        }
        if (productList != null) {
            for (AccountOverViewProductListViewLoader balanceProductPage : productList) {
                balanceProductPage.viewDrawing(response);
            }
            updateBottomPosition();
        }
        // A fresh bottom panel is built for each response, and removeAllViews keeps only one in
        // the container.
        BottomViewLoader bottomPanelView = new BottomViewLoader();
        bottomPanelView.create(this);
        mViewBinding.flBottomContainer.removeAllViews();
        mViewBinding.flBottomContainer.addView(bottomPanelView.getView());
    }

    private void updateBottomPosition() {
        // The listener removes itself on its first call, so the filler is sized once per update,
        // after the new data has been laid out.
        mViewBinding.vp.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mViewBinding.vp.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int bottom = mViewBinding.flBottomContainer.getHeight();
                int product = mViewBinding.vp.getHeight();
                int allHeight = mViewBinding.scroll.getHeight();
                // Example: scroll height 2000, bottom 300 and pager 1200 give a filler of 500; a
                // pager of 1900 gives -200, which is clamped to 0.
                int resultHeight = allHeight - bottom - product;
                resultHeight = Math.max(resultHeight, 0);
                ViewGroup.LayoutParams layoutParams = mViewBinding.viewFill.getLayoutParams();
                layoutParams.height = resultHeight;
                mViewBinding.viewFill.setLayoutParams(layoutParams);
            }
        });
    }

}
