/*
 * Builds the variant of the "mine" page whose balance area shows a flat total balance and a coupon
 * count instead of a per-account grid. When the view is set up, it reads an AccountBalanceResponse
 * from the "data" argument, wires the balance-area and settings listeners, fills the card, and
 * shows the debug cell only when env_switch equals "1". Coupon, account detail and charge clicks
 * open web pages whose URLs come from OnebpConfig at click time, and each of these first passes
 * ensureLogin. The host updates the card through refreshData and the unread count through
 * refreshMessage.
 */
package com.taobao.kepler2.ui.main.mine.onebp;

import android.os.Bundle;
import android.view.View;

import com.taobao.kepler.R;
import com.taobao.kepler.databinding.FragmentMeChildOnebpBinding;
import com.taobao.kepler.utils.AppProcessUtils;
import com.taobao.kepler2.common.base.BaseFragment;
import com.taobao.kepler2.common.util.NavigationUtil;
import com.taobao.kepler2.common.util.FontUtils;
import logging2.LogUtils2;
import com.taobao.kepler2.debug.DebugActivity;
import com.taobao.kepler2.framework.net.response.AccountBalanceResponse;
import com.taobao.kepler2.ui.AboutUsActivity;
import com.taobao.kepler2.ui.MineWanTangActivity;
import com.taobao.kepler2.ui.account.AccountManageActivity;
import com.taobao.kepler2.ui.message.MessageActivity;

import account.AccountManager;

import com.taobao.kepler2.common.orange.bean.OnebpConfig;

import appinfo.AppConfig;

import app.listener.ViewClickListener;

import com.taobao.kepler2.common.orange.OrangeManager;

import com.taobao.kepler2.common.orange.bean.ConstantsConfig;

public class OnebpMeChildFragment extends BaseFragment<FragmentMeChildOnebpBinding> {

    /**
     * Latest balance data; null hides the card, and refreshData replaces it.
     */
    public AccountBalanceResponse balanceResponse = null;

    /**
     * Returns true when logged in; otherwise it starts login and returns false so the click
     * handler stops there.
     */
    public final boolean ensureLogin() {
        if (!AccountManager.isLogin()) {
            AccountManager.login();
            return false;
        }
        return true;
    }

