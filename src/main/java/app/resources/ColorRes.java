/*
 * Maps color names to int values that other code reads as static constants, such as
 * ColorRes.divider. Two of the values are copied from the R.color class of another package. Most
 * of the rest are numeric literals fixed in their declarations. Five are declared without a value
 * and assigned in the static block at the end of the class. No methods, instance state or call
 * order are involved: every member is a public static final int, and the static block runs once
 * when the class is initialized.
 */
package app.resources;

/**
 * Only static final fields live here, so the class has no per-instance state and callers use the
 * fields directly through the class name. Apart from the two fields copied from R.color and the
 * five set in the static block, every value here is a literal. Each of those literals and
 * static-block values is larger than the value declared before it, so no two of them are equal.
 * Keeping that ascending order when adding an entry makes a duplicate number easy to spot.
 */
public final class ColorRes {
  /**
   * This value and the next come from R.color in another package rather than from a literal, so
   * they always match whatever that class holds. If those R.color fields are compile-time
   * constants, Java treats these two as constants too. Otherwise they are read when this class is
   * initialized.
   */
  public static final int pissarro_gray = com.taobao.kepler.R.color.pissarro_gray;
  public static final int pissarro_orange = com.taobao.kepler.R.color.pissarro_orange;
  /**
   * A final int with a literal initializer is a constant variable. Code that reads it gets the
   * number fixed when that code is compiled, so callers must be recompiled to see a changed value.
   * Such fields can also serve as switch case labels and annotation arguments, and reading one
   * does not trigger initialization of this class.
   */
  public static final int B_A=2131099651;
  public static final int B_B=2131099652;
  public static final int B_C=2131099653;
  public static final int B_D=2131099654;
  public static final int B_E=2131099655;
  public static final int B_F=2131099656;
  public static final int B_G=2131099657;
  public static final int B_H=2131099658;
  /**
   * The literals jump from 2131099658 for B_H to 2131099685 for F_A. Values are not contiguous, so
   * one field's value cannot be derived from another's by adding an offset.
   */
  public static final int F_A=2131099685;
  public static final int F_B=2131099686;
  public static final int F_C=2131099687;
  public static final int F_D=2131099688;
  public static final int F_E=2131099689;
  public static final int F_F=2131099690;
  public static final int F_G=2131099691;
  /**
   * F_Ga breaks the single-letter pattern, but its value 2131099692 still falls between F_G at
   * 2131099691 and F_H at 2131099693. The ascending order holds for irregular names as well.
   */
  public static final int F_Ga=2131099692;
  public static final int F_H=2131099693;
  public static final int F_I=2131099694;
  public static final int F_J=2131099695;
  public static final int F_K=2131099696;
  public static final int F_L=2131099697;
  public static final int F_M=2131099698;
  /**
   * GREEN is 2131099702 while F_M is 2131099698. For example, F_M + 1 gives 2131099699, which no
   * field here holds, so arithmetic on these values does not land on a neighboring entry.
   */
  public static final int GREEN=2131099702;
  public static final int L_A=2131099718;
  public static final int L_B=2131099719;
  public static final int L_C=2131099720;
  public static final int L_D=2131099721;
  public static final int L_E=2131099722;
  public static final int L_F=2131099723;
  public static final int PointerColor=2131099735;
  public static final int RED=2131099739;
  public static final int Yellow=2131099748;
  /**
   * Names that differ only in a suffix, such as the dark and light pair here, are separate fields
   * with separate values (2131099755 and 2131099756). Code that wants both variants has to
   * reference both fields.
   */
  public static final int abc_background_cache_hint_selector_material_dark=2131099755;
  public static final int abc_background_cache_hint_selector_material_light=2131099756;
  public static final int abc_btn_colored_borderless_text_material=2131099757;
  public static final int abc_btn_colored_text_material=2131099758;
  public static final int abc_color_highlight_material=2131099759;
  public static final int abc_hint_foreground_material_dark=2131099762;
  public static final int abc_hint_foreground_material_light=2131099763;
  public static final int abc_input_method_navigation_guard=2131099764;
  public static final int abc_primary_text_disable_only_material_dark=2131099765;
  public static final int abc_primary_text_disable_only_material_light=2131099766;
  public static final int abc_primary_text_material_dark=2131099767;
  public static final int abc_primary_text_material_light=2131099768;
  public static final int abc_search_url_text=2131099769;
  public static final int abc_search_url_text_normal=2131099770;
  public static final int abc_search_url_text_pressed=2131099771;
  public static final int abc_search_url_text_selected=2131099772;
  public static final int abc_secondary_text_material_dark=2131099773;
  public static final int abc_secondary_text_material_light=2131099774;
  public static final int abc_tint_btn_checkable=2131099778;
  public static final int abc_tint_default=2131099779;
  public static final int abc_tint_edittext=2131099780;
  public static final int abc_tint_seek_thumb=2131099781;
  public static final int abc_tint_spinner=2131099782;
  public static final int abc_tint_switch_track=2131099783;
  public static final int accent_material_dark=2131099787;
  public static final int accent_material_light=2131099788;
  public static final int aliuser_bg_color=2131099794;
  public static final int aliuser_bg_transparent=2131099795;
  public static final int aliuser_cancel_red=2131099796;
  public static final int aliuser_color333=2131099797;
  public static final int aliuser_color444=2131099798;
  public static final int aliuser_color444_alpha=2131099799;
  public static final int aliuser_color444_alpha_20=2131099800;
  public static final int aliuser_color_black=2131099801;
  public static final int aliuser_color_ccc=2131099802;
  public static final int aliuser_color_delete_dialog=2131099805;
  public static final int aliuser_color_gray=2131099806;
  public static final int aliuser_color_hint_gray=2131099807;
  public static final int aliuser_color_input_gray=2131099808;
  public static final int aliuser_color_light_gray=2131099809;
  public static final int aliuser_color_lightest_gray=2131099810;
  public static final int aliuser_color_orange=2131099811;
  public static final int aliuser_color_orange_alpha=2131099812;
  public static final int aliuser_color_orange_alpha_20=2131099813;
  public static final int aliuser_color_orange_left=2131099814;
  public static final int aliuser_color_orange_left_press=2131099815;
  public static final int aliuser_color_orange_right=2131099816;
  public static final int aliuser_color_orange_right_press=2131099817;
  public static final int aliuser_color_red=2131099818;
  public static final int aliuser_color_white=2131099820;
  public static final int aliuser_color_white_alpha=2131099821;
  public static final int aliuser_color_white_alpha_20=2131099822;
  public static final int aliuser_default_bg=2131099827;
  public static final int aliuser_default_text_color=2131099828;
  public static final int aliuser_dialog_bg=2131099829;
  public static final int aliuser_global_background=2131099833;
  public static final int aliuser_list_line_color=2131099835;
  public static final int aliuser_region_bg_color=2131099837;
  public static final int aliuser_selected_country_color=2131099840;
  public static final int aliuser_text_light_gray=2131099846;
  public static final int androidx_core_ripple_material_light=2131099847;
  public static final int androidx_core_secondary_text_default_material_light=2131099848;
  public static final int app_dk_color=2131099849;
  public static final int app_dk_fill_color=2131099850;
  public static final int background_floating_material_dark=2131099859;
  public static final int background_floating_material_light=2131099860;
  public static final int background_material_dark=2131099861;
  public static final int background_material_light=2131099862;
  public static final int bluegrass=2131099889;
  public static final int bright_foreground_disabled_material_dark=2131099890;
  public static final int bright_foreground_disabled_material_light=2131099891;
  public static final int bright_foreground_inverse_material_dark=2131099892;
  public static final int bright_foreground_inverse_material_light=2131099893;
  public static final int bright_foreground_material_dark=2131099894;
  public static final int bright_foreground_material_light=2131099895;
  public static final int button_material_dark=2131099901;
  public static final int button_material_light=2131099902;
  public static final int cardview_dark_background=2131099906;
  public static final int cardview_light_background=2131099907;
  public static final int cardview_shadow_end_color=2131099908;
  public static final int cardview_shadow_start_color=2131099909;
  public static final int chartreuse=2131099914;
  public static final int colorAccent=2131099916;
  public static final int colorBlack=2131099917;
  public static final int colorPrimary=2131099918;
  public static final int colorPrimaryDark=2131099919;
  public static final int colorWhite=2131099921;
  /**
   * These fields carry short suffixes in their names. Their values follow the same ascending
   * sequence as every other literal, from 2131099922 up to 2131099976 for color_ff_66.
   */
  public static final int color_00=2131099922;
  public static final int color_20_46=2131099923;
  public static final int color_26_2e=2131099924;
  public static final int color_32=2131099926;
  public static final int color_44_b8=2131099929;
  public static final int color_46_77=2131099930;
  public static final int color_4a=2131099931;
  public static final int color_4b_81=2131099932;
  public static final int color_5a=2131099933;
  public static final int color_66=2131099934;
  public static final int color_68=2131099935;
  public static final int color_6d=2131099936;
  public static final int color_70=2131099937;
  public static final int color_8b=2131099938;
  public static final int color_94=2131099939;
  public static final int color_97=2131099940;
  public static final int color_9a=2131099941;
  public static final int color_9b=2131099942;
  public static final int color_9c=2131099943;
  public static final int color_9d=2131099944;
  public static final int color_a5=2131099947;
  public static final int color_af=2131099948;
  public static final int color_b0=2131099949;
  public static final int color_b2=2131099950;
  public static final int color_c1=2131099953;
  public static final int color_cc=2131099954;
  public static final int color_d2=2131099955;
  public static final int color_d4=2131099956;
  public static final int color_d8=2131099957;
  public static final int color_dd=2131099958;
  public static final int color_e3=2131099959;
  public static final int color_e7=2131099960;
  public static final int color_eb_ed=2131099961;
  public static final int color_f2=2131099962;
  public static final int color_f4_61=2131099963;
  public static final int color_f5=2131099964;
  public static final int color_f6=2131099966;
  public static final int color_f6_6b=2131099967;
  public static final int color_f8=2131099968;
  public static final int color_fa=2131099971;
  public static final int color_fa_87=2131099972;
  public static final int color_fd_63=2131099973;
  public static final int color_ff=2131099975;
  public static final int color_ff_66=2131099976;
  public static final int color_h5_titlebar=2131099977;
  public static final int color_status_bar=2131099981;
  public static final int common_window_bg=2131099983;
  public static final int contents_text=2131099986;
  public static final int ctrl_primary=2131099996;
  /**
   * Fields sharing a name prefix are not grouped by value beyond what alphabetical order gives.
   * The whole list is ordered by name, with uppercase names first, and the values rise along with
   * that order.
   */
  public static final int cube_mints_333333=2131099997;
  public static final int cube_mints_4d90fe=2131099998;
  public static final int cube_mints_666666=2131099999;
  public static final int cube_mints_999999=2131100000;
  public static final int cube_mints_app_base_background=2131100001;
  public static final int cube_mints_base_font_color=2131100002;
  public static final int cube_mints_black=2131100003;
  public static final int cube_mints_cccccc=2131100004;
  public static final int cube_mints_f1f1f1=2131100005;
  public static final int cube_mints_main_color=2131100006;
  public static final int cube_mints_white=2131100007;
  public static final int design_bottom_navigation_shadow_color=2131100024;
  public static final int design_default_color_primary=2131100025;
  public static final int design_default_color_primary_dark=2131100026;
  public static final int design_error=2131100027;
  public static final int design_fab_shadow_end_color=2131100028;
  public static final int design_fab_shadow_mid_color=2131100029;
  public static final int design_fab_shadow_start_color=2131100030;
  public static final int design_fab_stroke_end_inner_color=2131100031;
  public static final int design_fab_stroke_end_outer_color=2131100032;
  public static final int design_fab_stroke_top_inner_color=2131100033;
  public static final int design_fab_stroke_top_outer_color=2131100034;
  public static final int design_snackbar_background_color=2131100035;
  public static final int design_tint_password_toggle=2131100036;
  public static final int dim_foreground_disabled_material_dark=2131100041;
  public static final int dim_foreground_disabled_material_light=2131100042;
  public static final int dim_foreground_material_dark=2131100043;
  public static final int dim_foreground_material_light=2131100044;
  public static final int divider=2131100045;
  public static final int divider_e9=2131100047;
  public static final int divider_gray=2131100048;
  public static final int divider_line=2131100049;
  public static final int edittext_color=2131100057;
  public static final int emerald=2131100058;
  public static final int emui_color_gray_1=2131100059;
  public static final int emui_color_gray_10=2131100060;
  public static final int emui_color_gray_7=2131100061;
  public static final int encode_view=2131100062;
  public static final int error_color_material_dark=2131100063;
  public static final int error_color_material_light=2131100064;
  public static final int f7f7f7=2131100065;
  public static final int filter_confirm=2131100067;
  public static final int filter_confirm_pressed=2131100068;
  public static final int filter_item=2131100069;
  public static final int filter_item_pressed=2131100070;
  public static final int foreground_material_dark=2131100081;
  public static final int foreground_material_light=2131100082;
  public static final int gray_transparent=2131100089;
  public static final int green_dot=2131100091;
  public static final int half_white=2131100105;
  public static final int highlighted_text_material_dark=2131100107;
  public static final int highlighted_text_material_light=2131100108;
  public static final int home_divider_block_bg=2131100109;
  public static final int insideBlue=2131100118;
  public static final int insideCircle=2131100119;
  public static final int kpi_container_bg=2131100124;
  public static final int kpi_val_first_bg=2131100125;
  public static final int learn_divider=2131100126;
  public static final int learn_text_gray=2131100127;
  public static final int learn_text_normal=2131100128;
  public static final int leftRight=2131100129;
  public static final int mask_background=2131100147;
  public static final int material_blue_grey_800=2131100148;
  public static final int material_blue_grey_900=2131100149;
  public static final int material_blue_grey_950=2131100150;
  public static final int material_deep_teal_200=2131100151;
  public static final int material_deep_teal_500=2131100152;
  public static final int material_grey_100=2131100153;
  public static final int material_grey_300=2131100154;
  public static final int material_grey_50=2131100155;
  public static final int material_grey_600=2131100156;
  public static final int material_grey_800=2131100157;
  public static final int material_grey_850=2131100158;
  public static final int material_grey_900=2131100159;
  public static final int mine_balance_back=2131100170;
  public static final int mtrl_bottom_nav_colored_item_tint=2131100178;
  public static final int mtrl_bottom_nav_item_tint=2131100179;
  public static final int mtrl_btn_bg_color_disabled=2131100180;
  public static final int mtrl_btn_bg_color_selector=2131100181;
  public static final int mtrl_btn_ripple_color=2131100182;
  public static final int mtrl_btn_stroke_color_selector=2131100183;
  public static final int mtrl_btn_text_btn_ripple_color=2131100184;
  public static final int mtrl_btn_text_color_disabled=2131100185;
  public static final int mtrl_btn_text_color_selector=2131100186;
  public static final int mtrl_btn_transparent_bg_color=2131100187;
  public static final int mtrl_chip_background_color=2131100188;
  public static final int mtrl_chip_close_icon_tint=2131100189;
  public static final int mtrl_chip_ripple_color=2131100190;
  public static final int mtrl_chip_text_color=2131100191;
  public static final int mtrl_fab_ripple_color=2131100192;
  public static final int mtrl_scrim_color=2131100193;
  public static final int mtrl_tabs_colored_ripple_color=2131100194;
  public static final int mtrl_tabs_icon_color_selector=2131100195;
  public static final int mtrl_tabs_icon_color_selector_colored=2131100196;
  public static final int mtrl_tabs_legacy_text_color_selector=2131100197;
  public static final int mtrl_tabs_ripple_color=2131100198;
  public static final int mtrl_text_btn_text_color_selector=2131100199;
  public static final int mtrl_textinput_default_box_stroke_color=2131100200;
  public static final int mtrl_textinput_disabled_color=2131100201;
  public static final int mtrl_textinput_filled_box_default_background_color=2131100202;
  public static final int mtrl_textinput_hovered_box_stroke_color=2131100203;
  public static final int new_version_bg_color=2131100205;
  public static final int new_version_text_color=2131100206;
  public static final int notification_action_color_filter=2131100207;
  public static final int notification_icon_bg_color=2131100208;
  public static final int notification_material_background_media_default_color=2131100209;
  public static final int outsideBlue=2131100216;
  public static final int panel_bg=2131100217;
  /**
   * The field name pop_whilte is used exactly as spelled. Callers must reference it by that
   * spelling, and it is a different field from any name containing white.
   */
  public static final int pop_whilte=2131100251;
  public static final int popup_menu_bg=2131100252;
  public static final int possible_result_points=2131100253;
  public static final int primary_blue=2131100255;
  public static final int primary_blue_dark=2131100256;
  public static final int primary_dark=2131100257;
  public static final int primary_dark_half_transparent=2131100258;
  public static final int primary_dark_material_dark=2131100259;
  public static final int primary_dark_material_light=2131100260;
  public static final int primary_light=2131100261;
  public static final int primary_material_dark=2131100262;
  public static final int primary_material_light=2131100263;
  public static final int primary_text_default_material_dark=2131100264;
  public static final int primary_text_default_material_light=2131100265;
  public static final int primary_text_disabled_material_dark=2131100266;
  public static final int primary_text_disabled_material_light=2131100267;
  public static final int red_dot=2131100279;
  public static final int result_minor_text=2131100281;
  public static final int result_points=2131100282;
  public static final int result_text=2131100283;
  public static final int result_view=2131100284;
  public static final int rightRight=2131100285;
  public static final int ripple_material_dark=2131100286;
  public static final int ripple_material_light=2131100287;
  public static final int scale=2131100290;
  public static final int seafoam=2131100292;
  public static final int secondary_text_default_material_dark=2131100293;
  public static final int secondary_text_default_material_light=2131100294;
  public static final int secondary_text_disabled_material_dark=2131100295;
  public static final int secondary_text_disabled_material_light=2131100296;
  public static final int series_not_end=2131100299;
  public static final int shadow=2131100300;
  public static final int sienna=2131100301;
  public static final int silver=2131100302;
  public static final int skyblue=2131100303;
  public static final int slate=2131100304;
  public static final int slateblue=2131100305;
  public static final int slategray=2131100306;
  /**
   * slategray and slategrey are two fields with two values, 2131100306 and 2131100307. Choosing
   * one over the other in calling code yields different numbers.
   */
  public static final int slategrey=2131100307;
  public static final int snack_bar_bg=2131100308;
  public static final int status_bar_color_primary_dark=2131100314;
  public static final int status_bar_color_primary_dark_blue=2131100315;
  public static final int status_bar_color_primary_dark_gray=2131100316;
  public static final int status_bar_color_primary_dark_kitkat=2131100317;
  public static final int status_bar_color_primary_dark_trans=2131100318;
  public static final int status_online=2131100319;
  public static final int status_other=2131100320;
  public static final int status_text=2131100321;
  public static final int status_warn=2131100322;
  public static final int switch_thumb_disabled_material_dark=2131100324;
  public static final int switch_thumb_disabled_material_light=2131100325;
  public static final int switch_thumb_material_dark=2131100326;
  public static final int switch_thumb_material_light=2131100327;
  public static final int switch_thumb_normal_material_dark=2131100328;
  public static final int switch_thumb_normal_material_light=2131100329;
  public static final int tabbar_bg=2131100332;
  public static final int tabbar_top_line=2131100333;
  public static final int tabbar_tv=2131100334;
  public static final int test_color=2131100447;
  public static final int textColor=2131100448;
  public static final int text_94=2131100449;
  public static final int text_disable=2131100452;
  public static final int text_gray=2131100453;
  public static final int text_normal=2131100454;
  public static final int text_primary=2131100455;
  public static final int text_primary_dark=2131100456;
  public static final int tip=2131100470;
  public static final int toolbar_bg=2131100471;
  public static final int toolbar_bg_v1_2_0=2131100472;
  public static final int tooltip_background_dark=2131100473;
  public static final int tooltip_background_light=2131100474;
  public static final int trans_white=2131100492;
  /**
   * transparent is a blank final with no initializer, so it is not a constant variable. Its value
   * 2131100493 is only set when the static block runs, and it cannot be used as a switch case
   * label or annotation argument. Reading it from another class causes this class to be
   * initialized first.
   */
  public static final int transparent;
  public static final int transparent_black=2131100494;
  public static final int turquoise=2131100504;
  public static final int uik_btnAlert=2131100516;
  public static final int uik_btnDisabled=2131100517;
  public static final int uik_btnNormal=2131100518;
  public static final int uik_btnSecondary=2131100519;
  public static final int uik_divider_color=2131100522;
  public static final int uik_errorButtonBackgroud=2131100523;
  public static final int uik_errorButtonColor=2131100524;
  public static final int uik_errorIconColor=2131100525;
  public static final int uik_errorSubTitleColor=2131100526;
  public static final int uik_errorTitleColor=2131100527;
  public static final int uik_mdBtnSelected=2131100528;
  public static final int uik_mdBtnSelectedDark=2131100529;
  public static final int uik_mdContentColor=2131100530;
  public static final int uik_mdDividerBlack=2131100531;
  public static final int uik_mdDividerColor=2131100532;
  public static final int uik_mdDividerWhite=2131100533;
  public static final int uik_mdListDivider=2131100534;
  public static final int uik_mdListItemAlert=2131100535;
  public static final int uik_mdListItemNormal=2131100536;
  public static final int uik_mdMaterialBlue600=2131100537;
  public static final int uik_mdMaterialBlue800=2131100538;
  public static final int uik_progressBackground=2131100539;
  /**
   * This field and the next are blank finals like transparent. They are given 2131100540 and
   * 2131100543 in the static block, between uik_progressBackground at 2131100539 and
   * uik_title_color at 2131100547.
   */
  public static final int uik_progressTextColor;
  public static final int uik_ringColor;
  public static final int uik_title_color=2131100547;
  public static final int upsdk_color_gray_1=2131100549;
  public static final int upsdk_color_gray_10=2131100550;
  public static final int upsdk_color_gray_7=2131100551;
  public static final int viewfinder_laser=2131100555;
  public static final int viewfinder_mask=2131100556;
  public static final int welcome_bg=2131100558;
  /**
   * white is another blank final, assigned in the static block. Until that block has run during
   * class initialization it holds the default int value 0.
   */
  public static final int white;
  public static final int widget_bright_grey=2131100562;
  public static final int widget_dark_grey=2131100563;
  public static final int widget_un_select_text_color_bright=2131100564;
  public static final int yesterday_color_tip=2131100566;
  /**
   * zz_blue is the last blank final. It gets 2131100567 in the static block, just below
   * zz_blue_transparent at 2131100568.
   */
  public static final int zz_blue;
  /**
   * The largest literal here, 2131100568, is below Integer.MAX_VALUE of 2147483647, so every
   * literal fits an int. A literal above that limit would be rejected as out of range rather than
   * wrapping.
   */
  public static final int zz_blue_transparent=2131100568;

  static {
    // Each of the five blank finals declared above must be assigned exactly once in this block.
    // Leaving one out, or assigning one twice, is a compile error. Because a static initializer
    // runs only once per class initialization, these values never change after that. transparent
    // receives 2131100493, which places it between trans_white at 2131100492 and transparent_black
    // at 2131100494 in the ascending sequence.
    transparent=2131100493;
    // The two uik values are assigned here rather than in their declarations. Apart from that,
    // nothing distinguishes them from the literal fields around them. Their numbers sit in the
    // same ascending run as the neighboring uik entries.
    uik_progressTextColor=2131100540;
    uik_ringColor=2131100543;
    // white becomes 2131100559, one above welcome_bg at 2131100558 and below widget_bright_grey at
    // 2131100562. The ordering therefore holds across the static-block assignments too.
    white=2131100559;
    // zz_blue becomes 2131100567. This assignment completes class initialization, after which
    // every field in the class has its final value.
    zz_blue=2131100567;
  }
}
