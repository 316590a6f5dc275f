package com.taobao.drabelor.business;

/**
 * Same layout as AnimResources. drabelor_recorder_self_timer_countdown, set in the static block,
 * takes 2130837521, between its neighbours 2130837520 and 2130837522.
 */
public final class DrawableResources {
    public static final int design_appbar_state_list_animator = 2130837504;
    public static final int drabelor_btn_recorder_record = 2130837520;
    public static final int drabelor_recorder_self_timer_countdown;
    public static final int drabelor_social_btn_recorder = 2130837522;
    static {
    	drabelor_recorder_self_timer_countdown = 2130837521;
    }
}
