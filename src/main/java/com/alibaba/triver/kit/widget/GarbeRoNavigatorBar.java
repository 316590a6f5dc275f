/*
 * Builds a GarbeRoTitleView from the given context and seeds it with a default set of actions.
 * Which actions it adds depends on whether the launching activity was opened with the
 * "_wml_push_in" intent extra. Title and logo calls are forwarded to the matching actions inside
 * the view. The clear methods empty one area at a time, and resetTitle chains all four clears with
 * initActions to restore the starting set. Hosts place the bar by adding the view returned from
 * getContentView.
 */
package com.alibaba.triver.kit.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.alibaba.triver.kit.api.model.NavigatorBarAnimType;
import com.alibaba.triver.kit.widget.action.BackButtonAction;
import com.alibaba.triver.kit.widget.action.BottomLoadingAction;
import com.alibaba.triver.kit.widget.action.CloseButtonAction;
import com.alibaba.triver.kit.widget.action.PriCloseMoreAction;

import java.util.Map;

import titlebar.Action;
import mb.NavigatorBar;
import wa.Page2;

/**
 * Adapter from NavigatorBar to a GarbeRoTitleView. Only logo, title, getContentView, getAction and
 * the clear/remove methods reach the view. The other methods change nothing, and those returning
 * boolean return false.
 */
public class GarbeRoNavigatorBar implements NavigatorBar {

    /**
     * Read only by isPushedIn; push-in mode can be detected only when this is an Activity.
     */
    public Context mContext;
    /**
     * Public and mutable, so the clear, remove and getAction methods check it for null before
     * using it.
     */
    public GarbeRoTitleView mTitleView;

    public GarbeRoNavigatorBar(Context context) {
        this.mContext = context;
        this.mTitleView = new GarbeRoTitleView(mContext);
        // Must run after mTitleView is assigned, since initActions adds straight to it.
        initActions();
    }

    /**
     * Pushed-in pages get a back button on the left and a PriCloseMoreAction bound to the view on
     * the right; other pages get only a close button. The loading action goes to the bottom row in
     * both cases. The add calls append to whatever the view already holds, so calling this twice
     * without clearing first leaves duplicates, e.g. two back buttons.
     */
    public void initActions() {
        if (isPushedIn()) {
            mTitleView.addLeftAction(new BackButtonAction());
            mTitleView.addRightAction(new PriCloseMoreAction(mTitleView));
        } else {
            mTitleView.addRightAction(new CloseButtonAction());
        }
        mTitleView.addBottomAction(new BottomLoadingAction());
    }


    /**
     * An application or service context yields false, as does an Activity whose intent lacks the
     * extra.
     */
    public final boolean isPushedIn() {
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            boolean moreActions = activity.getIntent().getBooleanExtra("_wml_push_in", false);
            return moreActions;
        }
        return false;
    }

    @Override
    public boolean setBackButton(String image) {
        return false;
    }

    @Override
    public boolean setLogo(String logo) {
        mTitleView.setLogo(logo);
        return true;
    }

    @Override
    public boolean setLogo(Drawable drawableLogo) {
        mTitleView.setLogo(drawableLogo);
        return true;
    }

    /**
     * Only the title is used; subTitle, icon and iconFontColor are dropped. Returns true even when
     * the view holds no action that shows a name.
     */
    @Override
    public boolean setTitle(String title, String subTitle, String icon, String iconFontColor) {
        mTitleView.setTitle(title);
        return true;
    }

    @Override
    public boolean setTitle(String title, String subTitle, Drawable iconDrawable, String iconFontColor) {
        mTitleView.setTitle(title);
        return true;
    }

    @Override
    public boolean setAlpha(int alpha) {
        return false;
    }

    @Override
    public boolean setBorderBottomColor(String color) {
        return false;
    }

    @Override
    public void setTitleBarBgDrawable(String color) {

    }

    @Override
    public void setTitleBarBgColor(String color) {

    }

    @Override
    public void setTitleBarBgDrawable(Drawable drawable) {

    }

    @Override
    public boolean addLeftButton(String text, View.OnClickListener performer) {
        return false;
    }

    @Override
    public boolean addLeftButton(Drawable drawable, View.OnClickListener performer) {
        return false;
    }

    @Override
    public boolean addLeftText(String text, View.OnClickListener performer) {
        return false;
    }

    @Override
    public boolean addRightButton(String text, View.OnClickListener performer) {
        return false;
    }

    @Override
    public boolean addRightButton(Drawable drawable, View.OnClickListener performer) {
        return false;
    }

    @Override
    public boolean addRightText(String text, View.OnClickListener performer) {
        return false;
    }

    @Override
    public boolean addRightText(String text, Map<String, Object> bridgeParams) {
        return false;
    }

    @Override
    public boolean hideBackButton() {
        return false;
    }

    @Override
    public boolean showBackButton() {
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
    public void reset() {

    }

    @Override
    public void resetBackground() {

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
    public long getTitleColor() {
        return 0;
    }

    @Override
    public boolean isTranslucent() {
        return false;
    }

    @Override
    public boolean setTranslucent(boolean translucent) {
        return false;
    }

    @Override
    public boolean hideBackHome() {
        return false;
    }

    @Override
    public boolean showBackToHomepage() {
        return false;
    }

    @Override
    public void enableFavor() {

    }

    @Override
    public int getBarHeight() {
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

    /**
     * Returns the same view instance on every call, the one created in the constructor.
     */
    @Override
    public View getContentView() {
        return mTitleView;
    }

    @Override
    public View getDivider() {
        return null;
    }

    @Override
    public void clearBottomButtons() {
        if (mTitleView != null) {
            mTitleView.clearBottomAction();
        }

    }

    @Override
    public void clearLeftButtons() {
        if (mTitleView != null) {
            mTitleView.clearLeftActions();
        }
    }

    @Override
    public void clearRightButtons() {
        if (mTitleView != null) {
            mTitleView.clearRightActions();
        }

    }

    @Override
    public void clearCenterButtons() {
        if (mTitleView != null) {
            mTitleView.clearCenterActions();
        }
    }

    @Override
    public void removeAction(Action action) {
        if (mTitleView != null) {
            mTitleView.removeAction(action);
        }
    }

    /**
     * Clearing all four areas before initActions keeps the default actions from being added a
     * second time. attachPage in this class is empty, so the title row height is not recomputed
     * for the page here.
     */
    @Override
    public void resetTitle(Page2 page) {
        clearBottomButtons();
        clearCenterButtons();
        clearLeftButtons();
        clearRightButtons();
        initActions();
        attachPage(page);
    }

    @Override
    public void attachPage(Page2 page) {

    }

    /**
     * Returns the first action in insertion order that is an instance of clazz, or null when none
     * is.
     */
    @Override
    public <T> T getAction(Class<T> clazz) {
        if (mTitleView != null) {
            return mTitleView.getAction(clazz);
        }
        return null;
    }
}
