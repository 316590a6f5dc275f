/*
 * Binds each AccountItem to a user_item row. An entry flagged showAddUserView shows only the
 * add-user text, while any other entry shows the account nick, plus the select icon and highlight
 * color when it is the current account. The row divider is hidden on the final position.
 */
package com.taobao.kepler2.common.view.swiching.accounts;

import android.view.View;

import com.taobao.kepler.R;
import com.taobao.kepler.databinding.UserItemBinding;
import com.taobao.kepler2.common.base.adapter.BaseRcvAdapter;
import com.taobao.kepler2.common.base.adapter.BaseViewHolder;

import app.accountswitch.AccountItem;
import app.image.request.ImageLoader2;

public class SwitchingAccountsAdapter extends BaseRcvAdapter<AccountItem> {
    public boolean authRunning;

    public SwitchingAccountsAdapter(boolean authRunning) {
        this.authRunning = authRunning;
    }

    @Override
    public void bindItem(BaseViewHolder holder, AccountItem data, int position) {
        UserItemBinding viewBinding = (UserItemBinding) holder.mViewBinding;

        // Every visibility is set in both branches because ViewHolders are reused, so a row bound
        // earlier as add-user gets its title and icon back.
        if (data.showAddUserView) {
            viewBinding.tvTitle.setVisibility(View.GONE);
            viewBinding.ivImg.setVisibility(View.GONE);
            viewBinding.tvAddUser.setVisibility(View.VISIBLE);
            viewBinding.tvTitle.setTextSize(16);
        } else {
            viewBinding.tvTitle.setVisibility(View.VISIBLE);
            viewBinding.ivImg.setVisibility(View.VISIBLE);
            viewBinding.tvAddUser.setVisibility(View.GONE);
            viewBinding.tvTitle.setText(data.accountViewModel.userNick);
            viewBinding.tvTitle.setTextSize(14);

            // nowType 1 marks the account in use. Other accounts show the nick in the plain text
            // color and no icon.
            if (data.nowType == 1) { //当前账号
                viewBinding.tvTitle.setTextColor(viewBinding.tvTitle.getContext().getResources().getColor(R.color.login_add));
                ImageLoader2.with(viewBinding.ivImg.getContext()).res(R.drawable.ic_select_user).into(viewBinding.ivImg);
                viewBinding.tvTitle.setTextColor(viewBinding.tvTitle.getContext().getResources().getColor(R.color.login_selcet));
            } else {
                viewBinding.tvTitle.setTextColor(viewBinding.tvTitle.getContext().getResources().getColor(R.color.font_color_333));
                viewBinding.ivImg.setVisibility(View.GONE);
            }
        }

        // Only the last row loses its divider: with five items, position 4 hides it and positions
        // 0 to 3 show it.
        if (getList() != null && getList().size() - 1 == position) {
            viewBinding.viewLine.setVisibility(View.GONE);
        } else {
            viewBinding.viewLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.user_item;
    }
}
