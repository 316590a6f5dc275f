/*
 * Builds a "mine" page that shows a balance card and a list of settings cells. When the view is
 * set up, it reads an AccountBalanceResponse stored under the "data" argument. It then fills a
 * two-column, non-scrolling grid of per-account balances plus a total, and shows the debug cell
 * only when the env_switch string resource equals "1". Most cells call ensureLogin first, which
 * starts login and cancels the click when nobody is logged in. The host can later push new
 * balances through refreshData and an unread count through refreshMessage; both write into
 * mViewBinding, so they only work once the binding exists.
 */
package com.taobao.kepler2.ui.main.mine.onebp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.taobao.kepler.R;
import com.taobao.kepler.databinding.FragmentMeChildOldBinding;
import com.taobao.kepler.utils.AppProcessUtils;
import com.taobao.kepler.utils.DensityUtils;
import com.taobao.kepler2.common.base.BaseFragment;
import com.taobao.kepler2.common.util.NavigationUtil;
import com.taobao.kepler2.common.util.FontUtils;
import logging2.LogUtils2;
import com.taobao.kepler2.common.util.ToastUtils;
import com.taobao.kepler2.debug.DebugActivity;
import com.taobao.kepler2.framework.net.response.AccountBalanceResponse;
import com.taobao.kepler2.ui.AboutUsActivity;
import com.taobao.kepler2.ui.MineWanTangActivity;
import com.taobao.kepler2.ui.account.AccountManageActivity;
import com.taobao.kepler2.ui.main.home.view.marketing.classroom.ItemDecoration;
import com.taobao.kepler2.ui.main.mine.BalanceAdapter;
import com.taobao.kepler2.ui.main.mine.bean.BalanceItemBean;
import com.taobao.kepler2.ui.message.MessageActivity;
import com.taobao.kepler2.ui.recharge.RechargeActivity;

import java.util.List;

import account.AccountManager;

import appinfo.AppConfig;

import com.taobao.kepler2.common.orange.bean.ConstantsConfig;

import com.taobao.kepler2.common.orange.OrangeManager;

import app.listener.ViewClickListener;
import app.listener.ViewTouchListener;

public class OldMeChildFragment extends BaseFragment<FragmentMeChildOldBinding> {

    /**
     * Holds the latest balance data. When it is null, refreshBalance hides the card. The recharge
     * button reads it at click time, so a replacement passed through refreshData changes what
     * later clicks do.
     */
    public AccountBalanceResponse balanceResponse = null;
    /**
     * Created in the constructor, so refreshBalance can call setList on it and the same instance
     * is attached to the grid in initBalanceCard.
     */
    public BalanceAdapter balanceAdapter;

    public OldMeChildFragment() {
        balanceAdapter = new BalanceAdapter();
    }

    /**
     * Returns true when an account is logged in. Otherwise it starts the login flow and returns
     * false so the caller drops the click; for example, tapping Messages while logged out opens
     * login instead of the message page.
     */
    public final boolean ensureLogin() {
        if (!AccountManager.isLogin()) {
            AccountManager.login();
            return false;
        }
        return true;
    }