    public final void initView() {
        // Only a case-insensitive "1" shows the debug cell; any other value removes it from layout
        // with GONE.
        mViewBinding.cellDebug.setVisibility(AppConfig.getApplication().getResources().getString(R.string.env_switch).equalsIgnoreCase("1") ? View.VISIBLE : View.GONE);
        mViewBinding.cellAbout.setDesc(getString(R.string.alimama_cur_version_pre, AppProcessUtils.trimAppVersion()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me_child_onebp;
    }

    @Override
    public void initViewFinish() {
        // When there are no arguments, balanceResponse stays as it was, which is null on a new
        // fragment, and the card is hidden.
        Bundle bundle = getArguments();
        if (bundle != null)
            balanceResponse = (AccountBalanceResponse) bundle.getSerializable("data");
        initBottomListeners();
        refreshBalance();
        initView();
        setListener();
    }

    public final void initBottomListeners() {
        mViewBinding.llAllBalance.setOnClickListener(new ViewClickListener() {
            @Override
            public void viewClick(View view) {
                if (!ensureLogin()) return;
                OrangeManager.getInstance().getOnebpConfig();
            }
        });
        // After the login check, the coupon URL is read from OnebpConfig; a null config leaves the
        // click with no further effect.
        mViewBinding.llCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ensureLogin()) return;
                OnebpConfig onebpConfig = OrangeManager.getInstance().getOnebpConfig();
                if (onebpConfig != null) {
                    NavigationUtil.openPage(onebpConfig.couponUrl);
                }
            }
        });
    }

    /**
     * The final visibility depends only on whether balanceResponse is null, because the logged-out
     * hide is followed by that check. Failures while filling the views are logged and not
     * rethrown.
     */
    public void refreshBalance() {
        if (!AccountManager.isLogin()) {
            mViewBinding.setBalanceCardShow(false);
        }
        try {
            if (balanceResponse != null) {
                mViewBinding.setBalanceCardShow(true);
                FontUtils.setTextNumberStyle(mViewBinding.tvAllBalance);
                mViewBinding.tvAllBalance.setText(balanceResponse.totalBalance);
                // The coupon count is converted to a string before display, so a count of 5 shows
                // as "5".
                mViewBinding.tvCoupon.setText(String.valueOf(balanceResponse.totalCouponCount));
            } else {
                mViewBinding.setBalanceCardShow(false);
            }
        } catch (Exception e) {
            LogUtils2.e(e);
        }
    }

    /**
     * Stores the response, then redraws the card; null hides it.
     */
    public void refreshData(AccountBalanceResponse balanceResponse) {
        this.balanceResponse = balanceResponse;
        refreshBalance();
    }

    /**
     * msgCount must be a decimal integer string such as "12"; parseInt throws
     * NumberFormatException on null or other text.
     */
    public void refreshMessage(String msgCount) {
        mViewBinding.cellMessage.setMessageCount(Integer.parseInt(msgCount));
    }

    public final void setListener() {
        mViewBinding.cellWangtang.setOnClickListener(new ViewClickListener() {
            @Override
            public void viewClick(View v) {
                if (!ensureLogin()) return;
                MineWanTangActivity.startThis(getContext());
            }
        });

        //意见反馈
        mViewBinding.cellFeedback.setOnClickListener(new ViewClickListener() {
            @Override
            public void viewClick(View view) {
                if (!ensureLogin()) return;
                NavigationUtil.openPage("https://feedback.app.example/h5/m/feedbacks?productId=871&source=Wireless", "意见反馈");
            }
        });
        //客服
        mViewBinding.cellCustomerService.setOnClickListener(new ViewClickListener() {
            @Override
            public void viewClick(View v) {
                if (!ensureLogin()) return;
                // Uses the configured customer service address when remote config is loaded,
                // otherwise a fixed page.
                ConstantsConfig config = OrangeManager.getInstance().getConstantsConfig();
                if (config == null)
                    NavigationUtil.openPage("https://service.app.example/intl/index.htm?from=3pffmESXZQ", "客服咨询");
                else
                    NavigationUtil.openPage(config.urlCustomerService, "客服咨询");
            }
        });

        // About and debug open without a login check.
        mViewBinding.cellAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutUsActivity.startThis(getContext());
            }
        });

        // 账户管理
        mViewBinding.cellAccountManage.setOnClickListener(new ViewClickListener() {
            @Override
            public void viewClick(View v) {
                if (!ensureLogin()) return;
                AccountManageActivity.startThis(getContext());
            }
        });

        // 调试入口
        mViewBinding.cellDebug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugActivity.startThis(getContext());
            }
        });

        // 消息
        mViewBinding.cellMessage.setOnClickListener(new ViewClickListener() {
            @Override
            public void viewClick(View v) {
                if (!ensureLogin()) return;
                MessageActivity.startThis(getContext());
            }
        });
        // Account detail and charge both read OnebpConfig at click time, so later config updates
        // take effect without rebinding; when it is null, nothing opens.
        mViewBinding.cellAccountDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ensureLogin()) return;
                OnebpConfig onebpConfig = OrangeManager.getInstance().getOnebpConfig();
                if (onebpConfig != null) {
                    NavigationUtil.openPage(onebpConfig.accountDetailUrl);
                }
            }
        });
        mViewBinding.cellAccountCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ensureLogin()) return;
                OnebpConfig onebpConfig = OrangeManager.getInstance().getOnebpConfig();
                if (onebpConfig != null) {
                    NavigationUtil.openPage(onebpConfig.chargeUrl);
                }
            }
        });
    }
}
