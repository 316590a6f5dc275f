/*
 * Binds one marketing tool cell: its title text and an image loaded by Glide from the item's img
 * URL into the logo view. View holder creation is passed straight through to the base adapter.
 */
package com.taobao.kepler2.ui.main.home.view.marketing.extend;

import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.taobao.kepler.R;
import com.taobao.kepler.databinding.MarketingRvToolItemBinding;
import com.taobao.kepler2.common.base.adapter.BaseRcvAdapter;
import com.taobao.kepler2.common.base.adapter.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

/**
 * 类名称：MarketingToolAdapter
 * 功能介绍：营销工具
 */
public class MarketingToolAdapter extends BaseRcvAdapter<MarketingAppletsAndToolBean> {

    @Override
    public int getLayoutId(int type) {
        return R.layout.marketing_rv_tool_item;
    }

    @Override
    public void bindItem(BaseViewHolder holder, MarketingAppletsAndToolBean data, int position) {
        MarketingRvToolItemBinding binding = (MarketingRvToolItemBinding) holder.mViewBinding;
        binding.tvTitle.setText(data.title);
        // Uses the item's img field for the logo, unlike the mini-program adapter, which reads
        // icon for its logo.
        Glide.with(binding.ivLogo.getContext()).load(data.img).into(binding.ivLogo);
    }

    /**
     * Passes both arguments straight to the base adapter, so holders are built exactly as in
     * BaseRcvAdapter.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

}
