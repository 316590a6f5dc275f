/*
 * Binds product entries to rows of the product-switch dialog list. Each row shows the product's
 * name and logo, and unavailable products are dimmed with their status text shown.
 */
package com.taobao.kepler2.common.talrenor;

import android.view.View;

import com.taobao.kepler.R;
import com.taobao.kepler.databinding.DialogBottomSwitchProductItemBinding;
import com.taobao.kepler2.common.talrenor.bean.SwitchProductItem;
import com.taobao.kepler2.common.base.adapter.BaseRcvAdapter;
import com.taobao.kepler2.common.base.adapter.BaseViewHolder;

import app.image.request.ImageLoader2;

public class SwitchProductAdapter extends BaseRcvAdapter<SwitchProductItem> {

    @Override
    public void bindItem(BaseViewHolder holder, SwitchProductItem item, int pos){
        DialogBottomSwitchProductItemBinding mViewBinding = (DialogBottomSwitchProductItemBinding)holder.mViewBinding;
        final SwitchProductItem data = item;
        mViewBinding.tvName.setText(data.bizName);
        ImageLoader2.with(mViewBinding.ivLogo.getContext())
                .url(data.icon)
                .into(mViewBinding.ivLogo);
        // Only status "1" counts as available: full opacity and no status label. Any other value,
        // such as "0", gives alpha 0.5 and shows statusDesc.
        boolean isAvailableProduct = data.status.equals("1");
        mViewBinding.llRoot.setAlpha(isAvailableProduct?1:0.5f);
        mViewBinding.tvType.setText(data.statusDesc);
        mViewBinding.tvType.setVisibility(isAvailableProduct?View.GONE:View.VISIBLE);
    }

    @Override
    public int getLayoutId(int viewType){
        return R.layout.dialog_bottom_switch_product_item;
    }
}
