/*
 * Shows the logged-in account's name and avatar, a count of stored accounts and a list of them,
 * and lets the user switch, add, delete or log out of accounts. initViewFinish fills the views and
 * then wires the listeners. Most account changes are not applied to the screen directly. They
 * arrive as login broadcasts, and the receiver rebuilds the header, bar and list while a user is
 * still logged in, then navigates home after a logout the user started or after a successful
 * login. The mode field is shared with the adapter and decides whether a row tap switches accounts
 * or the row's edit button deletes one.
 */
package com.taobao.kepler2.ui.account;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.kepler.KPApplication;
import com.taobao.kepler.R;
import com.taobao.kepler.databinding.ActivityAccountManagerBinding;
import com.taobao.kepler2.common.base.BaseActivity;
import com.taobao.kepler2.common.base.adapter.BaseRcvAdapter;
import logging2.LogUtils2;
import com.taobao.kepler2.common.util.NavigationUtils;
import com.taobao.kepler2.common.util.NavigationUtil;
import com.taobao.kepler2.framework.image.ShapeMode;

import java.util.List;

import account.AccountItem;
import account.AccountManager;
import account.LoginReceiverRegistry;

import app.image.request.ImageLoader2;
import app.listener.ViewClickListener;

import dialogs.RechargeDialogs;

public class AccountManageActivity extends BaseActivity<ActivityAccountManagerBinding> {

    /**
     * Created and registered in setListener; onDestroy unregisters this same instance.
     */
    private BroadcastReceiver loginBroadReceiver;
    private AccountManageAdapter adapter;
    /**
     * Changed only by the manage button; read by both click listeners and passed to the adapter.
     */
    private AccountManageMode mode = AccountManageMode.DEFAULT;

    //点退出登陆后跳转首页
    boolean isLoginOutClick=false;
    /**
     * DEFAULT lets a row tap switch accounts; EDIT ignores row taps and shows each row's delete or
     * cancel button.
     */
    public enum AccountManageMode {
        DEFAULT, EDIT
    }


    /**
     * Uses the same getValidAccountList(1000) call as setAdapter, so the count matches the rows
     * shown.
     */
    private void setAccountbar() {
        List<AccountItem> list = AccountManager.getValidAccountList(1000);
        mViewBinding.viewIncludeAccountBar.tvAccountNum.setText(getString(R.string.account_manage_bar_prompt, list.size()));
    }

