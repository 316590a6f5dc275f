/*
 * Binds each balance bean to a grid cell. Every view type uses one layout, and bindItem copies the
 * product name, balance and status text into the cell's view binding.
 */
package com.taobao.kepler2.ui.main.mine;

import com.taobao.kepler.R;
import com.taobao.kepler.databinding.MeBalanceCardProductItemBinding;
import com.taobao.kepler2.common.base.adapter.BaseRcvAdapter;
import com.taobao.kepler2.common.base.adapter.BaseViewHolder;
import com.taobao.kepler2.ui.main.mine.bean.BalanceItemBean;

/**
 * The balance card's grid: a product line's name, balance and status a cell.
 */
public class BalanceAdapter extends BaseRcvAdapter<BalanceItemBean> {

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.me_balance_card_product_item;
    }

    @Override
    public void bindItem(BaseViewHolder holder, BalanceItemBean item, int position) {
        // The cast depends on the holder carrying the binding of the layout returned by
        // getLayoutId.
        MeBalanceCardProductItemBinding binding = (MeBalanceCardProductItemBinding) holder.mViewBinding;
        binding.tvTitle.setText(item.productName);
        binding.tvMoney.setText(item.balance);
        binding.tvStatus.setText(item.statusDesc);
    }
}
