/*
 * Binds each product card. Selection picks the background; a status other than "0" shows the
 * status text instead of the cash-balance title, hides the balance and dims the card to half
 * opacity; the icon and subtitle are hidden when empty.
 */
package com.taobao.kepler2.ui.recharge;

import android.text.TextUtils;
import android.view.View;

import com.taobao.kepler.R;
import com.taobao.kepler.databinding.RechargeProductItemViewBinding;
import com.taobao.kepler2.common.base.adapter.BaseRcvAdapter;
import com.taobao.kepler2.common.base.adapter.BaseViewHolder;
import com.taobao.kepler2.ui.recharge.bean.ProductBean;

import app.image.request.ImageLoader2;

public class RechargeProductAdapter extends BaseRcvAdapter<ProductBean> {

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.recharge_product_item_view;
    }

    @Override
    public void bindItem(final BaseViewHolder holder, ProductBean data, int position) {
        RechargeProductItemViewBinding binding = (RechargeProductItemViewBinding) holder.mViewBinding;
        // The same "0" check that RechargeActivity uses to decide whether a product can be
        // selected.
        final boolean isStatusOk = data.status.equals("0");
        binding.llRoot.setBackgroundResource(data.selected ? R.drawable.view_item_select_radius_10 : R.drawable.view_item_unselect_radius_10);
        binding.tvName.setText(data.productName);
        binding.tvMoney.setText(data.balance);
        binding.tvTitle.setText(isStatusOk ? "现金余额" : data.statusDesc);
        binding.llRoot.setAlpha(isStatusOk ? 1.0f : 0.5f);
        binding.tvMoney.setVisibility(isStatusOk ? View.VISIBLE : View.GONE);
        if (TextUtils.isEmpty(data.icon)) {
            binding.ivLogo.setVisibility(View.GONE);
        } else {
            binding.ivLogo.setVisibility(View.VISIBLE);
            ImageLoader2.with(binding.ivLogo.getContext())
                    .url(data.icon)
                    .into(binding.ivLogo);
        }
        binding.tvTips.setVisibility((TextUtils.isEmpty(data.productSubName)) ? View.GONE : View.VISIBLE);
        binding.tvTips.setText(TextUtils.isEmpty(data.productSubName)?"":data.productSubName);
    }

    /**
     * Clears every flag so the caller can mark exactly one product; it does nothing before a list
     * is set.
     */
    public void setAllUnSelect() {
        if (getList() == null) {
            return;
        }
        for (int i = 0; i < getList().size(); i++) {
            getList().get(i).selected = false;
        }
    }

}
