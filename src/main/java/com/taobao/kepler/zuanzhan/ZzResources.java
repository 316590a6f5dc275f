/*
 * Copies selected fields of R into static final ints, grouped into nested classes by resource
 * type, so callers can read them through ZzResources instead of R. Nothing here computes, checks
 * or changes a value, and the class holds no state beyond these constants. Some R fields appear in
 * two groups: the two anim fields, and dimen_15. Some short names also stand for different
 * resource types: dnav_bar_title is both a view id and a layout, and please_wait_for_next_release
 * is both a drawable and a string. So the group a caller picks decides which kind of id it gets
 * back.
 */
package com.taobao.kepler.zuanzhan;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class ZzResources {

    /**
     * Holds the same two R.anim values as AnimResources. An int read from either class compares
     * equal, so the two can be used interchangeably. Adding an anim to only one of them leaves the
     * other without it.
     */
    public static final class AnimIds {
        public static final int push_left_in = R.anim.push_left_in;
        public static final int push_left_out = R.anim.push_left_out;
    }

    /**
     * Duplicate of AnimIds with identical values. Both copy the same R.anim fields, so a change to
     * those fields shows up in both classes.
     */
    public static final class AnimResources {
        public static final int push_left_in = R.anim.push_left_in;
        public static final int push_left_out = R.anim.push_left_out;
    }

    /**
     * These are color resource ids, not color values. A caller must resolve them through the
     * Android Resources before painting with them. Passing the id where an ARGB int is expected
     * gives an arbitrary color instead of an error.
     */
    public static final class ColorRes {
        public static final int color_46_77 = R.color.color_46_77;
        public static final int color_4a = R.color.color_4a;
        public static final int transparent = R.color.transparent;
        public static final int zz_blue = R.color.zz_blue;
    }

    /**
     * Only dimen_15, with the same value DimenRes.dimen_15 copies. Code that also needs dimen_30
     * or dimen_60 has to use DimenRes.
     */
    public static final class DimenIds {
        public static final int dimen_15 = R.dimen.dimen_15;
    }

    /**
     * Dimension resource ids, not sizes. Each must be resolved to pixels through Resources before
     * being used as a measurement. The raw int is not a length.
     */
    public static final class DimenRes {
        public static final int dimen_15 = R.dimen.dimen_15;
        public static final int dimen_30 = R.dimen.dimen_30;
        public static final int dimen_60 = R.dimen.dimen_60;
    }

    /**
     * Drawable ids, kept in name order, which places related images side by side: each tab_*_zz
     * icon sits next to its tab_*_hl_zz partner, indic_down_black next to indic_up_black, and
     * msg_tip_one next to msg_tip_two.
     */
    public static final class DrawableIds {
        public static final int edit_gray = R.drawable.edit_gray;
        public static final int go_to_landscape = R.drawable.go_to_landscape;
        public static final int indic_down_black = R.drawable.indic_down_black;
        public static final int indic_up_black = R.drawable.indic_up_black;
        public static final int mgr_menu_del = R.drawable.mgr_menu_del;
        public static final int mgr_menu_field_def = R.drawable.mgr_menu_field_def;
        public static final int mgr_menu_filter = R.drawable.mgr_menu_filter;
        public static final int msg_tip_one = R.drawable.msg_tip_one;
        public static final int msg_tip_two = R.drawable.msg_tip_two;
        public static final int offline_status = R.drawable.offline_status;
        public static final int online_status = R.drawable.online_status;
        public static final int pause_status = R.drawable.pause_status;
        public static final int pic_placeholder = R.drawable.pic_placeholder;
        /**
         * Shares its name with StringResources.please_wait_for_next_release, which copies an
         * R.string field. The two are separate ints of different resource types and cannot stand
         * in for each other.
         */
        public static final int please_wait_for_next_release = R.drawable.please_wait_for_next_release;
        public static final int tab_camp_hl_zz = R.drawable.tab_camp_hl_zz;
        public static final int tab_camp_zz = R.drawable.tab_camp_zz;
        public static final int tab_home_hl_zz = R.drawable.tab_home_hl_zz;
        public static final int tab_home_zz = R.drawable.tab_home_zz;
        public static final int tab_me_hl_zz = R.drawable.tab_me_hl_zz;
        public static final int tab_me_zz = R.drawable.tab_me_zz;
        /**
         * Sorted after the tab icons by name, but it forms a set with offline_status,
         * online_status and pause_status. Code that picks one drawable per status must list all
         * four.
         */
        public static final int waiting_status = R.drawable.waiting_status;
    }

    /**
     * View ids, as used for view lookups and in the binding classes' id tables. camp_name and
     * budget copy the same R.id fields that CampaignEditBinding maps to its campName and budget
     * views. report_tab is the one AdgroupHeaderBinding maps to reportTab.
     */
    public static final class IdResources {
        public static final int adg_name = R.id.adg_name;
        public static final int balance = R.id.balance;
        public static final int breadcrumbs_container = R.id.breadcrumbs_container;
        public static final int budget = R.id.budget;
        public static final int button_container = R.id.button_container;
        public static final int camp_name = R.id.camp_name;
        public static final int cell_home_item_charge_go = R.id.cell_home_item_charge_go;
        public static final int charge = R.id.charge;
        public static final int confirm = R.id.confirm;
        public static final int confirm_btn = R.id.confirm_btn;
        public static final int content = R.id.content;
        public static final int creative_img = R.id.creative_img;
        public static final int creative_img_frame = R.id.creative_img_frame;
        public static final int desc_and_select_all = R.id.desc_and_select_all;
        public static final int detail_top_price = R.id.detail_top_price;
        public static final int dnav_bar_indic = R.id.dnav_bar_indic;
        /**
         * Same name as LayoutIds.dnav_bar_title, but it copies R.id, not R.layout. The two hold
         * different ints, so a view lookup must use this one and an inflate the layout one.
         */
        public static final int dnav_bar_title = R.id.dnav_bar_title;
        public static final int drecyclerview = R.id.drecyclerview;
        public static final int duration = R.id.duration;
        public static final int edit_btn = R.id.edit_btn;
        public static final int guide_btn = R.id.guide_btn;
        public static final int home_cost_module = R.id.home_cost_module;
        public static final int home_sv = R.id.home_sv;
        public static final int item_adg = R.id.item_adg;
        public static final int item_adzone = R.id.item_adzone;
        public static final int item_camp = R.id.item_camp;
        public static final int item_creative = R.id.item_creative;
        public static final int item_crowd = R.id.item_crowd;
        public static final int item_tick = R.id.item_tick;
        public static final int item_title = R.id.item_title;
        public static final int knavBar = R.id.knavBar;
        public static final int kpContainer = R.id.kpContainer;
        public static final int left_action_holder = R.id.left_action_holder;
        public static final int limitLinearLayout = R.id.limitLinearLayout;
        public static final int main_container = R.id.main_container;
        public static final int mask_view = R.id.mask_view;
        public static final int me_list = R.id.me_list;
        public static final int mgr_bar_indic = R.id.mgr_bar_indic;
        public static final int mgr_bar_title = R.id.mgr_bar_title;
        public static final int mgr_frag_content = R.id.mgr_frag_content;
        /**
         * First of five numbered ids, mgr_list_tick1 to mgr_list_tick5. Nothing here makes their
         * values consecutive, so choosing one by position needs an explicit table of these fields,
         * not arithmetic on mgr_list_tick1.
         */
        public static final int mgr_list_tick1 = R.id.mgr_list_tick1;
        public static final int mgr_list_tick2 = R.id.mgr_list_tick2;
        public static final int mgr_list_tick3 = R.id.mgr_list_tick3;
        public static final int mgr_list_tick4 = R.id.mgr_list_tick4;
        public static final int mgr_list_tick5 = R.id.mgr_list_tick5;
        public static final int msg_count = R.id.msg_count;
        public static final int msg_detail_wv_container = R.id.msg_detail_wv_container;
        public static final int msg_detail_wv_progress = R.id.msg_detail_wv_progress;
        public static final int name = R.id.name;
        public static final int paytype_frame = R.id.paytype_frame;
        public static final int platform = R.id.platform;
        public static final int profit_date_area = R.id.profit_date_area;
        public static final int ptr = R.id.ptr;
        public static final int recharge_confirm = R.id.recharge_confirm;
        /**
         * First of six numbered ids, recharge_pre_1 to recharge_pre_6. As with the mgr_list_tick
         * fields, selecting one by index needs an explicit mapping rather than offsets from this
         * value.
         */
        public static final int recharge_pre_1 = R.id.recharge_pre_1;
        public static final int recharge_pre_2 = R.id.recharge_pre_2;
        public static final int recharge_pre_3 = R.id.recharge_pre_3;
        public static final int recharge_pre_4 = R.id.recharge_pre_4;
        public static final int recharge_pre_5 = R.id.recharge_pre_5;
        public static final int recharge_pre_6 = R.id.recharge_pre_6;
        public static final int recharge_remain = R.id.recharge_remain;
        public static final int recharge_tip = R.id.recharge_tip;
        public static final int recharge_want = R.id.recharge_want;
        public static final int recyclerLoadmore = R.id.recyclerLoadmore;
        public static final int report_tab = R.id.report_tab;
        public static final int report_tab_title = R.id.report_tab_title;
        public static final int report_viewpager = R.id.report_viewpager;
        public static final int reset_btn = R.id.reset_btn;
        public static final int settings_back_btn = R.id.settings_back_btn;
        public static final int settings_list = R.id.settings_list;
        public static final int speaker_bar = R.id.speaker_bar;
        public static final int speaker_text = R.id.speaker_text;
        public static final int status = R.id.status;
        public static final int status_frame = R.id.status_frame;
        /**
         * A separate id from status_frame. Each of the two names its own view, so code that
         * updates both must look up both.
         */
        public static final int status_frame_2 = R.id.status_frame_2;
        public static final int switch_product = R.id.switch_product;
        public static final int tab = R.id.tab;
        public static final int tabbar = R.id.tabbar;
        public static final int tipContainer = R.id.tipContainer;
        public static final int tip_action = R.id.tip_action;
        /**
         * Same R.id field that CampaignEditBinding maps to its KNavBar toolbar field. Reading it
         * through either place yields one value.
         */
        public static final int toolbar = R.id.toolbar;
        public static final int toolbar_cancle = R.id.toolbar_cancle;
        public static final int toolbar_cancle_frame = R.id.toolbar_cancle_frame;
        public static final int toolbar_cancle_tv = R.id.toolbar_cancle_tv;
        public static final int toolbar_del = R.id.toolbar_del;
        public static final int toolbar_go_back = R.id.toolbar_go_back;
        public static final int toolbar_left_action = R.id.toolbar_left_action;
        public static final int toolbar_more_msg = R.id.toolbar_more_msg;
        public static final int toolbar_msg_tip_count = R.id.toolbar_msg_tip_count;
        public static final int toolbar_msg_tip_more = R.id.toolbar_msg_tip_more;
        public static final int toolbar_right_action = R.id.toolbar_right_action;
        public static final int toolbar_title = R.id.toolbar_title;
        public static final int type_frame = R.id.type_frame;
    }

    /**
     * Layout ids, the kind of value handed to a LayoutInflater, as the binding classes do with
     * R.layout fields. Unlike most other groups, this one is not in name order, so search it by
     * name rather than by position.
     */
    public static final class LayoutIds {
        public static final int zz_activity_lucky_money = R.layout.zz_activity_lucky_money;
        public static final int activity_message_detail = R.layout.activity_message_detail;
        public static final int zz_activity_msg_center = R.layout.zz_activity_msg_center;
        public static final int zz_activity_msg_list = R.layout.zz_activity_msg_list;
        public static final int dnav_bar_title = R.layout.dnav_bar_title;
        public static final int zz_msg_title_pop = R.layout.zz_msg_title_pop;
        public static final int activity_zz_edit = R.layout.activity_zz_edit;
        public static final int zz_crowd_adzone_editor = R.layout.zz_crowd_adzone_editor;
        public static final int time_select_btn = R.layout.time_select_btn;
        public static final int zz_toolbar_breadcrumbs_layout = R.layout.zz_toolbar_breadcrumbs_layout;
        public static final int zz_toolbar_home_layout = R.layout.zz_toolbar_home_layout;
        public static final int activity_main_tab_base = R.layout.activity_main_tab_base;
        public static final int activity_zz_adgroup_edit = R.layout.activity_zz_adgroup_edit;
        /**
         * Same R.layout field that CampaignEditBinding inflates. Its bind() accepts only a root
         * tagged with this layout's marker.
         */
        public static final int activity_zz_campaign_edit = R.layout.activity_zz_campaign_edit;
        public static final int cell_zz_mgr_adgroup = R.layout.cell_zz_mgr_adgroup;
        public static final int cell_zz_mgr_adzone = R.layout.cell_zz_mgr_adzone;
        public static final int cell_zz_mgr_creative = R.layout.cell_zz_mgr_creative;
        public static final int cell_zz_mgr_cross = R.layout.cell_zz_mgr_cross;
        public static final int cell_zz_mgr_crowd = R.layout.cell_zz_mgr_crowd;
        public static final int zz_activity_campaign = R.layout.zz_activity_campaign;
        public static final int zz_activity_campaign_header = R.layout.zz_activity_campaign_header;
        public static final int zz_activity_charge = R.layout.zz_activity_charge;
        public static final int zz_activity_home = R.layout.zz_activity_home;
        public static final int zz_activity_manager = R.layout.zz_activity_manager;
        public static final int zz_activity_me = R.layout.zz_activity_me;
        public static final int zz_activity_profit = R.layout.zz_activity_profit;
        public static final int zz_activity_settings = R.layout.zz_activity_settings;
        public static final int zz_adgroup_effect = R.layout.zz_adgroup_effect;
        public static final int zz_adzone_hm_detail = R.layout.zz_adzone_hm_detail;
        public static final int zz_adzone_hm_detail_header = R.layout.zz_adzone_hm_detail_header;
        public static final int zz_adzone_hm_effect = R.layout.zz_adzone_hm_effect;
        public static final int zz_campaign_effect = R.layout.zz_campaign_effect;
        public static final int zz_creative_detail = R.layout.zz_creative_detail;
        public static final int zz_crowd_adzone_effect = R.layout.zz_crowd_adzone_effect;
        public static final int zz_filter_button = R.layout.zz_filter_button;
        public static final int zz_filter_layout = R.layout.zz_filter_layout;
        public static final int zz_filter_list = R.layout.zz_filter_list;
        public static final int zz_filter_paytype_block = R.layout.zz_filter_paytype_block;
        public static final int zz_filter_status_block = R.layout.zz_filter_status_block;
        public static final int zz_filter_type_block = R.layout.zz_filter_type_block;
        public static final int zz_home_cost_layout = R.layout.zz_home_cost_layout;
        public static final int zz_home_grid = R.layout.zz_home_grid;
        public static final int zz_home_menu_grid_item_layout = R.layout.zz_home_menu_grid_item_layout;
        public static final int zz_left_swipe_to_see_more_layout = R.layout.zz_left_swipe_to_see_more_layout;
        public static final int zz_main_mgr_sel_pop = R.layout.zz_main_mgr_sel_pop;
        public static final int zz_mgr_bar_title = R.layout.zz_mgr_bar_title;
        public static final int zz_mgr_filter_layout = R.layout.zz_mgr_filter_layout;
        public static final int zz_mgr_fix_tab_header = R.layout.zz_mgr_fix_tab_header;
        public static final int zz_mgr_footer_batch_del = R.layout.zz_mgr_footer_batch_del;
        public static final int zz_recharge_layout = R.layout.zz_recharge_layout;
        public static final int zz_report_filter_transfer_item = R.layout.zz_report_filter_transfer_item;
        public static final int zz_report_form_content = R.layout.zz_report_form_content;
        public static final int zz_settings_finance_records_layout = R.layout.zz_settings_finance_records_layout;
        public static final int zz_switch_list_type_layout = R.layout.zz_switch_list_type_layout;
        public static final int zz_switch_product_layout = R.layout.zz_switch_product_layout;
        public static final int zz_tab_header_cell = R.layout.zz_tab_header_cell;
    }

    /**
     * String ids. StringIds and StringResources share no names, so a lookup must go to whichever
     * class actually declares the name.
     */
    public static final class StringIds {
        public static final int confirm_logout = R.string.confirm_logout;
        public static final int title_legal = R.string.title_legal;
    }

    /**
     * String ids to be resolved through the Android Resources, for example with getString. Each
     * field holds an id, not the text itself.
     */
    public static final class StringResources {
        public static final int msg_net_fail = R.string.msg_net_fail;
        public static final int mtop_sys_err = R.string.mtop_sys_err;
        public static final int please_wait_for_next_release = R.string.please_wait_for_next_release;
        public static final int title_feedback = R.string.title_feedback;
        public static final int title_home = R.string.title_home;
        public static final int title_recharge_zz = R.string.title_recharge_zz;
    }
}
