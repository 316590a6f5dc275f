/*
 * Collects the drawable, view id and layout ids of the account_sel and account_switch views into
 * three nested holders. Each field copies the matching id from R, so callers can write
 * LoginResources.Id.account_sel_title instead of reaching into R. It holds no state and has no
 * methods.
 */
package com.taobao.kepler.login;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class LoginResources {

    /**
     * Background and logo drawables, paired by the ztc and zz suffixes.
     */
    public static final class Drawable {
        public static final int account_sel_ztc_bg = R.drawable.account_sel_ztc_bg;
        public static final int account_sel_ztc_logo = R.drawable.account_sel_ztc_logo;
        public static final int account_sel_zz_bg = R.drawable.account_sel_zz_bg;
        public static final int account_sel_zz_logo = R.drawable.account_sel_zz_logo;
    }

    /**
     * View ids inside the account_sel and account_switch layouts; looking up one of these ids in a
     * view tree that lacks it returns null.
     */
    public static final class Id {
        public static final int account_sel_bg = R.id.account_sel_bg;
        public static final int account_sel_cost = R.id.account_sel_cost;
        public static final int account_sel_list_container = R.id.account_sel_list_container;
        public static final int account_sel_logo = R.id.account_sel_logo;
        public static final int account_sel_subtitle = R.id.account_sel_subtitle;
        public static final int account_sel_title = R.id.account_sel_title;
        public static final int account_sel_toolbar = R.id.account_sel_toolbar;
        public static final int account_switch_list_container = R.id.account_switch_list_container;
        public static final int account_switch_progress = R.id.account_switch_progress;
        public static final int account_switch_result_action_forward = R.id.account_switch_result_action_forward;
        public static final int account_switch_result_action_retry = R.id.account_switch_result_action_retry;
        public static final int account_switch_result_content = R.id.account_switch_result_content;
        public static final int account_switch_result_ll = R.id.account_switch_result_ll;
        public static final int account_switch_result_title = R.id.account_switch_result_title;
    }

    /**
     * Only the card layout is here; the account choose layout id sits in LoginIds.
     */
    public static final class Layout {
        public static final int product_account_sel_card = R.layout.product_account_sel_card;
    }
}
