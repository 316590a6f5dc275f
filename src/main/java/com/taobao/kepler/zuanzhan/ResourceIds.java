/*
 * Copies selected ids of the generated R class into nested holders, one per resource kind, each
 * field a static final copy of a single R value. Callers name a resource through these holders
 * instead of through R, and the int they get is just the id. A resource renamed or removed in XML
 * must be renamed or removed here too, or this file stops compiling. Two sets of holders stand
 * side by side: the ones ending in Res, and lower-case ones named like R's own inner classes.
 */
package com.taobao.kepler.zuanzhan;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class ResourceIds {

    /**
     * Colour ids, not ARGB values: resolve them with ContextCompat.getColor or Resources.getColor
     * before painting.
     */
    public static final class ColorRes {
        /**
         * Also in the lower-case color holder below; both fields take the same R.color value, so
         * either name gives one colour.
         */
        public static final int color_4a = R.color.color_4a;
        public static final int zz_blue = R.color.zz_blue;
    }

    /**
     * Drawable ids; pass them to ContextCompat.getDrawable or setImageResource, never paint with
     * the int itself.
     */
    public static final class DrawableRes {
        public static final int zz_bonus = R.drawable.zz_bonus;
        public static final int zz_bonus_records = R.drawable.zz_bonus_records;
        public static final int zz_charge = R.drawable.zz_charge;
        public static final int zz_feedback = R.drawable.zz_feedback;
        public static final int zz_finance = R.drawable.zz_finance;
        public static final int zz_settings = R.drawable.zz_settings;
    }

    /**
     * View ids in alphabetical order, thirteen of the twenty-six being cell_setting_ ids; keep the
     * order when adding one.
     */
    public static final class IdRes {
        public static final int cell_setting_avatar = R.id.cell_setting_avatar;
        public static final int cell_setting_common_action = R.id.cell_setting_common_action;
        public static final int cell_setting_common_content = R.id.cell_setting_common_content;
        public static final int cell_setting_common_divider = R.id.cell_setting_common_divider;
        public static final int cell_setting_common_img = R.id.cell_setting_common_img;
        public static final int cell_setting_common_title = R.id.cell_setting_common_title;
        public static final int cell_setting_nick = R.id.cell_setting_nick;
        public static final int cell_setting_nick_container = R.id.cell_setting_nick_container;
        public static final int cell_setting_qr = R.id.cell_setting_qr;
        public static final int cell_setting_ver_content = R.id.cell_setting_ver_content;
        public static final int cell_setting_ver_divider = R.id.cell_setting_ver_divider;
        public static final int cell_setting_ver_new = R.id.cell_setting_ver_new;
        public static final int cell_setting_ver_title = R.id.cell_setting_ver_title;
        public static final int confirm = R.id.confirm;
        public static final int effect = R.id.effect;
        public static final int image = R.id.image;
        public static final int new_tip = R.id.new_tip;
        public static final int pay_type_frame = R.id.pay_type_frame;
        public static final int reset = R.id.reset;
        public static final int setting_qr_build_info = R.id.setting_qr_build_info;
        public static final int status_frame = R.id.status_frame;
        public static final int status_frame2 = R.id.status_frame2;
        public static final int tab = R.id.tab;
        public static final int text = R.id.text;
        public static final int timeType = R.id.timeType;
        public static final int type_frame = R.id.type_frame;
    }

    /**
     * Layout ids for inflation. Unlike the view ids above these are not in alphabetical order, so
     * look through the whole list and the lower-case layout holder before adding one.
     */
    public static final class LayoutRes {
        public static final int zz_lucky_money_cell = R.layout.zz_lucky_money_cell;
        public static final int zz_activity_adgroup = R.layout.zz_activity_adgroup;
        public static final int zz_activity_adgroup_header = R.layout.zz_activity_adgroup_header;
        public static final int zz_mgr_fix_tab_header = R.layout.zz_mgr_fix_tab_header;
        public static final int zz_profit_cell = R.layout.zz_profit_cell;
        public static final int zz_single_day_versus_header_layout = R.layout.zz_single_day_versus_header_layout;
        public static final int zz_history_effect_header_layout = R.layout.zz_history_effect_header_layout;
    }

    /**
     * String ids; resolve them with getString, since the int is not the text.
     */
    public static final class StringRes {
        public static final int title_legal = R.string.title_legal;
        public static final int title_profit = R.string.title_profit;
    }

    /**
     * Lower-case colour holder; color_4a here duplicates ColorRes.color_4a, and a change to that
     * colour resource reaches both names.
     */
    public static final class color {
        public static final int color_46_77 = R.color.color_46_77;
        public static final int color_4a = R.color.color_4a;
    }

    /**
     * A dimension id; getDimensionPixelSize or getDimension turns it into pixels for the current
     * density.
     */
    public static final class dimen {
        public static final int dimen_15 = R.dimen.dimen_15;
    }

    /**
     * Drawable ids of the lower-case set; the ids here are not in DrawableRes.
     */
    public static final class drawable {
        public static final int edit_gray = R.drawable.edit_gray;
        public static final int indi_down = R.drawable.indi_down;
    }

    /**
     * View ids of the lower-case set; none of them repeats an IdRes entry.
     */
    public static final class id {
        public static final int drecyclerview = R.id.drecyclerview;
        public static final int knavBar = R.id.knavBar;
        public static final int kpContainer = R.id.kpContainer;
        public static final int profit_date_area = R.id.profit_date_area;
        public static final int recyclerLoadmore = R.id.recyclerLoadmore;
    }

    /**
     * Layout ids of the lower-case set; none repeats a LayoutRes entry, so a layout is found in
     * only one of the two holders.
     */
    public static final class layout {
        public static final int zz_cell_msg_item = R.layout.zz_cell_msg_item;
        public static final int zz_crowd_editor = R.layout.zz_crowd_editor;
        public static final int zz_time_sel_item = R.layout.zz_time_sel_item;
        public static final int zz_time_select_layout = R.layout.zz_time_select_layout;
        public static final int zz_activity_lucky_profit = R.layout.zz_activity_lucky_profit;
        public static final int zz_cell_seperator = R.layout.zz_cell_seperator;
        public static final int zz_cell_setting_account = R.layout.zz_cell_setting_account;
        public static final int zz_cell_setting_normal = R.layout.zz_cell_setting_normal;
        public static final int zz_cell_setting_qr = R.layout.zz_cell_setting_qr;
        public static final int zz_cell_setting_version = R.layout.zz_cell_setting_version;
        public static final int zz_crowd_hm_detail = R.layout.zz_crowd_hm_detail;
        public static final int zz_crowd_hm_detail_header = R.layout.zz_crowd_hm_detail_header;
        public static final int zz_crowd_hm_effect = R.layout.zz_crowd_hm_effect;
        public static final int zz_report_form_page = R.layout.zz_report_form_page;
        public static final int zz_report_tab_cell = R.layout.zz_report_tab_cell;
    }

    /**
     * A string id of the lower-case set; resolve it with getString.
     */
    public static final class string {
        public static final int build_num = R.string.build_num;
    }
}
