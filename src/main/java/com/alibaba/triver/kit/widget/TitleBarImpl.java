/*
 * Adapts a single GarbeRoTitleView to the titlebar.TitleBar interface. The constructor builds the
 * view from the given context and then seeds it with a close action in the right slot and a
 * LoadingView2 in the bottom slot. resetTitle empties all four slots and runs the same seeding
 * again, so the view ends a reset with the same kinds of actions it had after construction. Title
 * setters forward only the title string. The clear, remove and lookup methods check the view for
 * null before they forward to it.
 */
package com.alibaba.triver.kit.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.alibaba.triver.kit.api.model.NavigatorBarAnimType;
import com.alibaba.triver.kit.widget.action.CloseButtonAction;
import com.alibaba.garbero.kit.widget.action.LoadingView2;

import java.util.Map;

/**
 * Title bar backed by one GarbeRoTitleView. Only the title text, clearing, removal and lookup of
 * actions reach the view; the other operations change nothing.
 */
public class TitleBarImpl implements titlebar.TitleBar {

    public Context context;

    /**
     * Public and non-final. The clear, remove and lookup methods test it for null before use.
     */
    public GarbeRoTitleView titleView;

    public TitleBarImpl(Context context) {
        this.context = context;
        // The view must exist before initActions runs, because initActions adds straight to it.
        titleView = new GarbeRoTitleView(this.context);
        initActions();
    }

    /**
     * Builds new action instances on every call, so after resetTitle the view holds fresh close
     * and loading objects rather than the ones added at construction.
     */
    public void initActions() {
        titleView.addRightAction(new CloseButtonAction());
        titleView.addBottomAction(new LoadingView2());
    }

    @Override
    public void attachPage(wa.Page2 page) {

    }

    @Override
    public void resetTitle(wa.Page2 page) {
        // The clears run before initActions so that the close and loading actions added back
        // afterwards are not wiped by them.
        clearBottomButtons();
        clearCenterButtons();
        clearLeftButtons();
        clearRightButtons();
        initActions();
        attachPage(page);
    }

    /**
     * Only the title reaches the view. desc and both icon arguments go unused, and the result is
     * true whatever the title is.
     */
    @Override
    public boolean setTitle(String title, String desc, String iconUrl, String iconBase64) {
        titleView.setTitle(title);
        return true;
    }

    @Override
    public boolean setTitle(String title, String desc, Drawable image, String imageBase64) {
        titleView.setTitle(title);
        return true;
    }

    @Override
    public boolean setBackButton(String type) {
        return false;
    }

    @Override
    public boolean setStyle(String style) {
        return false;
    }

    @Override
    public boolean addRightText(String text, Map<String, Object> clickInfo) {
        return false;
    }

    @Override
    public boolean setTranslucent(boolean translucent) {
        return false;
    }

    @Override
    public boolean setBorderBottomColor(String color) {
        return false;
    }

    @Override
    public boolean hideTitleBar(NavigatorBarAnimType type) {
        return false;
    }

    @Override
    public boolean showTitleBar(NavigatorBarAnimType type) {
        return false;
    }

    @Override
    public boolean setLogo(String url) {
        return false;
    }

    @Override
    public boolean setLogo(Drawable drawable) {
        return false;
    }

    @Override
    public boolean setAlpha(int alpha) {
        return false;
    }

    @Override
    public void reset() {}

    @Override
    public void setTitleBarBgDrawable(String iconUrl) {

    }

    @Override
    public void setTitleBarBgDrawable(Drawable image) {

    }

    @Override
    public void setTitleBarBgColor(String colorValue) {

    }

    @Override
    public void resetBackground() {

    }

    @Override
    public View getContentView() {
        return titleView;
    }

    @Override
    public int getBarHeight() {
        return 0;
    }

    @Override
    public View getDivider() {
        return null;
    }

    @Override
    public boolean hideBackButton() {
        return false;
    }

    @Override
    public boolean hideShareMenu() {
        return false;
    }

    @Override
    public boolean showBackButton() {
        return false;
    }

    @Override
    public boolean hideBackHome() {
        return false;
    }

    @Override
    public boolean isTranslucent() {
        return false;
    }

    @Override
    public boolean showBackToHomepage() {
        return false;
    }

    @Override
    public boolean addLeftButton(String icon, View.OnClickListener listener) {
        return false;
    }

    @Override
    public boolean addLeftButton(Drawable drawable, View.OnClickListener listener) {
        return false;
    }

    @Override
    public boolean addLeftText(String text, View.OnClickListener listener) {
        return false;
    }

    @Override
    public boolean addRightButton(String iconUrl, View.OnClickListener listener) {
        return false;
    }

    @Override
    public boolean addRightButton(Drawable drawable, View.OnClickListener listener) {
        return false;
    }

    @Override
    public boolean addRightText(String text, View.OnClickListener listener) {
        return false;
    }

    /**
     * Each clear method does nothing when titleView is null instead of throwing.
     */
    @Override
    public void clearCenterButtons() {
        if(titleView!=null) {
            titleView.clearCenterActions();
        }
    }

    @Override
    public void clearLeftButtons() {
        if(titleView!=null) {
            titleView.clearLeftActions();
        }
    }

    @Override
    public void clearRightButtons() {
        if(titleView!=null) {
            titleView.clearRightActions();
        }
    }

    @Override
    public void clearBottomButtons() {
        if(titleView!=null) {
            titleView.clearBottomAction();
        }
    }

    @Override
    public void removeAction(titlebar.Action action) {
        if(titleView!=null) {
            titleView.removeAction(action);
        }
    }

    @Override
    public <T> T getAction(Class<T> type) {
        // Gives null when there is no view; otherwise it returns the view's own lookup for that
        // class.
        return titleView!=null?titleView.getAction(type):null;
    }

    @Override
    public void enableFavor() {

    }

    @Override
    public long getTitleColor() {
        return 0;
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {

    }

    @Override
    public void onDestroy() {

    }
}