    /**
     * The adapter and row-tap listener are built only on the first call. Later calls from the
     * login receiver only reload the list, replace the modify listener and refresh the current id
     * and mode.
     */
    private void setAdapter() {
        if (adapter == null) {
            adapter = new AccountManageAdapter();
            mViewBinding.recycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            mViewBinding.recycler.setAdapter(adapter);
            adapter.setItemClickListener(new BaseRcvAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    //编辑状态下,单元格不可点
                    if (mode == AccountManageMode.EDIT)
                        return;
                    AccountItem item = adapter.getData().get(position);
                    if (item.userId.equals(AccountManager.getLoginUserId())) {
                        //点击当前已登录用户，不做处理
                        return;
                    }
                    // Nothing on screen changes here; the result shows up only when a login
                    // broadcast reaches loginBroadReceiver.
                    AccountManager.changeAccount(item.userId);
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
        }
        List<AccountItem> list = AccountManager.getValidAccountList(1000);
        adapter.setList(list);
        // Reassigned on every call, so only one modify listener is held at a time.
        adapter.setOnItemModifyClickListener(new BaseRcvAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                AccountItem item = adapter.getData().get(position);
                // bindItem hides the edit button in DEFAULT, so this guard only drops clicks that
                // still arrive in that mode.
                if (mode == AccountManageMode.DEFAULT) {
                    return;
                }
                //删除账号
                if (item.userId.equals(AccountManager.getLoginUserId())) {
                    //如果是当前已登录账号，则跳转到注销页面
                    NavigationUtil.openPage("/native/accountCancellation");
                } else {
                    RechargeDialogs.showYesOrNoDialog(view.getContext(), "确认删除账号", "删除账号\n" + item.userNick, new ViewClickListener() {
                        @Override
                        public void viewClick(View v) {
                            //确定后，删除账号
                            AccountManager.deleteAccount(item.userId);
                            // Deleting another account refreshes the list and bar here, instead of
                            // waiting for a broadcast.
                            adapter.setList(AccountManager.getValidAccountList(1000));
                            adapter.notifyDataSetChanged();
                            setAccountbar();
                        }
                    });
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // Comes after setList so that rebinding uses the current login id and mode.
        adapter.setCurAccount(AccountManager.getLoginUserId(), mode);
        adapter.notifyDataSetChanged();
    }

    private void setHeader() {
        mViewBinding.viewIncludeHeader.tvUserName.setText(AccountManager.getLoginUserNick());
        ImageLoader2.with(this).shapeMode(ShapeMode.OVAL).placeHolder(R.drawable.ic_user_avator_login).url(AccountManager.getLoginUserPicLink()).into(mViewBinding.viewIncludeHeader.ivAvator);
    }

    private void setListener() {
        mViewBinding.viewIncludeHeader.tvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RechargeDialogs.showYesOrNoDialog(AccountManageActivity.this, "确认退出帐号", "当前账号\n" + AccountManager.getLoginUserNick(), new ViewClickListener() {
                    @Override
                    public void viewClick(View v) {
                        //确定后，删除当前已登录账号
                        isLoginOutClick=true;
                        AccountManager.deleteAccount(AccountManager.getLoginUserId());
                    }
                });

            }
        });

        mViewBinding.viewIncludeAccountBar.tvManage.setOnClickListener(new ViewClickListener() {
            @Override
            public void viewClick(View v) {
                if (mode == AccountManageMode.DEFAULT) {
                    mode = AccountManageMode.EDIT;
                } else {
                    mode = AccountManageMode.DEFAULT;
                }
                // Updates the bar label and the add button first, then pushes the new mode to the
                // adapter so every row rebinds its edit button.
                switchMode();
                // Guards against a tap before the adapter exists, since initViewFinish calls
                // setListener before setAdapter.
                if (adapter != null) {
                    adapter.setMode(mode);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        mViewBinding.tvAccountAdd.setOnClickListener(new ViewClickListener() {
            @Override
            public void viewClick(View v) {
                AccountManager.addAccount();
            }
        });


        // Pins the account bar. Once scrollY reaches flAccountBar's top, its single child is moved
        // into flAccountBarOutside, which keeps its own view at index 0, so the bar lands at index
        // 1. Scrolling back moves index 1 home again. The child-count checks make each move happen
        // only once per crossing.
        mViewBinding.scroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY >= mViewBinding.flAccountBar.getTop()) {
                    if(mViewBinding.flAccountBar.getChildCount()>0){
                        View child=mViewBinding.flAccountBar.getChildAt(0);
                        mViewBinding.flAccountBar.removeView(child);
                        mViewBinding.flAccountBarOutside.addView(child);
                    }
                } else {
                    if(mViewBinding.flAccountBarOutside.getChildCount()>1){
                        View child=mViewBinding.flAccountBarOutside.getChildAt(1);
                        mViewBinding.flAccountBarOutside.removeView(child);
                        mViewBinding.flAccountBar.addView(child);
                    }
                }
            }
        });



        // On any action, the screen is refreshed only while logged in. Navigation follows only for
        // a user-started logout or for NOTIFY_LOGIN_SUCCESS.
        loginBroadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LogUtils2.d("AccountManageActivitySwitch",intent.getAction());
                if (AccountManager.isLogin()) {
                    setHeader();
                    setAccountbar();
                    setAdapter();
                }
                //主动点击退出登陆后需要跳转首页
                if(intent.getAction().equals("NOTIFY_LOGOUT")&&isLoginOutClick){
                    NavigationUtils.goToHomePage(KPApplication.getApplication(), 0);
                    // Cleared so that a later logout not started from this screen does not
                    // navigate home.
                    isLoginOutClick=false;
                }
                //切换账号成功
                if(intent.getAction().equals("NOTIFY_LOGIN_SUCCESS")){
                    NavigationUtils.goToHomePage(KPApplication.getApplication(), 0);
                }
            }
        };
        LoginReceiverRegistry.registerLoginReceiver(this, loginBroadReceiver);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_account_manager;
    }
    /**
     * An Application context has no task of its own, so starting from it needs
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static void startThis(Context context) {
        Intent intent = new Intent(context, AccountManageActivity.class);
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Only changes the bar label and the add button's visibility; rows are updated separately
     * through the adapter.
     */
    private void switchMode() {
        if (mode == AccountManageMode.DEFAULT) {
            mViewBinding.viewIncludeAccountBar.tvManage.setText("管理");
            mViewBinding.tvAccountAdd.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.viewIncludeAccountBar.tvManage.setText("完成");
            mViewBinding.tvAccountAdd.setVisibility(View.GONE);
        }
    }

    @Override
    public void initViewFinish() {
        if (!AccountManager.isLogin()) {
            // finish() does not return early, so the setup below still runs once.
            finish();
        }
        setHeader();
        setAccountbar();
        switchMode();
        setListener();
        setAdapter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in setListener.
        LoginReceiverRegistry.unregisterLoginReceiver(this, loginBroadReceiver);
    }
}
