package com.taobao.kepler.common;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class AppResources {

    public static final class AnimRes {
        public static final int push_left_in = R.anim.push_left_in;
        public static final int push_left_out = R.anim.push_left_out;
        public static final int uikit_filter_fadein = R.anim.uikit_filter_fadein;
        public static final int uikit_filter_fadeout = R.anim.uikit_filter_fadeout;
        public static final int uikit_filter_fold = R.anim.uikit_filter_fold;
        public static final int uikit_filter_unfold = R.anim.uikit_filter_unfold;
    }

    public static final class ColorRes {
        public static final int colorBlack = R.color.colorBlack;
        public static final int colorWhite = R.color.colorWhite;
        public static final int color_46_77 = R.color.color_46_77;
        public static final int color_4a = R.color.color_4a;
        public static final int color_f4_61 = R.color.color_f4_61;
        public static final int color_f6_6b = R.color.color_f6_6b;
        public static final int divider = R.color.divider;
        public static final int transparent = R.color.transparent;
    }

    public static final class DimenRes {
        public static final int dimen_90 = R.dimen.dimen_90;
        public static final int ts_12 = R.dimen.ts_12;
        public static final int ts_14 = R.dimen.ts_14;
        public static final int ts_15 = R.dimen.ts_15;
        public static final int ts_16 = R.dimen.ts_16;
        public static final int ts_18 = R.dimen.ts_18;
    }

    public static final class DrawableRes {
        public static final int indi_down = R.drawable.indi_down;
        public static final int indi_up = R.drawable.indi_up;
        public static final int pic_placeholder = R.drawable.pic_placeholder;
        public static final int report_form_down_label = R.drawable.report_form_down_label;
        public static final int report_form_equal_label = R.drawable.report_form_equal_label;
        public static final int report_form_up_label = R.drawable.report_form_up_label;
    }

    public static final class IdRes {
        public static final int cal_confirm = R.id.cal_confirm;
        public static final int cal_date_select = R.id.cal_date_select;
        public static final int cal_item_date = R.id.cal_item_date;
        public static final int cal_linear = R.id.cal_linear;
        public static final int cal_tips_msg = R.id.cal_tips_msg;
        public static final int cell_switch_account_add = R.id.cell_switch_account_add;
        public static final int cell_switch_account_delete = R.id.cell_switch_account_delete;
        public static final int cell_switch_account_delete_confirm = R.id.cell_switch_account_delete_confirm;
        public static final int cell_switch_account_sel = R.id.cell_switch_account_sel;
        public static final int cell_switch_account_title = R.id.cell_switch_account_title;
        public static final int check = R.id.check;
        public static final int dlinearList = R.id.dlinearList;
        public static final int drag_area = R.id.drag_area;
        public static final int field_list = R.id.field_list;
        public static final int form_mobile_in = R.id.form_mobile_in;
        public static final int form_mobile_out = R.id.form_mobile_out;
        public static final int form_name = R.id.form_name;
        public static final int form_pc_in = R.id.form_pc_in;
        public static final int form_pc_out = R.id.form_pc_out;
        public static final int form_rise_lable = R.id.form_rise_lable;
        public static final int form_value = R.id.form_value;
        public static final int form_value2 = R.id.form_value2;
        public static final int kcal_day = R.id.kcal_day;
        public static final int kcal_info = R.id.kcal_info;
        public static final int kcal_info_extra = R.id.kcal_info_extra;
        public static final int kcal_view = R.id.kcal_view;
        public static final int knavBar = R.id.knavBar;
        public static final int loaded_more_footer = R.id.loaded_more_footer;
        public static final int loading = R.id.loading;
        public static final int loading_more_footer = R.id.loading_more_footer;
        public static final int loading_more_tv = R.id.loading_more_tv;
        public static final int name = R.id.name;
        public static final int no_drag_area = R.id.no_drag_area;
        public static final int photo = R.id.photo;
        public static final int placeholder = R.id.placeholder;
        public static final int progress_dialog_view = R.id.progress_dialog_view;
        public static final int root_layout = R.id.root_layout;
        public static final int switch_account_bg = R.id.switch_account_bg;
        public static final int switch_account_container = R.id.switch_account_container;
        public static final int switch_account_list = R.id.switch_account_list;
        public static final int toolbar = R.id.toolbar;
        public static final int toolbar_back = R.id.toolbar_back;
        public static final int toolbar_back2 = R.id.toolbar_back2;
        public static final int toolbar_back_tv = R.id.toolbar_back_tv;
        public static final int toolbar_confirm = R.id.toolbar_confirm;
        public static final int toolbar_confirm_tv = R.id.toolbar_confirm_tv;
        public static final int toolbar_title = R.id.toolbar_title;
    }

    public static final class LayoutRes {
        public static final int activity_debug_layout = R.layout.activity_debug_layout;
    }

    public static final class LayoutRes2 {
        public static final int cal_select_tips = R.layout.cal_select_tips;
        public static final int cal_view_item = R.layout.cal_view_item;
        public static final int cal_view_linear = R.layout.cal_view_linear;
        public static final int calendar_widget = R.layout.calendar_widget;
        public static final int zz_calendar_widget = R.layout.zz_calendar_widget;
        public static final int cell_seperator = R.layout.cell_seperator;
        public static final int cell_switch_account = R.layout.cell_switch_account;
        public static final int cell_switch_account_add = R.layout.cell_switch_account_add;
        public static final int cell_user_field = R.layout.cell_user_field;
        public static final int divider_line = R.layout.divider_line;
        public static final int dtoolbar_nav = R.layout.dtoolbar_nav;
        public static final int kbase_nav_bar = R.layout.kbase_nav_bar;
        public static final int kgrid_layout_linear_stub = R.layout.kgrid_layout_linear_stub;
        public static final int popup_qr_image_layout = R.layout.popup_qr_image_layout;
        public static final int popup_webview_image_layout = R.layout.popup_webview_image_layout;
        public static final int progress_dialog_layout = R.layout.progress_dialog_layout;
        public static final int report_form_add = R.layout.report_form_add;
        public static final int report_form_add_small = R.layout.report_form_add_small;
        public static final int report_grid_item = R.layout.report_grid_item;
        public static final int report_grid_item_zz_his = R.layout.report_grid_item_zz_his;
        public static final int report_grid_item_zz_single = R.layout.report_grid_item_zz_single;
        public static final int report_linear_item = R.layout.report_linear_item;
        public static final int switch_account_layout = R.layout.switch_account_layout;
        public static final int toolbar_nav = R.layout.toolbar_nav;
        public static final int user_field_selector = R.layout.user_field_selector;
    }

    public static final class Strings {
        public static final int audio_tip_when_network_change = R.string.audio_tip_when_network_change;
    }

    public static final class Style {
        public static final int TBDialog = R.style.TBDialog;
        public static final int imageFullScreenPopupStyle = R.style.imageFullScreenPopupStyle;
    }

    public static final class Styleable {
        public static final int[] LinearListLayout = R.styleable.LinearListLayout;
        public static final int LinearListLayout_divider_color = R.styleable.LinearListLayout_divider_color;
        public static final int LinearListLayout_divider_header_padding_left = R.styleable.LinearListLayout_divider_header_padding_left;
        public static final int LinearListLayout_divider_header_padding_right = R.styleable.LinearListLayout_divider_header_padding_right;
        public static final int LinearListLayout_divider_hide_last = R.styleable.LinearListLayout_divider_hide_last;
        public static final int LinearListLayout_divider_paddding_left = R.styleable.LinearListLayout_divider_paddding_left;
        public static final int LinearListLayout_divider_padding_right = R.styleable.LinearListLayout_divider_padding_right;
        public static final int LinearListLayout_divider_width = R.styleable.LinearListLayout_divider_width;
    }

    public static final class StyleableRes {
        public static final int[] KNavBar = R.styleable.KNavBar;
        public static final int KNavBar_knav_right_tv = R.styleable.KNavBar_knav_right_tv;
        public static final int KNavBar_knav_right_tv_color = R.styleable.KNavBar_knav_right_tv_color;
        public static final int KNavBar_knav_right_tv_size = R.styleable.KNavBar_knav_right_tv_size;
        public static final int KNavBar_knav_status_bar_padding = R.styleable.KNavBar_knav_status_bar_padding;
        public static final int KNavBar_knav_style = R.styleable.KNavBar_knav_style;
        public static final int KNavBar_knav_title = R.styleable.KNavBar_knav_title;
        public static final int KNavBar_knav_title_size = R.styleable.KNavBar_knav_title_size;
    }

    public static final class Styleables {
        public static final int[] KCalLinear = R.styleable.KCalLinear;
        public static final int KCalLinear_kcal_day = R.styleable.KCalLinear_kcal_day;
        public static final int KCalLinear_kcal_month = R.styleable.KCalLinear_kcal_month;
        public static final int KCalLinear_kcal_year = R.styleable.KCalLinear_kcal_year;
    }
}
