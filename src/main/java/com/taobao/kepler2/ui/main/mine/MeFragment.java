/*
 * Runs the Me tab. When its view is ready it shows the app version, wires the login button,
 * refreshes once and starts listening for login broadcasts. Each refresh picks one of two child
 * bodies from a global flag, updates the header, and then either requests the balance or hands
 * null to the body. A balance response goes to the existing child that has a view. Refreshes also
 * run on login broadcasts while the tab is shown, and each time the tab becomes visible.
 */
package com.taobao.kepler2.ui.main.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.taobao.kepler.R;
import com.taobao.kepler.databinding.FragmentMeV2Binding;
import com.taobao.kepler.utils.AppProcessUtils;
import com.taobao.kepler2.GlobalsV2;
import com.taobao.kepler2.common.base.BaseFragment;
import com.taobao.kepler2.framework.image.ShapeMode;
import logging2.LogUtils2;
import com.taobao.kepler2.framework.net.NetworkManager;
import com.taobao.kepler2.framework.net.RequestBuilder;
import com.taobao.kepler2.framework.net.RequestCallback;
import com.taobao.kepler2.framework.net.request.AccountBalanceRequest;
import com.taobao.kepler2.framework.net.response.AccountBalanceResponse;
import com.taobao.kepler2.ui.main.mine.onebp.OldMeChildFragment;
import com.taobao.kepler2.ui.main.mine.onebp.OnebpMeChildFragment;

import account.AccountManager;
import account.LoginReceiverRegistry;
import app.image.request.ImageLoader2;
import app.listener.ViewClickListener;

/**
 * The "Me" tab. Its body is OnebpMeChildFragment for accounts moved to the one-platform line and
 * OldMeChildFragment for the others; this fragment picks the body, asks for the balance when
 * logged in and hands it to the body, and shows the login prompt when logged out.
 */
public class MeFragment extends BaseFragment<FragmentMeV2Binding> {
    private OnebpMeChildFragment onebpChild;
    private OldMeChildFragment oldChild;
    private final BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Login changes are skipped while the tab is hidden; onHiddenChanged refreshes when it
            // comes back.
            if (!isHidden()) {
                refresh();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me_v2;
    }

    @Override
    public void initViewFinish() {
        mViewBinding.tvCurVersion.setText(getString(R.string.alimama_cur_version_pre, AppProcessUtils.trimAppVersion()));
        mViewBinding.viewIncludeBottomLogin.setOnClick(new ViewClickListener() {
            @Override
            public void viewClick(View v) {
                AccountManager.login();
            }
        });
        refresh();
        // Registered after the first refresh; it is only unregistered in onDestroy, not when the
        // view goes away.
        LoginReceiverRegistry.registerLoginReceiver(getContext(), loginReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoginReceiverRegistry.unregisterLoginReceiver(getContext(), loginReceiver);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // refresh uses the binding, so it is skipped while no view exists.
        if (!hidden && mViewBinding != null) {
            refresh();
        }
    }

    /** Shows the body that fits the account, the account's name and avatar, then the login prompt or the account's balance. */
    public void refresh() {
        // Runs first so the body exists before any balance is delivered.
        showChild(GlobalsV2.isIsMovedOneBp());
        boolean login = AccountManager.isLogin();
        mViewBinding.setLoginShow(login);
        mViewBinding.viewIncludeHeader.tvUserName.setText(AccountManager.getLoginUserNick());
        ImageLoader2.with(getContext()).shapeMode(ShapeMode.OVAL).placeHolder(R.drawable.ic_user_avator_login).url(AccountManager.getLoginUserPicLink()).into(mViewBinding.viewIncludeHeader.ivAvator);
        if (login) {
            requestBalance();
        } else {
            // Logged out: the body is handed null instead of a response.
            deliver(null);
        }
    }

    private void showChild(boolean onebp) {
        // If the body for the current flag already exists it is kept, so repeated refreshes do not
        // rebuild it.
        if (onebp ? onebpChild != null : oldChild != null) {
            return;
        }
        if (onebp) {
            onebpChild = new OnebpMeChildFragment();
            // Only one body reference is kept. Dropping the other means deliver never reaches the
            // replaced fragment.
            oldChild = null;
        } else {
            oldChild = new OldMeChildFragment();
            onebpChild = null;
        }
        // commitNow adds the child before refresh continues, and allowing state loss lets this run
        // after state is saved.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_me_container, onebp ? onebpChild : oldChild)
                .commitNowAllowingStateLoss();
    }

    private void requestBalance() {
        NetworkManager.getInstance().startRequest(new RequestBuilder().build(new AccountBalanceRequest(), AccountBalanceResponse.class, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                // Results of any other type are ignored.
                if (data instanceof AccountBalanceResponse) {
                    deliver((AccountBalanceResponse) data);
                }
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                // A failure only logs; no deliver call follows.
                LogUtils2.e("MeFragment", "AccountBalanceRequest failed " + errorMessage);
            }
        }));
    }

    private void deliver(AccountBalanceResponse balance) {
        // Responses that arrive after the fragment is detached are dropped.
        if (!isAdded()) {
            return;
        }
        // A body whose view is not made yet renders its own state when the view comes.
        if (onebpChild != null && onebpChild.getView() != null) {
            onebpChild.refreshData(balance);
        } else if (oldChild != null && oldChild.getView() != null) {
            oldChild.refreshData(balance);
        }
    }
}
