/*
 * Binds one marketing case card: a title, up to three value/label stat slots, and a banner image.
 * Slots are hidden first, and each is shown only when the entry at its index has a non-empty name
 * and value. Stat values use a font from assets, created on the first bind and kept in a field for
 * every later row.
 */
package com.taobao.kepler2.ui.main.home.view.marketing.example;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;

import app.image.request.ImageLoader2;

import com.taobao.kepler.R;
import com.taobao.kepler.databinding.MarketingRvExampleItemBinding;
import com.taobao.kepler2.common.base.adapter.BaseRcvAdapter;
import com.taobao.kepler2.common.base.adapter.BaseViewHolder;

import java.util.List;

/**
 * 类名称：MarketingExampleAdapter
 * 功能介绍：营销案例
 */
public class MarketingExampleAdapter extends BaseRcvAdapter<MarketingExampleBean> {

    /**
     * Cached asset font shared by every row this adapter binds; built once, on the first call to
     * bindItem.
     */
    public Typeface typeface;

    @Override
    public int getLayoutId(int type) {
        return R.layout.marketing_rv_example_item;
    }

    @Override
    public void bindItem(BaseViewHolder holder, MarketingExampleBean data, int position) {
        MarketingRvExampleItemBinding binding = (MarketingRvExampleItemBinding) holder.mViewBinding;

        binding.tvTitle.setText(data.title);

        List<MarketingExampleBean.DataItem> dataList = data.data;
        // Rows are recycled, so all three slots are reset on each bind; INVISIBLE keeps their
        // space, so the row layout does not shift.
        binding.llOne.setVisibility(View.INVISIBLE);
        binding.llTwo.setVisibility(View.INVISIBLE);
        binding.llThree.setVisibility(View.INVISIBLE);

        // The font is loaded before the loop, so it is ready whenever a slot is shown.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(binding.getRoot().getContext().getAssets(), "fonts/money.otf");
        }
        // Only indexes 0 to 2 map to slots, and further entries are skipped; a null list shows no
        // slots. For example, entries [A, null, C] show slots one and three and leave slot two
        // invisible.
        for (int index = 0; dataList != null && index < dataList.size(); index++) {
            // An entry missing its name or its value is skipped entirely, so a slot never shows
            // half-filled.
            if (dataList.get(index) != null && !TextUtils.isEmpty(dataList.get(index).name) && !TextUtils.isEmpty(dataList.get(index).value)) {
                switch (index) {
                    case 0:
                        binding.tvOne.setText(dataList.get(index).value);
                        binding.tvOne.setTypeface(typeface);
                        binding.tvOneMessage.setText(dataList.get(index).name);
                        binding.llOne.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        binding.tvTwo.setText(dataList.get(index).value);
                        binding.tvTwo.setTypeface(typeface);
                        binding.tvTwoMessage.setText(dataList.get(index).name);
                        binding.llTwo.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        binding.tvThree.setText(dataList.get(index).value);
                        binding.tvThree.setTypeface(typeface);
                        binding.tvThreeMessage.setText(dataList.get(index).name);
                        binding.llThree.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }

        // The banner URL is loaded on every bind, whether or not any stat slot is visible.
        ImageLoader2.with(binding.ivImg.getContext()).url(data.banner).into(binding.ivImg);
    }

}
