/*
 * Binds more-menu entries into rows, setting each row's name text and loading its icon resource
 * through ImageLoader2. Every row type uses the same item layout.
 */
package com.taobao.kepler2.common.talrenor.more.menu;

import com.taobao.kepler.R;
import com.taobao.kepler.databinding.DialogTopAppetsMoreMenuItemBinding;
import com.taobao.kepler2.common.talrenor.bean.MoreMenuItemBean;
import com.taobao.kepler2.common.base.adapter.BaseRcvAdapter;
import com.taobao.kepler2.common.base.adapter.BaseViewHolder;

import app.image.request.ImageLoader2;

public class MoreMenuAdapter extends BaseRcvAdapter<MoreMenuItemBean> {
    @Override
    public void bindItem(BaseViewHolder holder, MoreMenuItemBean item, int position) {
        // The cast holds only because getLayoutId returns this binding's layout for all rows.
        DialogTopAppetsMoreMenuItemBinding mb = (DialogTopAppetsMoreMenuItemBinding) holder.mViewBinding;
        mb.tvName.setText(item.name);
        ImageLoader2.with(mb.ivLogo.getContext()).res(item.icon).into(mb.ivLogo);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.dialog_top_appets_more_menu_item;
    }
}
