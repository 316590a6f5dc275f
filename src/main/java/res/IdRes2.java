package res;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class IdRes2 {
    public static final int appLogo = R.id.appLogo;
    public static final int appName = R.id.appName;
    public static final int app_error_view = R.id.app_error_view;
    public static final int app_loading_view = R.id.app_loading_view;
    public static final int app_logo = R.id.app_logo;
    public static final int app_name = R.id.app_name;
    public static final int attentionBnt = R.id.attentionBnt;
    public static final int attentionLogo = R.id.attentionLogo;
    public static final int attentionTxt = R.id.attentionTxt;
    public static final int back_icon = R.id.back_icon;
    public static final int center_left_panel = R.id.center_left_panel;
    public static final int center_panel = R.id.center_panel;
    public static final int center_right_panel = R.id.center_right_panel;
    public static final int close = R.id.close;
    public static final int common_menu_container = R.id.common_menu_container;
    public static final int container = R.id.container;
    public static final int custom_menu_container = R.id.custom_menu_container;
    public static final int custom_menu_divider = R.id.custom_menu_divider;
    public static final int desc = R.id.desc;
    public static final int exit = R.id.exit;
    public static final int garbero_back_view = R.id.garbero_back_view;
    public static final int garbero_text = R.id.garbero_text;
    public static final int garbero_title_bar_view = R.id.garbero_title_bar_view;
    public static final int garbero_title_bar_view_container = R.id.garbero_title_bar_view_container;
    public static final int icon = R.id.icon;
    public static final int left_panel = R.id.left_panel;
    public static final int logo = R.id.logo;
    public static final int menu = R.id.menu;
    public static final int menu_button = R.id.menu_button;
    public static final int menu_divider = R.id.menu_divider;
    public static final int more_close_div = R.id.more_close_div;
    public static final int navigationBarSubText = R.id.navigationBarSubText;
    public static final int navigationBarTag = R.id.navigationBarTag;
    public static final int navigationBarTitleText = R.id.navigationBarTitleText;
    public static final int progressView = R.id.progressView;
    public static final int right_close = R.id.right_close;
    public static final int right_panel = R.id.right_panel;
    public static final int text = R.id.text;
    public static final int tips = R.id.tips;
    public static final int titleBarBottom = R.id.titleBarBottom;
    public static final int title_extra_div = R.id.title_extra_div;
    public static final int titlebar = R.id.titlebar;
    public static final int triangle = R.id.triangle;
}
