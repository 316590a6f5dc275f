/*
 * Builds the close-and-more control and the popup menu that its more icon opens. getView inflates
 * the control once, wires both icons and listens for location broadcasts. attatchPage, addItem,
 * removeItem and addCustomItem shape the shared menuBuilder, from which showMenu builds a PriMenu
 * unless a global menu implementation takes over. Selections return through onSelectMenu to
 * handleMenuItem, which routes each item type to a page, event, proxy toggle or callback and then
 * dismisses the popup. Location broadcasts make the more icon blink and mark the app in a static
 * map, which onShow and setStyle consult.
 */
package com.alibaba.triver.kit.widget.action;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.models.AppInfoModel;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.Triver;
import com.alibaba.garbero.basic.api.AddToDesktopBridgeExtension;
import com.alibaba.triver.kit.api.model.FrameType;
import com.alibaba.triver.kit.api.proxy.IFeedbackProxy;
import com.alibaba.triver.kit.api.proxy.IMenuProxy;
import com.alibaba.triver.kit.api.proxy.IRouterProxy;
import com.alibaba.triver.kit.api.proxy.IGarberoMonitorProxy;
import com.alibaba.triver.kit.api.widget.action.IMenuAction;
import com.alibaba.triver.kit.impl.IGarberoTitleBarProxy;
import com.alibaba.triver.utils.CommonUtils;

import actions.CloseAction;
import actions.MoreActionType;
import callback.FavorCallback;
import wa.App2;
import wa.Page2;
import favor.FavorManager;
import com.taobao.kepler.utils.AppInfoUtils;
import res.DrawableIds;
import app.res.IdRes2;
import app.resources2.LayoutIds;
import res.StringResources;
import titlebar.ActionContext;
import titlebar.MenuImp;
import app.utils.AppMonitorBasics;
import app.utils.ScopeResources;
import app.utils.GarberoAppUtils;
import app.utils.WidgetToastHelper;
import app.widget.TROrangeController;

import java.util.HashMap;
import java.util.Map;

public class PriCloseMoreAction extends PageTypeAction implements CloseAction, IMenuAction, PriMenu.OnMenuSelectListener {

