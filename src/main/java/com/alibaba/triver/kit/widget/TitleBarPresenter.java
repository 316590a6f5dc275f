/*
 * Drives a mini app page's title bar around one GarbeRoTitleView, which it wraps in a FrameLayout
 * container that getContentView returns. Each constructor installs a back and a more action.
 * attachPage then binds the page to the actions, adds page-dependent home and menu actions, and
 * applies window settings such as title, text style, visibility, background and translucency. Many
 * methods and click listeners read the page field without a null check, so attachPage has to run
 * before them. A static set of app ids shared by every instance tracks home badges, and onHide and
 * onShow park and restore that entry.
 */
package com.alibaba.triver.kit.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.triver.kit.api.model.NavigatorBarAnimType;
import com.alibaba.triver.kit.api.proxy.IImageProxy;
import com.alibaba.triver.kit.api.widget.action.IMenuAction;
import com.alibaba.triver.kit.widget.action.BackAction;
import com.alibaba.triver.kit.widget.action.HomeBadgeAction;
import com.alibaba.triver.kit.widget.action.HomeLeftAction;
import com.alibaba.triver.kit.widget.action.ImageAction;
import com.alibaba.triver.kit.widget.action.MoreAction;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.utils.AppMonitorBasics;
import app.utils.StyleHelper;
import app.utils.GarberoAppUtils;

import actions.TitleIconAction;

import wa.Page2;

import app.res.IdRes2;

import titlebar.Action;
import titlebar.TitleBar;

public class TitleBarPresenter implements TitleBar {

    public GarbeRoTitleView titleView;
    public Context context;
    /**
     * Shared by every presenter in the process. It holds the ids of apps whose non-home pages got
     * a home badge, so later pages of the same app keep the badge even when they can go back. A
     * home page removes its app's id.
     */
    protected static Set<String> sNeedHomeBtn = new HashSet<>();
    /**
     * Null until attachPage. reset, updateBackground and the click listeners set in
     * applyPageSettings dereference it directly.
     */
    public Page2 page;
    /**
     * Mirrors the last value passed to setTranslucent; only isTranslucent reads it.
     */
    public boolean translucent;

    public TitleBarPresenter(Context context) {
        this.context = context;
        // titleBarKey has not been assigned at this point, so this constructor hands the view a
        // null key. The keyed constructor sets the key first.
        titleView = new GarbeRoTitleView(this.context, titleBarKey);
        addDefaultActions();
        initContainer();
    }

    public TitleBarPresenter(View view) {
        // The given view must contain a GarbeRoTitleView under this id, or the calls below fail.
        // Whatever actions it already holds are cleared, so only this class's defaults remain.
        titleView = (GarbeRoTitleView) view.findViewById(IdRes2.garbero_title_bar_view);
        this.context = view.getContext();
        titleView.clearLeftActions();
        titleView.clearRightActions();
        titleView.clearBottomAction();
        titleView.clearCenterActions();
        addDefaultActions();
        // A FrameLayout passed in is used as the container as is. Any other view has the title
        // view detached from it and wrapped in a new container.
        if (view instanceof FrameLayout) {
            container = (FrameLayout) view;
        } else {
            initContainer();
        }
    }

    public final void initContainer() {
        // An Android view can have only one parent, so the title view is removed from its current
        // one first. Without this, addView below would throw.
        ViewGroup parent = (ViewGroup) titleView.getParent();
        if (parent != null) {
            parent.removeView(titleView);
        }
        container = new FrameLayout(context);
        container.setId(IdRes2.garbero_title_bar_view_container);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        container.setLayoutParams(layoutParams);
        container.addView(titleView);
    }

    /**
     * Outer view returned by getContentView. It is either the FrameLayout given to the view
     * constructor or the one built by initContainer.
     */
    public FrameLayout container;
    public String titleBarKey;

    public TitleBarPresenter(Context context, String key) {
        // The key is set before the view is built so that it reaches GarbeRoTitleView.
        titleBarKey = key;
        this.context = context;
        titleView = new GarbeRoTitleView(this.context, titleBarKey);
        addDefaultActions();
        initContainer();
    }

