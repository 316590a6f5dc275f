/*
 * Shows a list of AccountItem rows in a PopupWindow, either under a home-page anchor or as a
 * drop-down, and acts on taps. setList stores the list and calls init, which builds the
 * RecyclerView adapter and attaches the row, button and scroll listeners. homePageShow or show
 * then sets dropDownMode and opens the window. Tapping the add row or add button starts adding an
 * account, tapping another account in home mode switches to it, and once setList has run every
 * close is reported to the AccountSwitchListener.
 */
package app.accountswitch;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import account.AccountManager;

import app.listener.ViewClickListener;

import com.taobao.kepler.R;
import com.taobao.kepler.databinding.SwichingAccountsPopupBinding;
import com.taobao.kepler.utils.SysUtils;
import com.taobao.kepler2.common.base.adapter.BaseRcvAdapter;
import com.taobao.kepler2.common.view.swiching.accounts.SwitchingAccountsAdapter;

import java.util.List;

public class AccountSwitchPopup {
    public Context context;
    public PopupWindow popupWindow;

    public SwichingAccountsPopupBinding binding;
    public List<AccountItem> accounts;
    public AccountSwitchListener itemClickListener;
    /**
     * Set by show and homePageShow; the tap and scroll handlers read it on every event.
     */
    public boolean dropDownMode;//代表是下拉菜单状态，其他的都是首页状态

    /**
     * The layout is inflated with no parent and bound through data binding; a focusable window
     * with INPUT_METHOD_NEEDED and ADJUST_RESIZE can take focus and work alongside the soft
     * keyboard.
     */
    public AccountSwitchPopup(Context context) {
        this.context = context;
        View popupview = LayoutInflater.from(context).inflate(R.layout.swiching_accounts_popup, null);
        binding = DataBindingUtil.bind(popupview);

        popupWindow = new PopupWindow(context, null, R.style.Transparent_Dialog);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setContentView(binding.getRoot());
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Run by setList each time a list is supplied; returns this so calls can be chained.
     */
    public final AccountSwitchPopup init() {
        setupAdapter();
        setupClickListeners();
        setupScrollListener();

        return this;
    }

    public final void setupAdapter() {
        // The adapter receives dropDownMode's current value, so calling show or homePageShow after
        // setList changes the field but not the value already passed here.
        BaseRcvAdapter<AccountItem> adapter = new SwitchingAccountsAdapter(dropDownMode);
        adapter.setList(accounts);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        binding.rvUser.setLayoutManager(manager);
        binding.rvUser.setAdapter(adapter);
        adapter.setItemClickListener(new BaseRcvAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // pos indexes accounts directly, so the adapter's rows must match accounts in
                // order; the add row starts adding an account and closes without telling
                // itemClickListener.
                if (accounts.get(pos).showAddUserView) {//加账号的view
                    AccountManager.addAccount();
                    dismiss();
                    return;
                }

                // Only in home mode does a tap on a row whose nowType is not 1 switch to that
                // row's userId and close; for example nowType 0 in home mode switches, while
                // drop-down mode or nowType 1 switches nothing.
                if (!accounts.get(pos).showAddUserView && accounts.get(pos).nowType != 1 && !dropDownMode) {
                    AccountManager.changeAccount(accounts.get(pos).accountViewModel.userId);
                    dismiss();
                }

                // Every tap that is not on the add row reaches the listener, including taps that
                // just switched accounts.
                if (itemClickListener != null) {
                    itemClickListener.clickItem(accounts.get(pos));
                }
            }

            @Override
            public void onItemLongClick(View view, int pos) {

            }
        });
        // Any close of the window, whether from a tap, the bottom view or otherwise, calls
        // notifyDismissed.
        popupWindow.setOnDismissListener(() -> notifyDismissed());
    }

    public final void setupClickListeners() {
        // The binding dispatches layout clicks here: the bottom view only closes, the add button
        // adds an account and then closes.
        binding.setOnClick(new ViewClickListener() {
            @Override
            public void viewClick(View v) {
                int id = v.getId();
                if (id == R.id.view_bottom) {
                    dismiss();
                } else if (id == R.id.tv_add_user) {
                    AccountManager.addAccount();
                    dismiss();
                }
            }
        });
    }

    /**
     * 监听页面显示加号按钮
     */
    public final void setupScrollListener() {
        binding.rvUser.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) is true while more rows lie below, so the add button
                // shows only then and only in home mode; at the end of the list it is hidden.
                if (recyclerView.canScrollVertically(1) && !dropDownMode) {
                    binding.tvAddUser.setVisibility(View.VISIBLE);
                } else {
                    binding.tvAddUser.setVisibility(View.GONE);
                }
            }
        });
    }

    private void notifyDismissed() {
        // No listener means closes go unreported.
        if (itemClickListener != null)
            itemClickListener.dismiss();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public AccountSwitchPopup setSwitchingAccountsItemClick(AccountSwitchListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    /**
     * Uses full screen width and the given height, anchored at the top with a y offset equal to
     * the anchor's bottom edge on screen; for example an anchor whose top is at 200 px and which
     * is 120 px tall gives y 320.
     */
    public void homePageShow(View anchor, View parent, int height) {
        dropDownMode = false;
        int width = SysUtils.getScreenWidth(context);
        this.popupWindow.setWidth(width);
        this.popupWindow.setHeight(height);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        this.popupWindow.showAtLocation(parent, Gravity.TOP, 0, location[1] + anchor.getHeight());
    }

    /**
     * The anchor's width replaces the screen width set just before, so the drop-down matches the
     * anchor; the bottom close area is hidden and the window opens as a drop-down from the anchor
     * with zero offsets.
     */
    public void show(View anchor, View parent, int height) {
        dropDownMode = true;
        int width = SysUtils.getScreenWidth(context);
        this.popupWindow.setWidth(width);
        this.popupWindow.setHeight(height);
        this.popupWindow.setWidth(anchor.getWidth());
        binding.viewBottom.setVisibility(View.GONE);
        this.popupWindow.showAsDropDown(anchor, 0, 0, Gravity.BOTTOM);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /**
     * Needed before any rows appear: stores the list and rebuilds the adapter and listeners
     * through init.
     */
    public AccountSwitchPopup setList(List<AccountItem> list) {
        accounts = list;
        init();
        return this;
    }

    /**
     * Returns the list given to setList, or null before setList is called.
     */
    public List<AccountItem> getList() {
        return accounts;
    }
}