    public View.OnClickListener closeClickListener;
    public Page2 page;
    public ActionContext actionProvider;
    public Context context;
    public ImageView closeIcon;
    public ImageView menuIcon;
    public View containerView;
    public View menuDivider;
    public String style;
    public Map<String, IMenuAction.OnItemClickListener> customItemActions = new HashMap<>();
    public PriMenu.MenuBuilder menuBuilder;
    /**
     * Shared by every instance and keyed by app id. A key is present from a location start
     * broadcast until the matching end broadcast. Only presence is checked (get != null), so the
     * stored true carries no extra meaning. setStyle and onShow use it to keep showing the
     * location icon for that app.
     */
    public static Map<String, Boolean> favoredApps = new HashMap<>();
    public PriMenu popupWindow;
    public RelativeLayout moreCloseLayout;
    public boolean extraViewHidden;
    /**
     * Registered in getView and onShow, and unregistered in onHide and onDestroy. Any action other
     * than the two location actions is ignored.
     */
    public BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "location_broadcast_start")) {
                startLocationBlink();
                if (page != null && page.getApp() != null) {
                    favoredApps.put(page.getApp().getAppId(), true);
                }
            } else if (TextUtils.equals(intent.getAction(), "location_broadcast_end")) {
                // The end case does not stop the blink at once. resetMoreIconAfterAnimation lets
                // it run into a later repeat before restoring the more icon.
                resetMoreIconAfterAnimation();
                if (page != null && page.getApp() != null) {
                    favoredApps.remove(page.getApp().getAppId());
                }
            }
        }
    };

    /**
     * Prefers a builder supplied by the title-bar proxy and falls back to an empty builder when
     * the proxy or its builder is absent. As a result menuBuilder is never null after
     * construction, and the menu methods below use it without checks.
     */
    public PriCloseMoreAction(ActionContext provider) {
        if (RVProxy.get(IGarberoTitleBarProxy.class) != null) {
            menuBuilder = RVProxy.get(IGarberoTitleBarProxy.class).getPriMenuBuilder();
        }
        if (menuBuilder == null) {
            menuBuilder = new PriMenu.MenuBuilder();
        }
        this.actionProvider = provider;
    }

    @Override
    public void setStyle(String style) {
        this.style = style;
        if (moreCloseLayout != null) {
            moreCloseLayout.setBackgroundResource(isDark(style) ? DrawableIds.garbero_round_horizon_border_more_dark : DrawableIds.garbero_round_horizon_border_more);
            menuDivider.setBackgroundColor(Color.parseColor(isDark(this.style) ? "#14000000" : "#14ffffff"));
            closeIcon.setImageResource(isDark(this.style) ? DrawableIds.garbero_miniapp_bar_close_dark : DrawableIds.garbero_miniapp_bar_close_light);
            if (menuIcon != null) {
                // While a location broadcast is active for this app, the location icon stands in
                // for the more icon, so restyling keeps whichever meaning the icon currently has.
                if (page != null && favoredApps.get(page.getApp().getAppId()) != null) {
                    menuIcon.setImageResource(isDark(this.style) ? DrawableIds.garbero_miniapp_bar_location_dark : DrawableIds.garbero_miniapp_bar_location_light);
                } else {
                    menuIcon.setImageResource(isDark(this.style) ? DrawableIds.garbero_miniapp_bar_more_dark : DrawableIds.garbero_miniapp_bar_more_light);
                }
            }
        }
    }


    @Override
    public void setOnCloseClickListener(View.OnClickListener listener) {
        this.closeClickListener = listener;
    }

    @Override
    public View getView(Context context) {
        this.context = context;
        if (containerView == null) {
            containerView = View.inflate(context, LayoutIds.garbero_close_more_div, null);
            LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            containerView.setLayoutParams(containerParams);
            moreCloseLayout = containerView.findViewById(IdRes2.more_close_div);
            moreCloseLayout.setBackgroundResource(DrawableIds.garbero_round_horizon_border_more);
            closeIcon = moreCloseLayout.findViewById(IdRes2.right_close);
            menuIcon = moreCloseLayout.findViewById(IdRes2.menu);
            menuDivider = moreCloseLayout.findViewById(IdRes2.menu_divider);
            menuIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap is ignored until a page is attached and a provider exists, because
                    // both the hit report and the menu read the page.
                    if (page != null && actionProvider != null) {
                        AppMonitorBasics.commitViewHit(page, "More", new Pair<>("miniapp_object_type", getObjectType(page, actionProvider.getAction(MoreActionType.class))));
                        showMenu();
                    }
                }
            });
            closeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (page != null) {
                        AppMonitorBasics.commitViewHit(page, "Close", new Pair<>("miniapp_object_type", getObjectType(page, actionProvider.getAction(MoreActionType.class))));
                    }
                    // A supplied listener takes over closing entirely. Without one, closing falls
                    // back to finishing the hosting Activity, and nothing happens for a
                    // non-Activity context.
                    if (closeClickListener != null) {
                        closeClickListener.onClick(v);
                    } else if (PriCloseMoreAction.this.context instanceof Activity) {
                        ((Activity) PriCloseMoreAction.this.context).finish();
                    }
                }
            });
            // enlarge the touch area of the close icon
            closeIcon.post(new Runnable() {
                @Override
                public void run() {
                    // Posted so it runs after layout, when getHitRect returns the icon's real
                    // bounds in its parent. The rectangle grows by 4.5 dp on the top, bottom and
                    // left and by 12 dp on the right. The TouchDelegate then sends touches in that
                    // larger area to the close icon.
                    Rect rect = new Rect();
                    closeIcon.getHitRect(rect);
                    rect.bottom += AppMonitorBasics.dip2px(PriCloseMoreAction.this.context, 4.5f);
                    rect.right += AppMonitorBasics.dip2px(PriCloseMoreAction.this.context, 12f);
                    rect.top -= AppMonitorBasics.dip2px(PriCloseMoreAction.this.context, 4.5f);
                    rect.left -= AppMonitorBasics.dip2px(PriCloseMoreAction.this.context, 4.5f);
                    TouchDelegate touchDelegate = new TouchDelegate(rect, closeIcon);
                    moreCloseLayout.setTouchDelegate(touchDelegate);
                }
            });
            // enlarge the touch area of the menu icon
            menuIcon.post(new Runnable() {
                @Override
                public void run() {
                    // Same expansion for the menu icon, but the wider margin is on the other side:
                    // 11 dp on the left and 4.5 dp on the other three sides.
                    Rect rect = new Rect();
                    menuIcon.getHitRect(rect);
                    rect.bottom += AppMonitorBasics.dip2px(PriCloseMoreAction.this.context, 4.5f);
                    rect.right += AppMonitorBasics.dip2px(PriCloseMoreAction.this.context, 4.5f);
                    rect.top -= AppMonitorBasics.dip2px(PriCloseMoreAction.this.context, 4.5f);
                    rect.left -= AppMonitorBasics.dip2px(PriCloseMoreAction.this.context, 11f);
                    TouchDelegate touchDelegate = new TouchDelegate(rect, menuIcon);
                    moreCloseLayout.setTouchDelegate(touchDelegate);
                }
            });

            // The feedback item is added on first inflation, before any page may be attached.
            // attatchPage removes it again for feedback apps.
            menuBuilder.addItems(ScopeResources.getString(StringResources.garbero_kit_i_wantto_feedback), DrawableIds.garbero_miniapp_primenu_feedback, IMenuAction.MENU_TYPE.COMPLAINTS);
            menuBuilder.setOnMenuSelectListener(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("location_broadcast_start");
            intentFilter.addAction("location_broadcast_end");
            // Registers through the inflating context. onHide, onShow and onDestroy later use the
            // same context field.
            LocalBroadcastManager.getInstance(context).registerReceiver(locationReceiver, intentFilter);
        }
        return containerView;
    }

    @Override
    public void resetMenu() {
        // nothing to do
    }

    @Override
    public void attatchPage(Page2 page) {
        // Feedback apps get neither the complaints entry nor the comment entry. Other apps keep
        // whatever was already added to the builder.
        this.page = page;
        if (page != null && AppMonitorBasics.isFeedbackApp(page.getApp().getAppId())) {
            menuBuilder.removeItems(IMenuAction.MENU_TYPE.COMPLAINTS);
            menuBuilder.removeItems(IMenuAction.MENU_TYPE.COMMENT);
        }
    }

    @Override
    public void addCustomItem(String name, String iconUrl, IMenuAction.OnItemClickListener callback) {
        // The item is added even when the name is empty or the callback is null; only the callback
        // map skips those cases. Callbacks are keyed by display name, so two custom items with the
        // same name share the last registered callback. handleMenuItem looks the callback up by
        // that name.
        menuBuilder.addItems(name, iconUrl, IMenuAction.MENU_TYPE.CUSTOM);
        if (!TextUtils.isEmpty(name) && callback != null) {
            customItemActions.put(name, callback);
        }
    }

    @Override
    public void addCustomItem(String name, int iconRes, IMenuAction.OnItemClickListener callback) {
        menuBuilder.addItems(name, iconRes, IMenuAction.MENU_TYPE.CUSTOM);
        if (!TextUtils.isEmpty(name) && callback != null) {
            customItemActions.put(name, callback);
        }
    }

    @Override
    public void addItem(IMenuAction.MENU_TYPE type) {
        if (type == null) {
            return;
        }
        if (type == IMenuAction.MENU_TYPE.ABOUT) {
            // The page's hideAbout overrides the app's: a page value of "true" hides the item, and
            // otherwise the app value decides. For example, app hideAbout="TRUE" with no page
            // value hides it, since the comparison ignores case. A page value of "false" still
            // falls back to the app value. If reading either bundle throws, for example with no
            // page attached, the error is logged and the item is shown.
            boolean hideAbout = false;
            try {
                BaseBundle sceneParams = page.getApp().getSceneParams();
                boolean appHideAbout = sceneParams != null && "true".equalsIgnoreCase(sceneParams.getString("hideAbout"));
                sceneParams = page.getSceneParams();
                if (sceneParams != null && "true".equalsIgnoreCase(sceneParams.getString("hideAbout"))) {
                    hideAbout = true;
                } else {
                    hideAbout = appHideAbout;
                }
            } catch (Exception e) {
                RVLogger.e("PriCloseMoreAction", e);
            }
            if (!hideAbout) {
                menuBuilder.addItems(ScopeResources.getString(StringResources.garbero_kit_about), DrawableIds.garbero_miniapp_primenu_about, IMenuAction.MENU_TYPE.ABOUT);
            }
        } else if (type == IMenuAction.MENU_TYPE.HOME) {
            // Tool-frame apps get a different home icon with the same label. Unlike the OPEN_PROXY
            // branch, this one needs an attached page.
            if (FrameType.isTool(page.getApp().getAppFrameType())) {
                menuBuilder.addItems(ScopeResources.getString(StringResources.garbero_kit_backto_home_2), DrawableIds.garbero_miniapp_primenu_home, IMenuAction.MENU_TYPE.HOME);
            } else {
                menuBuilder.addItems(ScopeResources.getString(StringResources.garbero_kit_backto_home_2), DrawableIds.garbero_miniapp_primenu_home_normal, IMenuAction.MENU_TYPE.HOME);
            }
        } else if (type == IMenuAction.MENU_TYPE.AUTHORIZE_SETTING) {
            menuBuilder.addItems(ScopeResources.getString(StringResources.garbero_kit_auth_setting), DrawableIds.garbero_miniapp_primenu_auth, IMenuAction.MENU_TYPE.AUTHORIZE_SETTING);
        } else if (type == IMenuAction.MENU_TYPE.COMPLAINTS) {
            menuBuilder.addItems(ScopeResources.getString(StringResources.garbero_kit_i_wantto_feedback), DrawableIds.garbero_miniapp_primenu_feedback, IMenuAction.MENU_TYPE.COMPLAINTS);
        } else if (type == IMenuAction.MENU_TYPE.SHARE) {
            menuBuilder.addItems(ScopeResources.getString(StringResources.garbero_kit_share), DrawableIds.garbero_miniapp_primenu_share, IMenuAction.MENU_TYPE.SHARE);
        } else if (type == IMenuAction.MENU_TYPE.COMMENT) {
            menuBuilder.addItems(ScopeResources.getString(StringResources.garbero_kit_comment), DrawableIds.garbero_miniapp_primenu_comment, IMenuAction.MENU_TYPE.COMMENT);
        } else if (type == IMenuAction.MENU_TYPE.OPEN_PROXY) {
            // The stored proxy URL decides which of the pair is added. With a URL set, the menu
            // offers closing; otherwise it offers opening. handleMenuItem flips the item in place
            // when it is chosen. Without an attached page, nothing is added.
            if (this.page != null && page.getApp() != null) {
                if (!TextUtils.isEmpty(AppMonitorBasics.getProxyUrl(page.getApp().getAppId()))) {
                    menuBuilder.addItems(ScopeResources.getString(StringResources.garbero_kit_close_proxy), DrawableIds.garbero_menu_open_proxy_icon, IMenuAction.MENU_TYPE.CLOSE_PROXY);
                } else {
                    menuBuilder.addItems(ScopeResources.getString(StringResources.garbero_kit_open_proxy), DrawableIds.garbero_menu_open_proxy_icon, IMenuAction.MENU_TYPE.OPEN_PROXY);
                }
            }
        } else if (type == IMenuAction.MENU_TYPE.ADD) {
            menuBuilder.addItems(ScopeResources.getString(StringResources.garbero_kit_add), DrawableIds.garbero_miniapp_primenu_add, IMenuAction.MENU_TYPE.ADD);
        } else if (type == IMenuAction.MENU_TYPE.ADD_TO_DESKTOP) {
            menuBuilder.addItems("添加到桌面", DrawableIds.garbero_miniapp_icon_add_to_desktop, IMenuAction.MENU_TYPE.ADD_TO_DESKTOP);
        }
    }

    @Override
    public void hideExtraView() {
        extraViewHidden = true;
    }

    @Override
    public void removeItem(IMenuAction.MENU_TYPE type) {
        if (type == null) {
            return;
        }
        menuBuilder.removeItems(type);
    }

    @Override
    public void hideMenu() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void showMenu() {
        // When enableNewGlobalMenuInPri allows it and the menu proxy supplies an implementation,
        // that menu is shown and the local popup is never built. Any missing piece falls through
        // to the local popup.
        if (TROrangeController.enableNewGlobalMenuInPri()) {
            IMenuProxy proxy = (IMenuProxy) RVProxy.get(IMenuProxy.class);
            if (proxy != null) {
                MenuImp menuImp = proxy.getMenuImp();
                if (menuImp != null) {
                    menuImp.showMenu(context, page);
                    return;
                }
            }
        }
        // The popup needs an Activity context, and a popup that is already showing is left alone
        // rather than stacking a second one. Otherwise the menu is rebuilt from the builder on
        // every open, so item changes since the last open take effect.
        if (context instanceof Activity) {
            if (popupWindow != null && popupWindow.isShowing()) {
                return;
            }
            PriMenu menu = buildMenu();
            menu.showAtLocation(containerView, Gravity.TOP, 0, 0);
        }
    }

    public final void setAppMenuItems(Map<String, Object> params) {
        if (params != null) {
            try {
                JSONArray menuJson = (JSONArray) params.get("menuList");
                if (menuJson != null) {
                    menuBuilder.resetAppItems();
                    for (int i = 0; i < menuJson.size(); i++) {
                        JSONObject menuItem = menuJson.getJSONObject(i);
                        String url = menuItem.getString("openUrl");
                        if (!TextUtils.isEmpty(url)) {
                            if (!url.startsWith("http") && !url.startsWith("#")) {
                                url = "#" + url;
                            }
                        }
                        menuBuilder.addAppItems(menuItem.getString("name"), menuItem.getString("logo"),
                                url, menuItem.getString("eventName"),
                                false);
                    }
                }
                // Applied after the items, so a title here replaces the app name that buildMenu
                // set just before calling this method.
                if (params.containsKey("defaultMenuTitle")) {
                    menuBuilder.appName((CharSequence) params.get("defaultMenuTitle"));
                }
            } catch (Exception e) {
                RVLogger.e("PriCloseMoreAction", "PriAbsPageFrame", e);
            }
        }
    }

    /**
     * Requires an attached page. The name is set from the app first so that a defaultMenuTitle in
     * the app's menu data can override it. The built popup is kept in popupWindow. showMenu,
     * hideMenu and handleMenuItem check that field to avoid a second popup and to dismiss the
     * current one.
     */
    public PriMenu buildMenu() {
        com.alibaba.triver.kit.api.model.AppMenuData appMenuData = page.getApp().getData(com.alibaba.triver.kit.api.model.AppMenuData.class);
        menuBuilder.appName(page.getApp().getAppName());
        if (appMenuData != null) {
            setAppMenuItems(appMenuData.getData());
        }
        menuBuilder.appLogo(page.getApp().getAppLogo());

        popupWindow = menuBuilder.build2(context);
        return popupWindow;
    }

    public final void openAboutPage() {
        if (page != null && page.getApp() != null) {
            App2 app = page.getApp();
            AppModel appModel = app.getData(AppModel.class);
            // Stays empty when the app has no model or no info model, so the parameter is still
            // sent, just with an empty value.
            String developerVersion = "";
            if (appModel != null && appModel.getAppInfoModel() != null) {
                developerVersion = appModel.getAppInfoModel().getDeveloperVersion();
            }

            String url = GarberoAppUtils.getAboutUrl();
            Uri uri = Uri.parse(url);
            Uri.Builder builder = uri.buildUpon();
            // newContainer is "false" when there is no start URL, and otherwise reflects whether
            // isGarberoUrl accepts that URL. The about page opens inside the current app.
            builder.appendQueryParameter("appId", app.getAppId())
                    .appendQueryParameter("newContainer", app.getStartUrl() == null ? "false" : String.valueOf(GarberoAppUtils.isGarberoUrl(Uri.parse(page.getApp().getStartUrl()))))
                    .appendQueryParameter("frameTempType", app.getAppFrameType())
                    .appendQueryParameter("developerVersion", developerVersion);
            app.openPage(builder.build().toString(), null);
        }
    }

    public final void openCommentPage() {
        if (page != null && page.getApp() != null) {
            App2 app = page.getApp();

            Uri uri = Uri.parse("https://m.miniapp-host.example");
            Uri.Builder urlBuilder = uri.buildUpon();
            urlBuilder.appendQueryParameter("_talrenor_appid", "YOUR_COMMENT_APP_ID")
                    .appendQueryParameter("enableKeepAlive", "NO")
                    .appendQueryParameter("page", "pages/experience/experience");

            // The app's details are gathered into a separate query string. That string becomes the
            // single encoded value of the outer "query" parameter, so the opened app receives them
            // as one field. The bundle carries the opening app's id as referAppId.
            Bundle bundle = new Bundle();
            Uri.Builder queryBuilder = new Uri.Builder();
            queryBuilder.appendQueryParameter("appId", app.getAppId());
            queryBuilder.appendQueryParameter("appLogo", app.getAppLogo());
            queryBuilder.appendQueryParameter("appName", app.getAppName());
            queryBuilder.appendQueryParameter("frameType", app.getAppFrameType());
            queryBuilder.appendQueryParameter("appVersion", app.getAppVersion());
            queryBuilder.appendQueryParameter("appType", app.isWindmillApp() ? "wml" : "rv");
            queryBuilder.appendQueryParameter("fromPage", AppMonitorBasics.buildFeedBackFromPage(page));
            queryBuilder.appendQueryParameter("templateId", app.getTemplateId());
            queryBuilder.appendQueryParameter("bizType", app.getAppType());
            queryBuilder.appendQueryParameter("subBizType", app.getAppSubType());
            urlBuilder.appendQueryParameter("query", queryBuilder.build().toString());
            bundle.putString("referAppId", app.getAppId());
            Triver.openApp(context, urlBuilder.build(), bundle);
        }
    }

    /**
     * Does not stop the blink immediately. It replaces the running animation's listener, ignores
     * the next repeat and, at the one after that, clears the animation and restores the more icon
     * for the current style. Each leg lasts 400 ms, so the blink continues for between 400 and 800
     * ms. With no animation attached it does nothing, and the icon keeps its current image.
     */
    public final void resetMoreIconAfterAnimation() {
        if (menuIcon != null && menuIcon.getAnimation() != null) {
            menuIcon.getAnimation().setAnimationListener(new Animation.AnimationListener() {
                // Belongs to each new listener, so every call starts counting repeats afresh.
                public boolean repeated;

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    if (repeated) {
                        menuIcon.clearAnimation();
                        menuIcon.setImageResource(isDark(style) ? DrawableIds.garbero_miniapp_bar_more_dark : DrawableIds.garbero_miniapp_bar_more_light);
                    } else {
                        repeated = true;
                    }
                }
            });
        }
    }

    /**
     * Swaps in the location icon and fades it from fully opaque to invisible over 400 ms. The fade
     * reverses on each repeat without end, so one full blink takes 800 ms. It runs until
     * resetMoreIconAfterAnimation clears it.
     */
    public final void startLocationBlink() {
        if (menuIcon != null) {
            menuIcon.setImageResource(isDark(style) ? DrawableIds.garbero_miniapp_bar_location_dark : DrawableIds.garbero_miniapp_bar_location_light);
            Animation anim = new AlphaAnimation(1.0f, 0);
            anim.setDuration(400);
            anim.setRepeatCount(Animation.INFINITE);
            anim.setRepeatMode(Animation.REVERSE);
            menuIcon.startAnimation(anim);
        }
    }

    /**
     * Dispatches on the item's type. Every branch reaches the dismissal at the end, so the popup
     * closes after any selection. Most branches use page without a null check, so they assume a
     * page was attached; the more icon's click handler checks this before opening the menu.
     */
    public void handleMenuItem(PriMenu.MenuItem2 menuItem2) {
        if (menuItem2.menuType == IMenuAction.MENU_TYPE.COMPLAINTS) {
            RVProxy.get(IFeedbackProxy.class).openFeedback(context, page);
        } else if (menuItem2.menuType == IMenuAction.MENU_TYPE.SHARE) {
            AppMonitorBasics.commitViewHit(page, "Share", new Pair<>("miniapp_object_type", "more"));
            openShareOption();
        } else if (menuItem2.menuType == IMenuAction.MENU_TYPE.ABOUT) {
            AppMonitorBasics.commitViewHit(page, "About", new Pair<>("miniapp_object_type", "more"));
            openAboutPage();
        } else if (menuItem2.menuType == IMenuAction.MENU_TYPE.COMMENT) {
            AppMonitorBasics.commitViewHit(page, "Comment", new Pair<>("miniapp_object_type", "more"));
            openCommentPage();
        } else if (menuItem2.menuType == IMenuAction.MENU_TYPE.AUTHORIZE_SETTING) {
            String url = GarberoAppUtils.getAuthUrl();
            Uri uri = Uri.parse(url);
            Uri.Builder builder = uri.buildUpon();
            builder.appendQueryParameter("appId", page.getApp().getAppId())
                    .appendQueryParameter("frameTempType", page.getApp().getAppFrameType());
            page.getApp().openPage(builder.build().toString(), null);
            Map<String, String> params = new HashMap<String, String>();
            params.put("miniapp_id", page.getApp().getAppId());
            RVProxy.get(IGarberoMonitorProxy.class).customAdvance(
                    "2101",
                    "TRVTbApiPage",
                    "TRVGlobalAuthManager",
                    "",
                    "",
                    params,
                    null);
        } else if (menuItem2.menuType == IMenuAction.MENU_TYPE.HOME) {
            page.getApp().popToHome();
        } else if (menuItem2.menuType == IMenuAction.MENU_TYPE.CUSTOM) {
            // A custom item with a URL opens through the router when outer is set, and otherwise
            // as a page of this app. Without a URL, its callback is looked up by display name, and
            // an item with no registered callback does nothing.
            if (menuItem2.openUrl != null && menuItem2.openUrl.length() > 0) {
                if (menuItem2.outer) {
                    RVProxy.get(IRouterProxy.class).openURL(context, page, menuItem2.openUrl, null, null);
                } else {
                    page.getApp().openPage(menuItem2.openUrl, null);
                }
            } else {
                IMenuAction.OnItemClickListener customCallback = customItemActions.get(menuItem2.name);
                if (customCallback != null) {
                    customCallback.onItemClick(menuItem2.name);
                }
            }
        } else if (menuItem2.menuType == IMenuAction.MENU_TYPE.OPEN_PROXY) {
            // open proxy
            menuItem2.name = ScopeResources.getString(StringResources.garbero_kit_close_proxy);
            // The chosen item is changed in place into its opposite, so the same entry reads and
            // acts as "close" next time without rebuilding the menu. The app's start URL is stored
            // as the proxy URL, which addItem later reads to decide to offer closing.
            menuItem2.menuType = MENU_TYPE.CLOSE_PROXY;
            AppMonitorBasics.setProxyUrl(page.getApp().getAppId(), page.getApp().getStartUrl());
            WidgetToastHelper.showToast(context, "版本联调已开启");
        } else if (menuItem2.menuType == IMenuAction.MENU_TYPE.CLOSE_PROXY) {
            // close proxy
            menuItem2.name = ScopeResources.getString(StringResources.garbero_kit_open_proxy);
            menuItem2.menuType = MENU_TYPE.OPEN_PROXY;
            // Clearing the stored URL makes addItem offer opening again.
            AppMonitorBasics.setProxyUrl(page.getApp().getAppId(), null);
            WidgetToastHelper.showToast(context, "版本联调已关闭");
        } else if (menuItem2.menuType == IMenuAction.MENU_TYPE.ADD) {
            if (page != null && page.getApp() != null) {
                // The spm lookup gets the Activity when there is one, and null otherwise. Only a
                // success that reports true broadcasts the favored state for this app id. A false
                // or null result, and any failure, are ignored.
                FavorManager.addFavor(page.getApp(), CommonUtils.getSpm(context instanceof Activity ? (Activity) context : null, page), new FavorCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        if (aBoolean != null && aBoolean) {
                            Intent intent = new Intent("wml_broadcast_update_favor");
                            intent.putExtra("appId", page.getApp().getAppId());
                            intent.putExtra("isFavored", true);
                            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                        }
                    }

                    @Override
                    public void onFailure(String operationType, String msg) {

                    }
                });
            }
        } else if (menuItem2.menuType == IMenuAction.MENU_TYPE.ADD_TO_DESKTOP) {
            // Needs both the app's info model and an Activity context. If either is missing, the
            // selection is dropped silently.
            AppInfoModel appInfoModel = AppInfoUtils.getAppInfoModel(page.getApp());
            if (appInfoModel != null) {
                String appLogo = appInfoModel.getLogo();
                String appName = appInfoModel.getName();
                String startUrl = page.getApp().getStartUrl();
                if (context instanceof Activity) {
                    AddToDesktopBridgeExtension.addToDesktopCall((Activity) context, page.getApp().getAppId(), appName, appLogo, startUrl, false);
                }
            }
        } else {
            // Any other type opens its URL the same way as a custom item. Without a URL, it sends
            // its eventName as a global event with an empty payload.
            if (menuItem2.openUrl != null && menuItem2.openUrl.length() > 0) {
                if (menuItem2.outer) {
                    RVProxy.get(IRouterProxy.class).openURL(context, page, menuItem2.openUrl, null, null);
                } else {
                    page.getApp().openPage(menuItem2.openUrl, null);
                }
            } else {
                page.getApp().sendGlobalEvent(menuItem2.eventName, new JSONObject());
            }
        }

        // Only the local popup is dismissed here; a menu shown through the global implementation
        // is not touched.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onSelectMenu(PriMenu.MenuItem2 menuItem2) {
        handleMenuItem(menuItem2);
    }

    /**
     * Leaves sharing to the mini app by sending it an onShare global event. Nothing happens
     * without a page.
     */
    public void openShareOption() {
        if (page != null) {
            page.getApp().sendGlobalEvent("onShare", new JSONObject());
        }
    }

    @Override
    public void onHide() {
        // Resets the icon before unregistering, so a blink in progress winds down while the
        // control is hidden. Later start or end broadcasts are not received until onShow registers
        // again.
        resetMoreIconAfterAnimation();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(locationReceiver);
    }

    @Override
    public void onShow() {
        // Registers again for location broadcasts, using the context set by getView. It resumes
        // the blink when the static map still marks this app, for example after a start broadcast
        // reached another instance showing the same app.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("location_broadcast_start");
        intentFilter.addAction("location_broadcast_end");
        LocalBroadcastManager.getInstance(context).registerReceiver(locationReceiver, intentFilter);
        if (page != null && favoredApps.get(page.getApp().getAppId()) != null) {
            startLocationBlink();
        }
    }

    @Override
    public void onDestroy() {
        // Same teardown as onHide. The static map is left as it is, so the app's mark survives for
        // other instances.
        resetMoreIconAfterAnimation();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(locationReceiver);
    }
}
