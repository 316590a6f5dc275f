/*
 * Shows a list of accounts in a focusable popup, either below a home-page view or as a drop-down
 * under a login-page view, and acts on taps. setList stores the rows and rebuilds the adapter,
 * click handlers and scroll listener, so it must be called before either show method. Rows become
 * AccountItem objects in the same order, so adapter positions index straight back into list.
 * Outside login mode, taps on the add row or on another account go to AccountManagerV2, and the
 * callback is told of row taps and of the window closing.
 */
package com.taobao.kepler2.common.view.swiching.accounts;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.kepler.R;
import com.taobao.kepler.databinding.SwichingAccountsPopupBinding;
import com.taobao.kepler.utils.SysUtils;
import com.taobao.kepler2.common.account.AccountManagerV2;
import com.taobao.kepler2.common.base.adapter.BaseRcvAdapter;
import app.listener.ViewClickListener;

import com.ali.user.mobile.rpc.login.model.SessionModel;

import app.accountswitch.AccountItem;

import java.util.ArrayList;
import java.util.List;

public class SwitchingAccountsPopUp {
    private Context context;
    private PopupWindow popupWindow;
    private SwichingAccountsPopupBinding mViewBinding;
    private List<UserDataBean> list;
    private SwitchingAccountsCallBack switchingAccountsItemClick;
    /**
     * True while shown from the login page; it keeps tvAddUser hidden and stops tapped rows from
     * switching accounts.
     */
    private boolean loginActivityShow;
    /**
     * Kept so a later setList can remove the old listener before adding a new one.
     */
    private RecyclerView.OnScrollListener scrollListener;



    public SwitchingAccountsPopUp(Context context) {
        this.context = context;
        mViewBinding = DataBindingUtil.bind(LayoutInflater.from(context).inflate(R.layout.swiching_accounts_popup, null));
        popupWindow = new PopupWindow(context, null, R.style.Transparent_Dialog);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setContentView(mViewBinding.getRoot());
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    /**
     * Each call rebuilds the adapter, handlers and scroll listener from the given list; the list
     * is stored as passed and read again on each tap.
     */
    public SwitchingAccountsPopUp setList(List<UserDataBean> list) {
        this.list = list;
        return build();
    }

    public List<UserDataBean> getList() {
        return list;
    }

    private SwitchingAccountsPopUp build() {
        initData();
        initClick();
        initScrollListenner();
        return this;
    }

    private void initScrollListenner() {
        if (scrollListener != null) {
            mViewBinding.rvUser.removeOnScrollListener(scrollListener);
        }
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) is true while more rows lie below, so tvAddUser shows
                // only then and only outside login mode.
                if(recyclerView.canScrollVertically(1) && !loginActivityShow ){
                    mViewBinding.tvAddUser.setVisibility(View.VISIBLE);
                }else{
                    mViewBinding.tvAddUser.setVisibility(View.GONE);
                }
            }
        };
        mViewBinding.rvUser.addOnScrollListener(scrollListener);

    }


    /**
     *  首页显示
     */
    public void homePageShow(View v, View rootView, int h) {
        loginActivityShow = false;
        int w = SysUtils.getScreenWidth(context);
        popupWindow.setWidth(w);
        popupWindow.setHeight(h);
        int[] a = new int[2];
        v.getLocationOnScreen(a);
        // The window's top edge sits at the bottom of v: for v at y 200 with height 88 the popup
        // starts at y 288, full screen width, height h.
        popupWindow.showAtLocation(rootView,Gravity.TOP ,0, a[1]  + v.getHeight());
    }
    /**
     *   登录页显示
     */
    public void show(View v, View rootView, int h) {
        loginActivityShow = true;
        int w = SysUtils.getScreenWidth(context);
        popupWindow.setWidth(w);
        popupWindow.setHeight(h);
        // Overrides the screen width set above, so the popup ends up exactly as wide as v.
        popupWindow.setWidth(v.getWidth());
        // The bottom view, whose tap dismisses in initClick, is hidden on the login page.
        mViewBinding.viewBottom.setVisibility(View.GONE);
        popupWindow.showAsDropDown(v, 0,0, Gravity.BOTTOM);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public SwitchingAccountsPopUp  setSwitchingAccountsItemClick(SwitchingAccountsCallBack b) {
        this.switchingAccountsItemClick = b;
        return this;
    }

    private void initData() {
        // The adapter takes loginActivityShow as it stands when setList runs; the show methods set
        // the flag only afterwards.
        SwitchingAccountsAdapter adapter = new SwitchingAccountsAdapter(loginActivityShow);
        adapter.setList(toAccountItems(list));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mViewBinding.rvUser.setLayoutManager(linearLayoutManager);
        mViewBinding.rvUser.setAdapter(adapter);
        adapter.setItemClickListener(new BaseRcvAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes list directly, which holds because toAccountItems keeps one
                // item per bean, in order.
                if (list.get(position).showAddUserView) {
                    //添加用户
                    AccountManagerV2.addAccount();
                    dismiss();
                } else {
                    // nowType 为 1 表示正在登录的用户
                    if (list.get(position).nowType != 1) {
                        // 去切换
                        if (!loginActivityShow){
                            AccountManagerV2.changeAccount(list.get(position).accountViewModel.userId);
                            dismiss();
                        }
                    }
                    // Runs for every row other than the add row, including the signed-in account
                    // and any row tapped on the login page.
                    if (switchingAccountsItemClick != null) {
                        switchingAccountsItemClick.clickItem(list.get(position));
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // Set here rather than in the constructor, so it exists only after setList; the callback
        // is read when the window closes, so setting it later still works.
        popupWindow.setOnDismissListener(() -> {
            if (switchingAccountsItemClick != null) {
                switchingAccountsItemClick.dismiss();
            }
        });
    }

    private void initClick() {
        mViewBinding.setOnClick(new ViewClickListener() {
            @Override
            public void viewClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_add_user://添加用户
                        AccountManagerV2.addAccount();
                        dismiss();
                        break;
                    case R.id.view_bottom:
                        dismiss();
                        break;
                }
            }
        });
    }



    // The shared adapter binds the newer row type; each row is carried over with its account.
    private static List<AccountItem> toAccountItems(List<UserDataBean> beans) {
        List<AccountItem> items = new ArrayList<>();
        // beans must not be null; an empty list gives an empty item list.
        for (UserDataBean bean : beans) {
            // Beans built without an account model carry only their two flags.
            if (bean.accountViewModel == null) {
                items.add(new AccountItem(bean.showAddUserView, bean.nowType));
                continue;
            }
            // Only the user id, nick and head picture link are copied into the session.
            SessionModel session = new SessionModel();
            session.userId = bean.accountViewModel.userId;
            session.nick = bean.accountViewModel.userNick;
            session.headPicLink = bean.accountViewModel.userPicLink;
            items.add(new AccountItem(new account.AccountItem(session), bean.showAddUserView, bean.nowType));
        }
        return items;
    }
}
