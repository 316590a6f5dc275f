/*
 * Builds and runs an Android mini-app navigation bar around a GarbeRoTitleView, which sits inside
 * a FrameLayout container; getContentView hands out the container. The constructors add default
 * actions. attachPage then stores the page, attaches every action to it, and setupPageActions adds
 * left, center and right actions and menu items based on the kind of page. After that,
 * bindTitleBar applies the page's window info: listeners, title, logo, text style, visibility,
 * background and translucency. Most methods read the shared page field without a null check, so
 * attachPage must run before them. resetTitle clears and rebuilds the bar, while reset and
 * resetBackground only reapply background and translucency.
 */
package com.alibaba.triver.kit.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.taobao.ju.track.util.BundleUtils;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.model.FrameType;
import com.alibaba.triver.kit.api.model.NavigatorBarAnimType;
import com.alibaba.triver.kit.api.proxy.IDarkModeProxy;
import com.alibaba.triver.kit.api.proxy.IEBizProxy;
import com.alibaba.triver.kit.api.proxy.IImageProxy;
import com.alibaba.triver.kit.api.widget.action.IMenuAction;
import com.alibaba.triver.kit.api.widget.action.IMenuAction.MENU_TYPE;
import com.alibaba.triver.kit.widget.action.AttentionAction;
import com.alibaba.triver.kit.widget.action.BackButtonAction;
import com.alibaba.triver.kit.widget.action.BackHomeAction;
import com.alibaba.triver.kit.widget.action.MenuButtonAction2;
import com.alibaba.triver.kit.widget.action.PriCloseMoreAction;
import com.alibaba.triver.kit.widget.action.TitleAction;
import com.alibaba.triver.kit.widget.action.TitleTextAction;
import com.alibaba.triver.utils.CommonUtils;

import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Map;

import actions.AppLogoAction;
import actions.AppNameAction;
import com.alibaba.triver.kit.widget.action.BackAction;
import app.widget.TROrangeController;
import wa.Page2;
import res.DrawableIds;
import app.res.IdRes2;
import res.StringResources;
import titlebar.Action;
import titlebar.TitleBar;
import titlebar.TitleBarController;
import app.utils.AppMonitorBasics;
import app.utils.StyleHelper;
import app.utils.GarberoAppUtils;

/**
 * Drives a GarbeRoTitleView as a mini-app navigation bar: it builds the actions per page, applies
 * window-info styling, and manages translucency. The container, not the title view, is the view
 * handed out to callers.
 */
public class NavigatorBarController implements TitleBar, TitleBarController {
    public Context context;
    public GarbeRoTitleView titleBar;
    public FrameLayout container;
    /**
     * Null until attachPage runs. Click listeners read this field when the click happens, not when
     * they were created.
     */
    public Page2 page;
    /**
     * Written only by setTranslucent and reported by isTranslucent. setTranslucent may store true
     * even when asked for false.
     */
    public boolean translucent;

    /**
     * Creates a new title view, adds the default actions and wraps the view in a new container.
     * Force dark is turned off on the container only when a dark-mode proxy is registered and
     * reports dark mode as enabled.
     */
    public NavigatorBarController(Context context, String title) {
        this.context = context;
        titleBar = new GarbeRoTitleView(context, title);
        addDefaultActions();
        wrapInContainer();
        if(RVProxy.get(IDarkModeProxy.class) != null && RVProxy.get(IDarkModeProxy.class).isDarkModeEnable(context)){
            RVProxy.get(IDarkModeProxy.class).disableForceDark(container);
        }
    }

    /**
     * Reuses an existing bar. The title view is found by id inside barView, and all four action
     * areas are cleared first so the defaults are not added on top of actions left from earlier
     * use. If barView is itself a FrameLayout it becomes the container as it is; otherwise the
     * title view is moved into a new container.
     */
    public NavigatorBarController(View barView) {
        titleBar = barView.findViewById(IdRes2.garbero_title_bar_view);
        context = barView.getContext();
        titleBar.clearLeftActions();
        titleBar.clearBottomAction();
        titleBar.clearCenterActions();
        titleBar.clearRightActions();
        addDefaultActions();

        if (barView instanceof FrameLayout) {
            container = (FrameLayout) barView;
        } else {
            wrapInContainer();
        }

        if(RVProxy.get(IDarkModeProxy.class) != null && RVProxy.get(IDarkModeProxy.class).isDarkModeEnable(context)){
            RVProxy.get(IDarkModeProxy.class).disableForceDark(container);
        }
    }

