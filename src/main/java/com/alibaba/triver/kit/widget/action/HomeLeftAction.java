/*
 * Shows the app's logo in a 30dp square image view on the left of the title bar. The logo is
 * requested both when the view is built and when a page is attached, because either can happen
 * first. The request goes out only once the view exists and a page with an app is attached, and
 * the image proxy's callback then sets the drawable.
 */
package com.alibaba.triver.kit.widget.action;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.triver.kit.api.proxy.IImageProxy;
import com.alibaba.triver.kit.widget.GarbeRoTitleView;

import app.utils.AppMonitorBasics;
import titlebar.Action;
import wa.Page2;

/**
 * Left slot of a public app's home page: the app's logo.
 */
public class HomeLeftAction extends Action {
    public ImageView logoView;

    public HomeLeftAction(GarbeRoTitleView titleView) {
    }

    @Override
    public View getView(Context context) {
        if (logoView == null) {
            logoView = new ImageView(context);
            int size = AppMonitorBasics.dip2px(context, 30);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(AppMonitorBasics.dip2px(context, 11.5f), 0, 0, 0);
            logoView.setLayoutParams(params);
            showLogo();
        }
        return logoView;
    }

    @Override
    public void attatchPage(Page2 page) {
        super.attatchPage(page);
        showLogo();
    }

    private void showLogo() {
        if (logoView == null || page == null || page.getApp() == null) {
            return;
        }
        // The drawable arrives through the listener rather than as a return value. When getView
        // runs before attatchPage, both calls pass the guard, so the logo can be requested twice.
        RVProxy.get(IImageProxy.class).loadImage(page.getApp().getAppLogo(), null, new IImageProxy.ImageListener() {
            @Override
            public void onImageFinish(Drawable drawable) {
                logoView.setImageDrawable(drawable);
            }
        });
    }
}