    /**
     * Appends without clearing. resetTitle and the view constructor clear every group first, so
     * the bar does not end up with duplicate back or more actions.
     */
    public void addDefaultActions() {
        titleView.addLeftAction(new BackAction());
        titleView.addRightAction(new MoreAction(titleView));
    }

    @Override
    public View getContentView() {
        return container;
    }

    @Override
    public int getBarHeight() {
        return titleView.getBarHeight();
    }

    @Override
    public View getDivider() {
        return null;
    }

    @Override
    public void clearLeftButtons() {
        if (titleView != null) {
            titleView.clearLeftActions();
        }
    }

    @Override
    public void clearRightButtons() {
        if (titleView != null) {
            titleView.clearRightActions();
        }
    }

    @Override
    public void clearBottomButtons() {
        if (titleView != null) {
            titleView.clearBottomAction();
        }
    }

    @Override
    public void clearCenterButtons() {
        if (titleView != null) {
            titleView.clearCenterActions();
        }
    }

    @Override
    public boolean addLeftText(String text, View.OnClickListener clickListener) {
        return false;
    }

    @Override
    public boolean addLeftButton(Drawable drawable, View.OnClickListener clickListener) {
        return false;
    }

    @Override
    public boolean addLeftButton(String url, View.OnClickListener clickListener) {
        return false;
    }