    /**
     * A View can have only one parent, so the title view is detached from any current parent
     * first; without that, addView would throw IllegalStateException. The container uses
     * WRAP_CONTENT in both directions and gets its own id.
     */
    public final void wrapInContainer() {
        if (titleBar.getParent() != null) {
            ((ViewGroup) titleBar.getParent()).removeView(titleBar);
        }
        container = new FrameLayout(context);
        container.setId(IdRes2.garbero_title_bar_view_container);
        container.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.addView(titleBar);
    }

    @Override
    public boolean addRightText(String text, final Map<String, Object> params) {
        if (page != null) {
            // "share", "cart" and "service" all reuse a single MenuButtonAction2, so a later call
            // replaces the earlier button's label and listener. The method returns false when no
            // page is attached or the text matches none of these.
            if (TextUtils.equals(text, "share")) {
                MenuButtonAction2 menuButtonAction = titleBar.getAction(MenuButtonAction2.class);
                if (menuButtonAction == null) {
                    menuButtonAction = new MenuButtonAction2();
                    titleBar.addRightAction(menuButtonAction);
                }
                menuButtonAction.setButton(StringResources.garbero_share, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (page != null) {
                            page.getApp().sendGlobalEvent("onShare", new JSONObject());
                        }
                    }
                });
                return true;
            } else if (TextUtils.equals(text, "cart")) {
                MenuButtonAction2 menuButtonAction = titleBar.getAction(MenuButtonAction2.class);
                if (menuButtonAction == null) {
                    menuButtonAction = new MenuButtonAction2();
                    titleBar.addRightAction(menuButtonAction);
                }
                menuButtonAction.setButton(StringResources.garbero_cart, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        
                        // params is captured when the button is set. When it is non-null,
                        // "fromAppId" is written into the caller's own map on every click; when it
                        // is null, a new JSONObject is used.
                        Map<String, Object> bizParams = params;
                        if (bizParams == null) {
                            bizParams = new JSONObject();
                        }
                        
                        bizParams.put("fromAppId", page.getApp().getAppId());
                        
                        // A new proxy is created on each click. Both callbacks are empty, so
                        // success or failure of opening the cart has no effect here.
                        IEBizProxy proxy = ExtensionPoint.as(IEBizProxy.class).create();
                        proxy.openCart(context, page, bizParams, new IEBizProxy.ResultCallback() {
                            @Override
                            public void onSuccess(JSONObject data) {

                            }

                            @Override
                            public void onFail(String code, String msg, JSONObject data) {

                            }
                        });

                    }
                });
                return true;
            } else if (TextUtils.equals(text, "service")) {
                MenuButtonAction2 menuButtonAction = titleBar.getAction(MenuButtonAction2.class);
                if (menuButtonAction == null) {
                    menuButtonAction = new MenuButtonAction2();
                    titleBar.addRightAction(menuButtonAction);
                }
                menuButtonAction.setButton(StringResources.garbero_service, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        
                        // Same parameter handling as the cart button: the caller's map, when
                        // given, receives "fromAppId" on each click.
                        Map<String, Object> bizParams = params;
                        if (bizParams == null) {
                            bizParams = new JSONObject();
                        }
                        
                        bizParams.put("fromAppId", page.getApp().getAppId());
                        
                        IEBizProxy proxy = ExtensionPoint.as(IEBizProxy.class).create();
                        proxy.openChat(context, page, bizParams, new IEBizProxy.ResultCallback() {
                            @Override
                            public void onSuccess(JSONObject data) {

                            }

                            @Override
                            public void onFail(String code, String msg, JSONObject data) {

                            }
                        });
                    }
                });
                return true;
            }
        }
        return false;
    }

    /**
     * The order matters. The page is stored first, then given to every action already on the bar
     * (the defaults) and to the title view. Only after that are page-specific actions added, and
     * those are attached one by one. bindTitleBar runs last because it looks up actions such as
     * AppNameAction and AppLogoAction that must already exist.
     */
    @Override
    public void attachPage(Page2 page) {
        this.page = page;
        List<Action> actions = titleBar.getActions();
        for (Action action : actions) {
            action.attatchPage(page);
        }
        titleBar.attachPage(page);

        setupPageActions(page);
        bindTitleBar();
    }

    /**
     * An image in navigationBarBackgroundBg takes priority over titleBarColor. In dark mode, a
     * white title colour becomes black. For example, with titleBarColor "#FFFFFF", dark mode on
     * and no image, "#000000" is passed to setTitleBarBgColor. With no window info, both values
     * stay null, so setTitleBarBgColor receives null and uses its "#111111" default.
     */
    public final void updateBarBackground() {
        String titleBarColor = null;
        String navigationBarTitleBg = null;
        if (page.getWindowInfo() != null) {
            titleBarColor = page.getWindowInfo().titleBarColor;
            navigationBarTitleBg = page.getWindowInfo().navigationBarBackgroundBg;
            if (RVProxy.get(IDarkModeProxy.class) != null && RVProxy.get(IDarkModeProxy.class).isDarkModeEnable(context)
                    && AppMonitorBasics.parseColor(titleBarColor) == Color.WHITE) {
                titleBarColor = "#000000";
            }
        }

        if (TextUtils.isEmpty(navigationBarTitleBg)) {
            setTitleBarBgColor(titleBarColor);
        } else {
            setTitleBarBgDrawable(navigationBarTitleBg);
        }
    }


    /**
     * There are two main branches. A home page not pushed in through the wml flag gets a
     * TitleAction on the left plus share, about and comment menu items. Any other page gets a
     * TitleTextAction, which is placed in the center only on auth pages or when
     * navigationBarForceEnable is set. The trailing steps then add items for all pages. Except in
     * the about-page branch, menuAction is used without a null check, so an IMenuAction must
     * already be on the bar.
     */
    public void setupPageActions(Page2 page) {
        if (page.isHomePage() && !isWmlPushIn()) {
            TitleAction titleAction = new TitleAction();
            titleAction.attatchPage(page);
            titleBar.addLeftAction(titleAction);

            IMenuAction menuAction = titleBar.getAction(IMenuAction.class);
            menuAction.addItem(MENU_TYPE.SHARE);
            menuAction.addItem(MENU_TYPE.ABOUT);
            menuAction.addItem(MENU_TYPE.COMMENT);
            if (shouldShowFavor()) {
                if (this.page != null && this.page.getApp() != null
                        && FrameType.isTool(this.page.getApp().getAppFrameType())) {
                    // PubFavorAction is loaded by class name and built through its Page2
                    // constructor. Any failure is printed and skipped. In that case neither the
                    // favor action nor the ADD menu item is added, because addItem comes after
                    // addRightAction.
                    try {
                        Class PubFavorActionClazz = Class.forName("com.alibaba.triver.kit.pub.widget.pub.PubFavorAction");
                        Constructor constructor = PubFavorActionClazz.getConstructor(Page2.class);
                        Object pubFavorActionObj = constructor.newInstance(page);
                        titleBar.addRightAction((Action) pubFavorActionObj);
                        menuAction.addItem(MENU_TYPE.ADD);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    titleBar.addRightAction(new AttentionAction(page));
                }
            } else {
                titleAction.resetWith(false);
            }

            // The left panel is set LEFT_OF the right panel so that a long home-page title stops
            // before the right-side actions. This needs both panels inside the title view, and
            // left's params must be RelativeLayout.LayoutParams or the cast throws.
            View left = titleBar.findViewById(IdRes2.left_panel);
            View right = titleBar.findViewById(IdRes2.right_panel);

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) left.getLayoutParams();
            lp.addRule(RelativeLayout.LEFT_OF, right.getId());
            left.setLayoutParams(lp);
        } else {
            TitleTextAction title = new TitleTextAction();
            title.attatchPage(page);

            // A wml push-in page already got a BackButtonAction from addDefaultActions. It is
            // therefore excluded here so that a second back button is not added.
            if (page.canGoback() && !isWmlPushIn()) {
                BackButtonAction backAction = new BackButtonAction();
                backAction.attatchPage(page);
                titleBar.addLeftAction(backAction);
            }
            final IMenuAction menuAction = titleBar.getAction(IMenuAction.class);
            if (GarberoAppUtils.isAboutPage(this.page.getPagePath())) {
                if (!CommonUtils.closeMenuAuthSettingEntrance()) {
                    // hasAuth is evaluated on the NORMAL executor. The menu change is posted to
                    // the UI executor, so AUTHORIZE_SETTING appears some time after
                    // setupPageActions has returned. When the closeMenuAuthSettingEntrance switch
                    // is on, nothing is scheduled.
                    RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.NORMAL).execute(new Runnable() {
                        @Override
                        public void run() {
                            if (NavigatorBarController.this.page.getApp().hasAuth()) {
                                RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.UI).execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (menuAction != null) {
                                            menuAction.addItem(MENU_TYPE.AUTHORIZE_SETTING);
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
            } else if (GarberoAppUtils.isAuthPage(this.page.getPagePath())) {
                // An auth page opened without history gets its own back button so there is a way
                // out, and COMPLAINTS is removed from the menu. HOME and a centered title are
                // added whether or not history exists.
                if (!page.canGoback()) {
                    BackButtonAction backAction = new BackButtonAction();
                    backAction.attatchPage(page);
                    titleBar.addLeftAction(backAction);
                    menuAction.removeItem(MENU_TYPE.COMPLAINTS);
                }
                menuAction.addItem(MENU_TYPE.HOME);
                titleBar.addCenterAction(title, 0);
            } else {
                // Both history cases add the same four menu items. Only the case without history
                // also calls hideExtraView. The title is centered only when
                // navigationBarForceEnable is set.
                if (!page.canGoback()) {
                    menuAction.hideExtraView();
                    menuAction.addItem(MENU_TYPE.HOME);
                    menuAction.addItem(MENU_TYPE.SHARE);
                    menuAction.addItem(MENU_TYPE.ABOUT);
                    menuAction.addItem(MENU_TYPE.COMMENT);

                    if (page.getWindowInfo() != null && page.getWindowInfo().navigationBarForceEnable) {
                        titleBar.addCenterAction(title, 0);
                    }
                } else {
                    menuAction.addItem(MENU_TYPE.HOME);
                    menuAction.addItem(MENU_TYPE.SHARE);
                    menuAction.addItem(MENU_TYPE.ABOUT);
                    menuAction.addItem(MENU_TYPE.COMMENT);

                    if (page.getWindowInfo() != null && page.getWindowInfo().navigationBarForceEnable) {
                        titleBar.addCenterAction(title, 0);
                    }
                }
            }
        }

        // AUTHORIZE_SETTING is added for every page with a non-empty path except the
        // authorize-settings page itself and the about page. The about page adds it asynchronously
        // above, after checking hasAuth.
        if (!TextUtils.isEmpty(page.getPagePath()) && !page.getPagePath().contains("trvNative://authorize/settings")
                && !GarberoAppUtils.isAboutPage(this.page.getPagePath())) {
            IMenuAction menuAction = titleBar.getAction(IMenuAction.class);
            menuAction.addItem(MENU_TYPE.AUTHORIZE_SETTING);
        }

        // OPEN_PROXY is offered only when the start params mark a debug launch and the
        // TROrangeController switch does not close it.
        if (page.getApp() != null && AppMonitorBasics.isMiniAppDebug(page.getApp().getStartParams())) {
            if (!TROrangeController.closeOpenProxy()) {
                IMenuAction menuAction = titleBar.getAction(IMenuAction.class);
                menuAction.addItem(MENU_TYPE.OPEN_PROXY);
            }
        }

        if (TROrangeController.enableAddToDesktop()) {
            IMenuAction menuAction = titleBar.getAction(IMenuAction.class);
            menuAction.addItem(MENU_TYPE.ADD_TO_DESKTOP);
        }

    }

    /**
     * These drawable and text button methods, and the hide and show methods further down, do
     * nothing and return false. Callers can use that result to see the operation is not supported.
     */
    @Override
    public boolean addLeftButton(Drawable normalDrawable, View.OnClickListener listener) {
        return false;
    }

    @Override
    public boolean addLeftButton(String title, View.OnClickListener listener) {
        return false;
    }

    @Override
    public boolean addLeftText(String title, View.OnClickListener listener) {
        return false;
    }

    @Override
    public boolean addRightButton(Drawable normalDrawable, View.OnClickListener listener) {
        return false;
    }

    @Override
    public boolean addRightButton(String title, View.OnClickListener listener) {
        return false;
    }

    @Override
    public boolean addRightText(String title, View.OnClickListener listener) {
        return false;
    }

    /**
     * The clear methods skip the work when titleBar is null. resetTitle calls all four before
     * rebuilding.
     */
    @Override
    public void clearBottomButtons() {
        if (titleBar != null) {
            titleBar.clearBottomAction();
        }
    }

    @Override
    public void clearCenterButtons() {
        if (titleBar != null) {
            titleBar.clearCenterActions();
        }
    }

    @Override
    public void clearLeftButtons() {
        if (titleBar != null) {
            titleBar.clearLeftActions();
        }
    }

    @Override
    public void clearRightButtons() {
        if (titleBar != null) {
            titleBar.clearRightActions();
        }
    }

    /**
     * Runs from both constructors and from resetTitle, each time after the action areas are empty
     * or have been cleared. PriCloseMoreAction is always added on the right. BackButtonAction is
     * added on the left only for a wml push-in.
     */
    public void addDefaultActions() {
        titleBar.addRightAction(new PriCloseMoreAction(titleBar));
        if (isWmlPushIn()) {
            titleBar.addLeftAction(new BackButtonAction());
        }
    }

    /**
     * Uses the same favor choice as setupPageActions (reflective PubFavorAction for tool apps,
     * AttentionAction otherwise), but applies it only on the first tab and never adds the ADD menu
     * item.
     */
    @Override
    public void enableFavor() {
        if (page.isFirstTab()) {
            if (page != null && page.getApp() != null
                    && FrameType.isTool(page.getApp().getAppFrameType())) {
                try {
                    Class PubFavorActionClazz = Class.forName("com.alibaba.triver.kit.pub.widget.pub.PubFavorAction");
                    Constructor constructor = PubFavorActionClazz.getConstructor(Page2.class);
                    Object pubFavorActionObj = constructor.newInstance(page);
                    titleBar.addRightAction((Action) pubFavorActionObj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                titleBar.addRightAction(new AttentionAction(page));
            }
        }

    }

    /**
     * Requires an attached page that has an app. Favor is shown only when the app enables it and
     * the page is the first tab.
     */
    public final boolean shouldShowFavor() {
        return page.getApp().isFavorEnable() && page.isFirstTab();
    }

    /**
     * Reads the boolean intent extra "_wml_push_in", which defaults to false. A context that is
     * not an Activity, such as an application context, always gives false.
     */
    public final boolean isWmlPushIn() {
        if (context instanceof Activity) {
            return ((Activity) context).getIntent().getBooleanExtra("_wml_push_in", false);
        } else {
            return false;
        }
    }

    /**
     * Close exits the app. Back hides the soft keyboard and then calls backPressed; any error from
     * the input method is swallowed so that back still happens. The app name is set as the title
     * first and is then replaced by defaultTitle on non-home pages.
     */
    public final void bindTitleBar() {
        titleBar.setOnCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page.getApp().exit();
            }
        });

        titleBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    InputMethodManager inputMethodManager =
                            (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                } catch (Throwable throwable) {
                }
                page.getApp().backPressed();
            }
        });

        if (page.getApp() != null) {
            titleBar.setTitle(page.getApp().getAppName());
            titleBar.setLogo(page.getApp().getAppLogo());
        }

        // In dark mode, "dark" text style is switched to "light". For example, with style "dark"
        // and dark mode on, changeStyle gets false and setStyle gets "light". An empty style
        // becomes "light". The casts need the title view's context to be an Activity.
        String titleBarStyle = null;
        if (page != null && page.getWindowInfo() != null) {
            titleBarStyle = page.getWindowInfo().navigationBarTextStyle;
            if (RVProxy.get(IDarkModeProxy.class) != null && RVProxy.get(IDarkModeProxy.class).isDarkModeEnable(context)) {
                if (TextUtils.equals(titleBarStyle, "dark")) {
                    titleBarStyle = "light";
                }
            }
            StyleHelper.changeStyle((Activity) titleBar.getContext(), "dark".equals(titleBarStyle));
            titleBar.setStyle(TextUtils.isEmpty(titleBarStyle) ? "light" : titleBarStyle);
        } else {
            StyleHelper.changeStyle((Activity) titleBar.getContext(), false);
            titleBar.setStyle(null);
        }
        if (page.getWindowInfo() != null && page.getWindowInfo().defaultTitle != null) {
            if (!page.isHomePage()) {
                titleBar.setTitle(page.getWindowInfo().defaultTitle);
            }
        }

        AppNameAction nameAction = titleBar.getAction(AppNameAction.class);
        if (nameAction != null) {
            nameAction.setAppNameVisible(page.getWindowInfo() != null
                    && page.getWindowInfo().showNavigationBarTitle ? View.VISIBLE : View.GONE);
        }

        AppLogoAction logoAction = titleBar.getAction(AppLogoAction.class);
        if (logoAction != null) {
            // showNavigationBarLogo is compared with null, so an unset value hides the logo rather
            // than failing. The app name is hidden unless showNavigationBarTitle is true.
            if (page.getWindowInfo() != null && page.getWindowInfo().showNavigationBarLogo != null) {
                logoAction.setAppLogoVisible(
                        page.getWindowInfo() != null
                                && page.getWindowInfo().showNavigationBarLogo ? View.VISIBLE : View.GONE);
            } else {
                logoAction.setAppLogoVisible(View.GONE);
            }

        }

        titleBar.setTag(page.getWindowInfo() != null ? page.getWindowInfo().navigationBarTag : null);
        // Hidden with NavigatorBarAnimType.NULL, so there is no animation when binding.
        if (page.getWindowInfo() != null && !page.getWindowInfo().showNavigationBar) {
            titleBar.hideTitleBar(NavigatorBarAnimType.NULL);
        }

        // The background is applied before translucency because setTranslucent may call
        // setTitleBarBgColor again with a fallback colour. For example, a home page with no colour
        // first gets "#111111", and a translucent "light" style then replaces it with "#000000".
        updateBarBackground();
        setTranslucent(page.getWindowInfo() != null && page.getWindowInfo().translucent);
    }

    @Override
    public <T> T getAction(Class<T> clazz) {
        if (titleBar != null) {
            return titleBar.getAction(clazz);
        }
        return null;
    }

    /**
     * Returns the raw "transparentTitle" start param, which may be null. On the home page only,
     * "always" is downgraded to "auto".
     */
    @Override
    public String getTransparentTitle() {
        String transparentTitle = BundleUtils.getString(page.getStartParams(), "transparentTitle");
        if (page.isHomePage() && TextUtils.equals(transparentTitle, "always")) {
            transparentTitle = "auto";
        }
        return transparentTitle;
    }

    @Override
    public void onDestroy() {
        if (titleBar != null) {
            titleBar.onDestroy();
        }
    }

    @Override
    public void removeAction(Action action) {
        if (titleBar != null) {
            titleBar.removeAction(action);
        }
    }

    /**
     * Reapplies the background and translucency from the current window info without rebuilding
     * any actions.
     */
    @Override
    public void reset() {
        updateBarBackground();
        setTranslucent(page.getWindowInfo() == null ? false : page.getWindowInfo().translucent);
    }

    /**
     * Clears all four action areas, re-adds the defaults and then runs the full attachPage flow
     * again. The container and the title view itself are reused.
     */
    @Override
    public void resetTitle(Page2 page) {
        clearBottomButtons();
        clearCenterButtons();
        clearLeftButtons();
        clearRightButtons();

        addDefaultActions();
        attachPage(page);
    }

    /**
     * The alpha is applied only while the background is a ColorDrawable of colour 0. That is the
     * Color.TRANSPARENT state that setTranslucent sets in its translucent branches; in every other
     * state the call is ignored, though it still returns true.
     */
    @Override
    public boolean setAlpha(int alpha) {
        if (titleBar.getBackground() instanceof ColorDrawable && ((ColorDrawable) titleBar.getBackground()).getColor() == 0) {
            titleBar.setTitleBarAlpha(alpha);
        }
        return true;
    }

    @Override
    public boolean setLogo(String url) {
        titleBar.setLogo(url);
        return true;
    }

    /**
     * Updates the Activity's status style and the title view's style together. "dark" is the only
     * value that turns on the dark status style.
     */
    @Override
    public boolean setStyle(String style) {
        StyleHelper.changeStyle((Activity) titleBar.getContext(), "dark".equals(style));
        titleBar.setStyle(style);
        return true;
    }

    /**
     * Refused on the first tab, whose title is not replaced here. scheme, name and description are
     * ignored.
     */
    @Override
    public boolean setTitle(String title, String scheme, String name, String description) {
        if (page.isFirstTab()) {
            return false;
        }
        titleBar.setTitle(title);
        return true;
    }

    /**
     * Applies only when no page is attached, the page is the home page, or
     * navigationBarForceEnable is set; otherwise the colour is dropped. An empty colour falls back
     * to "#111111".
     */
    @Override
    public void setTitleBarBgColor(String color) {
        if (page == null || (page.isHomePage() || (page.getWindowInfo() != null && page.getWindowInfo().navigationBarForceEnable))) {
            titleBar.setTitleBarBgColor(AppMonitorBasics.parseColor(TextUtils.isEmpty(color) ? "#111111" : color));
        }
    }

    /**
     * Uses the same page check as setTitleBarBgColor. The image loads asynchronously with
     * blurRadius 1, and a null result leaves the current background as it is.
     */
    @Override
    public void setTitleBarBgDrawable(String imageUrl) {
        if (page == null || (page.isHomePage() || (page.getWindowInfo() != null && page.getWindowInfo().navigationBarForceEnable))) {
            IImageProxy.ImageOptions option = new IImageProxy.ImageOptions();
            option.blurRadius = 1;

            RVProxy.get(IImageProxy.class).loadImage(imageUrl, option, new IImageProxy.ImageListener() {
                @Override
                public void onImageFinish(Drawable result) {
                    if (result == null) {
                        return;
                    }

                    titleBar.setTitleBarBgDrawable(result);
                }
            });
        }
    }

    /**
     * Only the home page honours value as given. A non-home page becomes opaque white only when
     * navigationBarForceEnable is set and value is false. Every other non-home case is forced
     * translucent, so on a non-home page without force enable, setTranslucent(false) still stores
     * true. The method always returns true.
     */
    @Override
    public boolean setTranslucent(boolean value) {
        if (page.isHomePage()) {
            this.translucent = value;
            if (value) {
                titleBar.setTitleBarAlpha(0);
                titleBar.setBackgroundColor(Color.TRANSPARENT);
            } else {
                titleBar.setBackgroundResource(android.R.color.white);
                titleBar.setTitleBarAlpha(255);
            }
        } else if (page.getWindowInfo() != null && page.getWindowInfo().navigationBarForceEnable && !value) {
            titleBar.setBackgroundResource(android.R.color.white);
            titleBar.setTitleBarAlpha(255);
            this.translucent = false;
        } else {
            titleBar.setTitleBarAlpha(0);
            titleBar.setBackgroundColor(Color.TRANSPARENT);
            translucent = true;
        }

        // In translucent mode the container gets a backdrop drawable chosen by text style: light
        // text gets the dark backdrop, and dark text gets the light one unless dark mode is on. A
        // home page with neither titleBarColor nor navigationBarBackgroundBg also gets a fallback
        // solid colour. That colour only shows if setTitleBarBgColor's page check passes.
        if (this.translucent) {
            if (page != null && page.getWindowInfo() != null
                    && TextUtils.equals(page.getWindowInfo().navigationBarTextStyle, "light")) {
                this.container.setBackgroundResource(DrawableIds.garbero_miniapp_pri_titlebar_bg_dark);
                if (page.isHomePage()
                        && TextUtils.isEmpty(page.getWindowInfo().titleBarColor) && TextUtils.isEmpty(page.getWindowInfo().navigationBarBackgroundBg)) {
                    setTitleBarBgColor("#000000");
                }
            } else if (page != null && page.getWindowInfo() != null
                    && TextUtils.equals(page.getWindowInfo().navigationBarTextStyle, "dark")) {
                if (RVProxy.get(IDarkModeProxy.class) != null && RVProxy.get(IDarkModeProxy.class).isDarkModeEnable(context)) {
                    this.container.setBackgroundResource(DrawableIds.garbero_miniapp_pri_titlebar_bg_dark);
                    // In dark mode, a white titleBarColor with no background image is replaced by
                    // black. This matches the white-to-black swap in updateBarBackground.
                    if (!TextUtils.isEmpty(page.getWindowInfo().titleBarColor)
                            && TextUtils.isEmpty(page.getWindowInfo().navigationBarBackgroundBg)
                            && AppMonitorBasics.parseColor(page.getWindowInfo().titleBarColor) == Color.WHITE) {
                        setTitleBarBgColor("#000000");
                    } else if (page.isHomePage()
                            && TextUtils.isEmpty(page.getWindowInfo().titleBarColor)
                            && TextUtils.isEmpty(page.getWindowInfo().navigationBarBackgroundBg)) {
                        setTitleBarBgColor("#000000");
                    }
                } else {
                    this.container.setBackgroundResource(DrawableIds.garbero_miniapp_pri_titlebar_bg_light);
                    if (page.isHomePage()
                            && TextUtils.isEmpty(page.getWindowInfo().titleBarColor)
                            && TextUtils.isEmpty(page.getWindowInfo().navigationBarBackgroundBg)) {
                        setTitleBarBgColor("#FFFFFF");
                    }
                }
            } else {
                this.container.setBackgroundResource(DrawableIds.garbero_miniapp_pri_titlebar_bg_dark);
                if (page.isHomePage() && page.getWindowInfo() != null
                        && TextUtils.isEmpty(page.getWindowInfo().titleBarColor)
                        && TextUtils.isEmpty(page.getWindowInfo().navigationBarBackgroundBg)) {
                    setTitleBarBgColor("#000000");
                }
            }
        }

        return true;
    }

    /**
     * Applies only to a non-home page without history. Any BackAction is removed, an existing
     * BackHomeAction is reused or a new attached one is added on the left, and the action is then
     * shown.
     */
    @Override
    public boolean showBackToHomepage() {
        if (page != null && !page.isHomePage() && !page.canGoback()) {
            BackAction button = titleBar.getAction(BackAction.class);
            if (button != null) {
                titleBar.removeAction((Action) button);
            }

            BackHomeAction action = titleBar.getAction(BackHomeAction.class);
            if (action == null) {
                action = new BackHomeAction();
                action.attatchPage(page);
                titleBar.addLeftAction(action);
            }
            action.show();
            return true;
        }

        return false;
    }

    @Override
    public boolean setLogo(Drawable logo) {
        titleBar.setLogo(logo);
        return true;
    }

    /**
     * Unlike the other setTitle overload, a null title is rejected. The icon and the other
     * arguments are ignored.
     */
    @Override
    public boolean setTitle(String title, String scheme, Drawable icon, String description) {
        if (title == null) {
            return false;
        }

        if (page.isFirstTab()) {
            return false;
        }

        titleBar.setTitle(title);
        return true;
    }

    @Override
    public void setTitleBarBgDrawable(Drawable value) {
        if (page == null || (page.isHomePage() || (page.getWindowInfo() != null && page.getWindowInfo().navigationBarForceEnable))) {
            titleBar.setTitleBarBgDrawable(value);
        }
    }

    @Override
    public boolean hideTitleBar(NavigatorBarAnimType anim) {
        return false;
    }

    @Override
    public boolean hideShareMenu() {
        return false;
    }

    @Override
    public boolean hideBackButton() {
        return false;
    }

    @Override
    public boolean hideBackHome() {
        return false;
    }

    @Override
    public boolean setBackButton(String value) {
        return false;
    }

    @Override
    public boolean setBorderBottomColor(String value) {
        return false;
    }

    @Override
    public boolean showBackButton() {
        return false;
    }

    @Override
    public boolean showTitleBar(NavigatorBarAnimType anim) {
        return false;
    }

    @Override
    public int getBarHeight() {
        return titleBar.getBarHeight();
    }

    @Override
    public View getContentView() {
        return container;
    }

    @Override
    public View getDivider() {
        return null;
    }

    /**
     * The ARGB int is widened to long with sign extension. Opaque white, 0xFFFFFFFF, is returned
     * as -1. A background that is not a ColorDrawable returns 0, the same value as a fully
     * transparent colour.
     */
    @Override
    public long getTitleColor() {
        Drawable bg = titleBar.getContentBgDrawable();
        if (bg instanceof ColorDrawable) {
            return ((ColorDrawable) bg).getColor();
        } else {
            return 0;
        }
    }

    @Override
    public boolean isTranslucent() {
        return translucent;
    }

    @Override
    public void onHide() {
        titleBar.onHide();
    }

    @Override
    public void onShow() {
        titleBar.onShow();
    }

    /**
     * Reapplies only the background. Unlike reset, it leaves translucency alone.
     */
    @Override
    public void resetBackground() {
        updateBarBackground();
    }

}
