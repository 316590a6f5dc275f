/*
 * Re-exports view ids from the app package's generated R class as static fields, one field per id
 * under the same name, for code in this package to read.
 */
package com.alibaba.triver.basic.api;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class GarberoIds {
    public static final int garbero_tb_date_picker_button = R.id.garbero_tb_date_picker_button;
    public static final int garbero_tb_date_picker_close_button = R.id.garbero_tb_date_picker_close_button;
    public static final int garbero_tb_date_picker_list_container = R.id.garbero_tb_date_picker_list_container;
    /**
     * The numbered list containers are five distinct ids, each taken from the R entry with the
     * matching suffix.
     */
    public static final int garbero_tb_date_picker_list_container_1 = R.id.garbero_tb_date_picker_list_container_1;
    public static final int garbero_tb_date_picker_list_container_2 = R.id.garbero_tb_date_picker_list_container_2;
    public static final int garbero_tb_date_picker_list_container_3 = R.id.garbero_tb_date_picker_list_container_3;
    public static final int garbero_tb_date_picker_list_container_4 = R.id.garbero_tb_date_picker_list_container_4;
    public static final int garbero_tb_date_picker_list_container_5 = R.id.garbero_tb_date_picker_list_container_5;
    public static final int garbero_tb_date_picker_title = R.id.garbero_tb_date_picker_title;
    public static final int tv_content = R.id.tv_content;
}
