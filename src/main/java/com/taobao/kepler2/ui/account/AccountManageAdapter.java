/*
 * Binds each AccountItem to a row whose look depends on whether it belongs to the logged-in user
 * and on the activity's mode. Clicks on the row's edit button are passed to a separately set
 * listener. The activity sets the list, curUserId and mode, then calls notifyDataSetChanged.
 */
package com.taobao.kepler2.ui.account;

import android.content.Context;
import android.view.View;

import com.taobao.kepler.R;
import com.taobao.kepler.databinding.ViewAccountManageCellBinding;
import com.taobao.kepler2.common.base.adapter.BaseRcvAdapter;
import com.taobao.kepler2.common.base.adapter.BaseViewHolder;

import account.AccountItem;

import app.listener.ViewClickListener;

public class AccountManageAdapter extends BaseRcvAdapter<AccountItem> {
    /**
     * Compared with each item's userId in bindItem; while it is null, no row counts as current.
     */
    public String curUserId;
    public AccountManageActivity.AccountManageMode mode;
    /**
     * Kept apart from the base row-click listener so that edit-button clicks and row taps are
     * handled differently.
     */
    public ItemClickListener onItemModifyClickListener;

    /**
     * 设置当前账号
     */
    public void setCurAccount(String curAccount, AccountManageActivity.AccountManageMode mode) {
        this.curUserId = curAccount;
        this.mode = mode;
    }

    public void setMode(AccountManageActivity.AccountManageMode mode) {
        this.mode = mode;
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.view_account_manage_cell;
    }

    /**
     * Four cases. The current user in DEFAULT gets the check image. The current user in EDIT gets
     * the "注销" button. Another user in DEFAULT gets neither. Another user in EDIT gets "删除". Each
     * branch sets the title color and the visibility of all three other views, because recycled
     * holders keep whatever the previous bind set.
     */
    @Override
    public void bindItem(BaseViewHolder holder, AccountItem data, int position) {
        ViewAccountManageCellBinding accountManageCellBinding = (ViewAccountManageCellBinding) holder.mViewBinding;
        accountManageCellBinding.tvTitle.setText(data.userNick);
        if (data.userId.equals(curUserId)) {
            Context context = accountManageCellBinding.getRoot().getContext();
            accountManageCellBinding.tvTitle.setTextColor(context.getResources().getColor(R.color.login_selcet));
            accountManageCellBinding.tvCurAccount.setVisibility(View.VISIBLE);
            if (mode == AccountManageActivity.AccountManageMode.DEFAULT) {
                accountManageCellBinding.ivImg.setVisibility(View.VISIBLE);
                accountManageCellBinding.ivImg.setImageResource(R.drawable.ic_select_user);
                accountManageCellBinding.tvEdit.setVisibility(View.GONE);
            } else {
                accountManageCellBinding.ivImg.setVisibility(View.GONE);
                accountManageCellBinding.tvEdit.setVisibility(View.VISIBLE);
                accountManageCellBinding.tvEdit.setText("注销");
            }
        } else {
            accountManageCellBinding.tvCurAccount.setVisibility(View.GONE);
            Context context = accountManageCellBinding.getRoot().getContext();
            accountManageCellBinding.tvTitle.setTextColor(context.getResources().getColor(R.color.font_color_333));
            accountManageCellBinding.ivImg.setVisibility(View.GONE);
            if (mode == AccountManageActivity.AccountManageMode.DEFAULT) {
                accountManageCellBinding.tvEdit.setVisibility(View.GONE);
            } else {
                accountManageCellBinding.tvEdit.setVisibility(View.VISIBLE);
                accountManageCellBinding.tvEdit.setText("删除");
            }
        }
        // Rebuilt on each bind so that it captures this bind's position. The activity then looks
        // up that index in getData().
        accountManageCellBinding.tvEdit.setOnClickListener(new ViewClickListener() {
            @Override
            public void viewClick(View v) {
                if (onItemModifyClickListener != null) {
                    onItemModifyClickListener.onItemClick(v, position);
                }
            }
        });
    }

    public void setOnItemModifyClickListener(ItemClickListener onItemModifyClickListener) {
        this.onItemModifyClickListener = onItemModifyClickListener;
    }
}
