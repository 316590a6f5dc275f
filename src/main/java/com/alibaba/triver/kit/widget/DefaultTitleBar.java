/*
 * Adapts a GarbeRoTitleView to the TitleBar interface with as little behaviour as possible. The
 * constructor builds the view and installs one back, one more and one loading action. Title and
 * logo setters, height, show/hide callbacks and the clear, lookup, remove and destroy methods
 * forward to that view. The button, text, background, visibility, style and translucency requests
 * do nothing and touch no state. resetTitle restores the constructor's action set, so a caller can
 * rebuild the bar after clearing it without knowing which defaults belong there.
 */
package com.alibaba.triver.kit.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.alibaba.triver.kit.api.model.NavigatorBarAnimType;
import com.alibaba.triver.kit.widget.action.BackAction;
import com.alibaba.triver.kit.widget.action.LoadingAction;
import com.alibaba.triver.kit.widget.action.MoreAction;

import java.util.Map;

import wa.Page2;

import titlebar.Action;
import titlebar.TitleBar;

/**
 * Minimal title bar that wraps one GarbeRoTitleView with a fixed set of back, more and loading
 * actions. Methods that return false leave the bar unchanged, so callers can see the request was
 * not applied.
 */
public class DefaultTitleBar implements TitleBar {

    /**
     * Public and assigned once in the constructor. setTitle, setLogo, getBarHeight, onHide and
     * onShow use it without the null check that the clear, getAction, removeAction and onDestroy
     * methods apply.
     */
    public GarbeRoTitleView titleView;
    public Context context;

    /**
     * The view must exist before addDefaultActions runs, because MoreAction is given the view
     * itself.
     */
    public DefaultTitleBar(Context context) {
        this.context = context;
        titleView = new GarbeRoTitleView(this.context);
        addDefaultActions();
    }

    /**
     * Appends to whatever the view holds and does not clear first. resetTitle clears all four
     * groups before calling it, so a reset does not stack a second copy of each default action.
     */
    public void addDefaultActions() {
        titleView.addLeftAction(new BackAction());
        titleView.addRightAction(new MoreAction(titleView));
        titleView.addBottomAction(new LoadingAction());
    }

    @Override
    public View getContentView() {
        return titleView.getContentView();
    }

    @Override
    public int getBarHeight() {
        return titleView.getBarHeight();
    }

    @Override
    public View getDivider() {
        // No divider view is provided, so callers always receive null.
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
    public boolean addRightButton(Drawable drawable, View.OnClickListener clickListener) {
        return false;
    }

    @Override
    public boolean addRightButton(String url, View.OnClickListener clickListener) {
        return false;
    }

    /**
     * Both overloads pass only the title to the view. Subtitle, logo and color are not read, and
     * true is returned even for a null title.
     */
    @Override
    public boolean setTitle(String title, String subtitle, String logo, String color) {
        titleView.setTitle(title);
        return true;
    }

    @Override
    public boolean setTitle(String title, String subtitle, Drawable logo, String color) {
        titleView.setTitle(title);
        return true;
    }

    @Override
    public long getTitleColor() {
        // No background color is tracked here, so the result is always 0.
        return 0;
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

    }

    @Override
    public void setTitleBarBgDrawable(Drawable drawable) {

    }

    @Override
    public void setTitleBarBgDrawable(String url) {

    }

    @Override
    public <T> T getAction(Class<T> clazz) {
        if (titleView != null) {
            // Lookup is by class and is handled entirely by the view; when there is no view the
            // result is null.
            return titleView.getAction(clazz);
        }
        return null;
    }

    @Override
    public boolean setAlpha(int alpha) {
        return false;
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
        return false;
    }

    /**
     * Every group is cleared before the defaults go back in, so the bar ends with the same set the
     * constructor installed. attachPage runs last, so a subclass override of it sees the rebuilt
     * actions.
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

    @Override
    public boolean setBackButton(String url) {
        return false;
    }

    @Override
    public void onHide() {
        titleView.onHide();
    }

    @Override
    public void onShow() {
        titleView.onShow();
    }

    @Override
    public void enableFavor() {

    }

    @Override
    public boolean hideTitleBar(NavigatorBarAnimType animType) {
        return false;
    }

    @Override
    public void resetBackground() {

    }

    @Override
    public void reset() {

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
        return false;
    }

    @Override
    public boolean isTranslucent() {
        return false;
    }

    @Override
    public boolean setTranslucent(boolean translucent) {
        return false;
    }
}
