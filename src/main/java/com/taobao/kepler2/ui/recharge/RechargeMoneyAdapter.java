/*
 * Binds the recharge amount tiles: each tile's text, text selection and background all follow its
 * bean's money and selected fields. setAllUnSelect only clears the flags, so tiles show the change
 * after the next rebind.
 */
package com.taobao.kepler2.ui.recharge;

import com.taobao.kepler.R;
import com.taobao.kepler.databinding.RechargeMoneyItemViewBinding;
import com.taobao.kepler2.common.base.adapter.BaseRcvAdapter;
import com.taobao.kepler2.common.base.adapter.BaseViewHolder;
import com.taobao.kepler2.ui.recharge.bean.RechargeMoneyItemBean;

/**
 * Amount tiles of the recharge page. Selection state lives in RechargeMoneyItemBean.selected; the
 * custom tile shows its label until an amount is entered.
 */
public class RechargeMoneyAdapter extends BaseRcvAdapter<RechargeMoneyItemBean> {

    @Override
    public int getLayoutId(int viewType) {
        // Every view type gets this one layout, so the binding cast in bindItem matches every
        // holder.
        return R.layout.recharge_money_item_view;
    }

    @Override
    public void bindItem(BaseViewHolder holder, RechargeMoneyItemBean data, int position) {
        RechargeMoneyItemViewBinding binding = (RechargeMoneyItemViewBinding) holder.mViewBinding;
        binding.tvMoney.setText(data.money);
        binding.tvMoney.setSelected(data.selected);
        // The selected background changes with the text's selected state.
        holder.itemView.setBackgroundResource(data.selected ? R.drawable.view_item_select_radius_10 : R.drawable.view_item_unselect_radius_10);
    }

    public void setAllUnSelect() {
        // With no list yet, there is nothing to clear.
        if (getList() == null) {
            return;
        }
        for (int i = 0; i < getList().size(); i++) {
            getList().get(i).selected = false;
        }
    }
}
