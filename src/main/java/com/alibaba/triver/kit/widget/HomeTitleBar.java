/*
 * Specialises the navigator bar controller for a home-style bar. After the parent binds the page,
 * it makes the app name visible and shows the app logo only when the page's window info asks for
 * it. It then tries to swap the ordinary back button for a back-to-home control.
 */
package com.alibaba.triver.kit.widget;

import android.content.Context;
import android.view.View;

import com.alibaba.garbero.kit.widget.action.BackHomeView;

import actions.AppLogoAction;
import actions.AppNameAction;
import com.alibaba.triver.kit.widget.action.BackButtonAction;

import wa.Page2;

import titlebar.Action;

public class HomeTitleBar extends NavigatorBarController {

    public HomeTitleBar(Context context) {
        super(context, "");
    }

    public HomeTitleBar(View view) {
        super(view);
    }

    @Override
    public void attachPage(Page2 page) {
        super.attachPage(page);
        AppNameAction appNameAction = titleBar.getAction(AppNameAction.class);
        if (appNameAction != null) {
            appNameAction.setAppNameVisible(View.VISIBLE);
        }
        AppLogoAction appLogoAction = titleBar.getAction(AppLogoAction.class);
        if (appLogoAction != null) {
            // showNavigationBarLogo is nullable. The logo shows only for an explicit true; a
            // missing window info, a null flag or false all hide it.
            if (this.page.getWindowInfo() != null && this.page.getWindowInfo().showNavigationBarLogo != null) {
                appLogoAction.setAppLogoVisible(this.page.getWindowInfo() == null || !this.page.getWindowInfo().showNavigationBarLogo ? View.GONE : View.VISIBLE);
            } else {
                appLogoAction.setAppLogoVisible(View.GONE);
            }
        }
        showBackToHomepage();
    }

    @Override
    public boolean showBackToHomepage() {
        // Only a non-home page that cannot go back gets the home control. An existing BackHomeView
        // is reused, so repeated calls never add a second one.
        if (page == null || page.isHomePage() || page.canGoback()) return false;
        BackButtonAction backAction = titleBar.getAction(BackButtonAction.class);
        if (backAction != null) {
            titleBar.removeAction((Action) backAction);
        }
        BackHomeView backHomeView = titleBar.getAction(BackHomeView.class);
        if (backHomeView == null) {
            backHomeView = new BackHomeView();
            backHomeView.attatchPage(page);
            titleBar.addLeftAction(backHomeView);
        }
        backHomeView.show();
        return true;
    }
}