    @Override
    public boolean addRightButton(Drawable drawable, final View.OnClickListener clickListener) {
        // The caller's listener is wrapped so each click first records a view hit tagged index or
        // subpage, then delegates. page is read at click time, so the bar must be attached by
        // then.
        final View.OnClickListener offlineClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //for view hit
                AppMonitorBasics.commitViewHit(page, "CustomizeNavButton", new Pair<>("miniapp_object_type", page.isHomePage() ? "index" : "subpage"));

                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        };
        // A single ImageAction is reused. The first call adds it on the right; later calls only
        // replace its drawable and listener, so at most one custom right button exists.
        ImageAction imageAction = titleView.getAction(ImageAction.class);
        if (imageAction == null) {
            imageAction = new ImageAction();
            titleView.addRightAction(imageAction);
            imageAction.setButton(drawable, offlineClickListener);
        } else {
            imageAction.setButton(drawable, offlineClickListener);
        }
        return true;
    }

    @Override
    public boolean addRightButton(String url, final View.OnClickListener clickListener) {
        // Uses the same click wrapping and single-ImageAction reuse as the drawable overload, with
        // the image given by url.
        View.OnClickListener offlineClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //for view hit
                AppMonitorBasics.commitViewHit(page, "CustomizeNavButton", new Pair<>("miniapp_object_type", page.isHomePage() ? "index" : "subpage"));

                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        };
        ImageAction imageAction = titleView.getAction(ImageAction.class);
        if (imageAction == null) {
            imageAction = new ImageAction();
            titleView.addRightAction(imageAction);
            imageAction.setButton(url, offlineClickListener);
        } else {
            imageAction.setButton(url, offlineClickListener);
        }
        return true;
    }

    @Override
    public boolean setTitle(String title, String subtitle, String logo, String color) {
        // A non-empty logo takes priority over the title: the title is not applied, and true is
        // returned even when no TitleIconAction is present. With no logo, a null title returns
        // false and leaves the bar unchanged, while an empty title is still set.
        if (!TextUtils.isEmpty(logo)) {
            TitleIconAction titleIconAction = getAction(TitleIconAction.class);
            if (titleIconAction != null) {
                titleIconAction.setTitleIcon(logo);
            }
            return true;
        } else {
            if (title != null) {
                titleView.setTitle(title);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setTitle(String title, String subtitle, Drawable logo, String color) {
        // Follows the same rule as the string overload, keyed on a non-null drawable.
        if (logo != null) {
            TitleIconAction titleIconAction = getAction(TitleIconAction.class);
            if (titleIconAction != null) {
                titleIconAction.setTitleIcon(logo);
            }
            return true;
        } else {
            if (title != null) {
                titleView.setTitle(title);
                return true;
            }
        }
        return false;
    }

    @Override
    public long getTitleColor() {
        // ColorDrawable.getColor returns an ARGB int that is sign-extended into the long, so
        // opaque white 0xFFFFFFFF comes back as -1, not 4294967295. Any other drawable, or none,
        // yields 0.
        if (titleView.getContentBgDrawable() instanceof ColorDrawable) {
            return ((ColorDrawable) titleView.getContentBgDrawable()).getColor();
        } else {
            return 0;
        }
    }

    @Override
    public boolean addRightText(String text, View.OnClickListener clickListener) {
        return false;
    }

    @Override
    public boolean addRightText(String text, Map<String, Object> args) {
        return false;
    }

    @Override
    public void setTitleBarBgColor(String color) {
        // Forcing full alpha undoes an earlier translucent state or setAlpha, so the parsed color
        // shows at full opacity.
        titleView.setTitleBarBgColor(AppMonitorBasics.parseColor(color));
        titleView.setTitleBarAlpha(0xFF);
    }

    @Override
    public void setTitleBarBgDrawable(Drawable drawable) {
        titleView.setTitleBarBgDrawable(drawable);
        titleView.setTitleBarAlpha(0xFF);
    }

    @Override
    public void setTitleBarBgDrawable(String url) {
        // Loads asynchronously through the image proxy with blur radius 1. A null drawable keeps
        // the current background, and unlike the other background setters this one leaves alpha as
        // it is.
        IImageProxy.ImageOptions imageOptions = new IImageProxy.ImageOptions();
        imageOptions.blurRadius = 1;
        RVProxy.get(IImageProxy.class).loadImage(url, imageOptions, new IImageProxy.ImageListener() {
            @Override
            public void onImageFinish(Drawable drawable) {
                if (drawable == null) return;
                titleView.setTitleBarBgDrawable(drawable);
            }
        });
    }

    @Override
    public <T> T getAction(Class<T> clazz) {
        if (titleView != null) {
            return titleView.getAction(clazz);
        }
        return null;
    }

    @Override
    public boolean setAlpha(int alpha) {
        titleView.setTitleBarAlpha(alpha);
        return true;
    }

    @Override
    public boolean setLogo(String logo) {
        titleView.setLogo(logo);
        return true;
    }

    @Override
    public boolean setLogo(Drawable logo) {
        titleView.setLogo(logo);
        return true;
    }

    @Override
    public void attachPage(Page2 page) {
        // The page is stored before anything else, because configureActions, applyPageSettings and
        // the listeners they install read this.page.
        this.page = page;
        // Every action already on the view, including the defaults, gets the page. Actions added
        // later in configureActions are bound one by one there.
        for (Action action : titleView.getActions()) {
            action.attatchPage(page);
        }
        configureActions(page);
        applyPageSettings();
    }

    @Override
    public void onDestroy() {
        if (titleView != null) {
            titleView.onDestroy();
        }
    }

    @Override
    public boolean setBorderBottomColor(String color) {
        return false;
    }

    @Override
    public void removeAction(Action action) {
        if (titleView != null) {
            titleView.removeAction(action);
        }
    }

    @Override
    public boolean showTitleBar(NavigatorBarAnimType animType) {
        titleView.showTitleBar(animType);
        return true;
    }

    @Override
    public boolean hideTitleBar(NavigatorBarAnimType animType) {
        titleView.hideTitleBar(animType);
        return true;
    }

    @Override
    public void resetTitle(Page2 page) {
        clearBottomButtons();
        clearCenterButtons();
        clearLeftButtons();
        clearRightButtons();
        addDefaultActions();
        attachPage(page);
    }

    @Override
    public boolean setBackButton(String url) {
        return false;
    }

    @Override
    public void onHide() {
        titleView.onHide();
        if (page != null) {
            // While the bar is hidden, the app id is taken out of the shared set and its previous
            // membership is kept in homeButtonWasNeeded; onShow puts the id back only if it was
            // there. Both steps need page.getApp() to be non-null.
            homeButtonWasNeeded = sNeedHomeBtn.contains(page.getApp().getAppId());
            sNeedHomeBtn.remove(page.getApp().getAppId());
        }
    }

    @Override
    public void onShow() {
        titleView.onShow();
        if (page != null) {
            if (homeButtonWasNeeded) {
                sNeedHomeBtn.add(page.getApp().getAppId());
            }
        }
    }

    @Override
    public void enableFavor() {

    }

    /**
     * Written by onHide and read by onShow; it stays false until the first onHide.
     */
    public boolean homeButtonWasNeeded;

    @Override
    public void resetBackground() {
        updateBackground();
    }

    @Override
    public void reset() {
        updateBackground();
        // Needs an attached page. A missing window info counts as not translucent.
        setTranslucent(page.getWindowInfo() == null ? false : page.getWindowInfo().translucent);
    }

    @Override
    public boolean showBackButton() {
        return false;
    }

    @Override
    public boolean hideBackButton() {
        return false;
    }

    @Override
    public boolean showBackToHomepage() {
        return false;
    }

    @Override
    public boolean hideBackHome() {
        return false;
    }

    @Override
    public boolean hideShareMenu() {
        return false;
    }

    @Override
    public boolean setStyle(String style) {
        // Any style other than "light", including null, means white text: "dark" gives true and
        // "light" gives false.
        boolean textStyleIsWhite = !"light".equals(style);
        StyleHelper.changeStyle(getActivity(), textStyleIsWhite);
        titleView.setStyle(style);
        return true;
    }

    @Override
    public boolean isTranslucent() {
        return translucent;
    }

    @Override
    public boolean setTranslucent(boolean translucent) {
        // Translucent means alpha 0 over a transparent background color 0. Opaque restores alpha
        // 255 over the platform white resource.
        if (translucent) {
            titleView.setTitleBarAlpha(0);
            titleView.setBackgroundColor(0);
        } else {
            titleView.setTitleBarAlpha(255);
            titleView.setBackgroundResource(android.R.color.white);
        }
        this.translucent = translucent;
        return true;
    }

    public void applyPageSettings() {
        // Both listeners read this.page when clicked, so they act on whatever page the latest
        // attachPage stored.
        titleView.setOnCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page.getApp().exit();
            }
        });
        titleView.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any failure while hiding the keyboard is swallowed, so the back press below
                // still runs.
                try {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
                } catch (Throwable throwable) {
                }

                page.getApp().backPressed();
            }
        });
        if (page.getApp() != null) {
            // The app name is set first and is overridden below by a non-empty defaultTitle from
            // the window info.
            titleView.setTitle(page.getApp().getAppName());
            titleView.setLogo(page.getApp().getAppLogo());
        }
        if (page != null && page.getWindowInfo() != null) {
            // Follows the same rule as setStyle: text is white unless navigationBarTextStyle is
            // "light". Without window info, white text and a null style are used.
            StyleHelper.changeStyle(getActivity(), !"light".equals(page.getWindowInfo().navigationBarTextStyle));
            titleView.setStyle(page.getWindowInfo().navigationBarTextStyle);
        } else {
            StyleHelper.changeStyle(getActivity(), true);
            titleView.setStyle(null);
        }
        if (page.getWindowInfo() != null && !TextUtils.isEmpty(page.getWindowInfo().defaultTitle)) {
            titleView.setTitle(page.getWindowInfo().defaultTitle);
        }
        if (page.getWindowInfo() != null && !TextUtils.isEmpty(page.getWindowInfo().navigationBarTitleBg)) {
            TitleIconAction titleIconAction = getAction(TitleIconAction.class);
            if (titleIconAction != null) {
                titleIconAction.setTitleIcon(page.getWindowInfo().navigationBarTitleBg);
            }
        }
        // The bar is hidden with NavigatorBarAnimType.NULL. A true showNavigationBar leaves
        // visibility untouched rather than showing the bar.
        if (page.getWindowInfo() != null && !page.getWindowInfo().showNavigationBar) {
            titleView.hideTitleBar(NavigatorBarAnimType.NULL);
        }
        // The order matters. The background is applied first because setTitleBarBgColor forces
        // alpha 0xFF, and setTranslucent runs last so a translucent page still ends at alpha 0.
        updateBackground();
        setTranslucent(page.getWindowInfo() == null ? false : page.getWindowInfo().translucent);
    }

    public final Activity getActivity() {
        // Prefers the title view's own context and falls back to the top activity reported by the
        // environment service.
        if (titleView.getContext() instanceof Activity) {
            return (Activity) titleView.getContext();
        } else {
            return (Activity) RVProxy.get(RVEnvironmentService.class).getTopActivity().get();
        }
    }

    public void configureActions(final Page2 page) {
        // On a home page, a home-left action goes on the left and the app id leaves the shared
        // set, so later non-home pages decide the badge afresh. The more menu gets share and
        // about.
        if (page.isHomePage()) {
            HomeLeftAction homeLeftAction = new HomeLeftAction(titleView);
            homeLeftAction.attatchPage(page);
            titleView.addLeftAction(homeLeftAction);
            sNeedHomeBtn.remove(page.getApp().getAppId());
            final IMenuAction menuAction = titleView.getAction(IMenuAction.class);
            menuAction.addItem(IMenuAction.MENU_TYPE.SHARE);
            menuAction.addItem(IMenuAction.MENU_TYPE.ABOUT);

        } else {
            // && binds tighter than ||, so the badge is skipped when either the page can go back
            // and its app is not in the set, or window info sets hideBackHome. Example: a subpage
            // opened as the first page cannot go back, so it gets the badge and records the app
            // id. A later page of that app that can go back still gets the badge because the id is
            // in the set.
            if (page.canGoback()
                    && !sNeedHomeBtn.contains(page.getApp().getAppId())
                    || (page.getWindowInfo() != null && page.getWindowInfo().hideBackHome)) {
                //donot need to show home
            } else {
                sNeedHomeBtn.add(page.getApp().getAppId());
                HomeBadgeAction homeBadgeAction = new HomeBadgeAction();
                titleView.addLeftAction(homeBadgeAction);
                homeBadgeAction.attatchPage(page);
            }
            final IMenuAction menuAction = titleView.getAction(IMenuAction.class);
            if (GarberoAppUtils.isAboutPage(this.page.getPagePath())) {
                // On the about page, the authorization check runs on the normal executor and only
                // the menu change is posted to the UI executor. The settings item appears only
                // when the app reports authorization.
                RVProxy.get(RVExecutorService.class).getExecutor(
                        ExecutorType.NORMAL).execute(
                        new Runnable() {
                            @Override
                            public void run() {
                                if (TitleBarPresenter.this.page.getApp().hasAuth()) {
                                    //show settings
                                    RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.UI).execute(
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (menuAction != null) {
                                                        menuAction.addItem(IMenuAction.MENU_TYPE.AUTHORIZE_SETTING);
                                                    }
                                                }
                                            }
                                    );
                                }
                            }
                        }
                );

            } else if (!GarberoAppUtils.isAuthPage(this.page.getPagePath())) {
                // This branch is reached only on pages that are neither the about page nor an auth
                // page; auth pages get no extra menu items. Both branches add share and about, but
                // a page that cannot go back first hides the menu's extra view.
                if (page.canGoback()) {
                    menuAction.addItem(IMenuAction.MENU_TYPE.SHARE);
                    menuAction.addItem(IMenuAction.MENU_TYPE.ABOUT);
                } else {
                    menuAction.hideExtraView();
                    menuAction.addItem(IMenuAction.MENU_TYPE.SHARE);
                    menuAction.addItem(IMenuAction.MENU_TYPE.ABOUT);
                }
            }
        }
    }

    public final void updateBackground() {
        // A non-empty background image takes priority over the color, and with neither the bar is
        // white. Example: titleBarColor "#000000" with no image gives black, and adding
        // navigationBarBackgroundBg switches to the image. Needs an attached page.
        String bgColor = null;
        String bgImage = null;
        if (page.getWindowInfo() != null) {
            bgColor = page.getWindowInfo().titleBarColor;
            bgImage = page.getWindowInfo().navigationBarBackgroundBg;
        }
        if (TextUtils.isEmpty(bgImage)) {
            if (!TextUtils.isEmpty(bgColor)) {
                setTitleBarBgColor(bgColor);
            } else {
                setTitleBarBgColor("#FFFFFF");
            }
        } else {
            setTitleBarBgDrawable(bgImage);
        }
    }

}
