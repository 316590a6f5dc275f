package com.alibaba.triver.basic.api;

import com.taobao.kepler.R;

/** Layout ids its callers read, taken from the generated R so they stay constant expressions. */
public final class GarberoLayouts {
    public static final int scroll_picker_default_item_layout = R.layout.scroll_picker_default_item_layout;
    public static final int view_tb_date_picker_dialog = R.layout.view_tb_date_picker_dialog;
    public static final int view_tb_option_select_item = R.layout.view_tb_option_select_item;
}