    public final void initView() {
        // Compares the resource case-insensitively against "1": a match shows the debug cell, and
        // any other value hides it with GONE so it takes no layout space.
        mViewBinding.cellDebug.setVisibility(AppConfig.getApplication().getResources().getString(R.string.env_switch).equalsIgnoreCase("1") ? View.VISIBLE : View.GONE);
        // Fills the version-prefix string resource with the trimmed app version as its format
        // argument.
        mViewBinding.cellAbout.setDesc(getString(R.string.alimama_cur_version_pre, AppProcessUtils.trimAppVersion()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me_child_old;
    }

    @Override
    public void initViewFinish() {
        // Arguments may be absent; balanceResponse then keeps its current value, which is null on
        // a new fragment, so the card stays hidden.
        Bundle bundle = getArguments();
        if (bundle != null)
            balanceResponse = (AccountBalanceResponse) bundle.getSerializable("data");
        // The grid and adapter are set up before refreshBalance hands the adapter its list.
        initBalanceCard();
        refreshBalance();
        initView();
        setListener();
    }

    public final void initBalanceCard() {
        mViewBinding.icBalanceCard.btnRecharge.setOnClickListener(new ViewClickListener() {
            @Override
            public void viewClick(View view) {
                // Recharge opens only when data is loaded and isShowToast returns null or an empty
                // string; a non-empty string is shown as a toast instead of opening the page.
                if (balanceResponse != null && TextUtils.isEmpty(balanceResponse.isShowToast())) {
                    RechargeActivity.startThis(getActivity());
                } else {
                    ToastUtils.showShortToast(balanceResponse.isShowToast());
                }
            }
        });
        // Two spans per row, with vertical scrolling turned off so the grid does not scroll by
        // itself and, with auto-measure, sizes to its content.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                //禁用列表自身的纵向滚动
                return false;
            }
        };
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        gridLayoutManager.setAutoMeasureEnabled(true);
        mViewBinding.icBalanceCard.rvProduct.setLayoutManager(gridLayoutManager);
        // Both gaps are 11dp converted to pixels for this screen, and the span count of 2 matches
        // the layout manager.
        mViewBinding.icBalanceCard.rvProduct.addItemDecoration(new ItemDecoration(DensityUtils.dp2px(getContext(), 11.0F), DensityUtils.dp2px(getContext(), 11.0F), 2));
        mViewBinding.icBalanceCard.rvProduct.setAdapter(balanceAdapter);
        mViewBinding.icBalanceCard.rvProduct.setOnTouchListener(new ViewTouchListener() {
            @Override
            public void viewTouch(View view, MotionEvent motionEvent) {
            }
        });
        mViewBinding.icBalanceCard.llAllBalance.setOnClickListener(new ViewClickListener() {
            @Override
            public void viewClick(View view) {
            }
        });
    }

    /**
     * The logged-out hide is followed by the response check, so the card ends up shown whenever
     * balanceResponse is non-null and hidden when it is null. Exceptions raised while filling the
     * views are logged rather than thrown to the caller.
     */
    public void refreshBalance() {
        if (!AccountManager.isLogin())
            mViewBinding.setBalanceCardShow(false);
        try {
            if (balanceResponse != null) {
                mViewBinding.setBalanceCardShow(true);
                FontUtils.setTextNumberStyle(mViewBinding.icBalanceCard.tvAllBalance);
                mViewBinding.icBalanceCard.tvAllBalance.setText(balanceResponse.totalBalance);
                List<BalanceItemBean> accountInfoList = balanceResponse.accountInfoList;
                // A null list leaves the adapter's previous items in place; notifyDataSetChanged
                // redraws the whole grid after a replacement.
                if (accountInfoList != null) {
                    balanceAdapter.setList(accountInfoList);
                    balanceAdapter.notifyDataSetChanged();
                }
            } else {
                mViewBinding.setBalanceCardShow(false);
            }
        } catch (Exception e) {
            LogUtils2.e(e);
        }
    }

    /**
     * Stores the new response and redraws the card from it; passing null hides the card.
     */
    public void refreshData(AccountBalanceResponse balanceResponse) {
        this.balanceResponse = balanceResponse;
        refreshBalance();
    }

    /**
     * msgCount must parse as a decimal int, for example "3"; Integer.parseInt throws
     * NumberFormatException on null or non-numeric text.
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
                // The customer service address comes from remote config when it is present, and a
                // fixed page is opened when the config is null.
                ConstantsConfig config = OrangeManager.getInstance().getConstantsConfig();
                if (config == null)
                    NavigationUtil.openPage("https://service.app.example/intl/index.htm?from=3pffmESXZQ", "客服咨询");
                else
                    NavigationUtil.openPage(config.urlCustomerService, "客服咨询");
            }
        });

        // About and the debug entry skip the login check, so they open for logged-out users as
        // well.
        mViewBinding.cellAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutUsActivity.startThis(getContext());
            }
        });

        // 账户管理
        mViewBinding.cellAccount.setOnClickListener(new ViewClickListener() {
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
    }
}
