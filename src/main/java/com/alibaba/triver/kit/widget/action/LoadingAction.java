/*
 * Fills a full-size loading screen with the app logo, the app name and a progress indicator. The
 * name and logo URL are kept in fields, so values set before getView are applied when the layout
 * is inflated; after that, the setters update the views directly. A logo that loads as a bitmap
 * also becomes the Activity's task description, together with the current name. The visibility and
 * loading toggles do nothing until the view exists.
 */
package com.alibaba.triver.kit.widget.action;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import actions.AppLogoAction;
import actions.AppNameAction;
import actions.LoadingAction2;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.triver.kit.api.proxy.IImageProxy;
import com.taobao.uikit.extend.feature.view.TUrlImageView;
import com.taobao.uikit.feature.features.RoundFeature;
import titlebar.Action;
import app.res.IdRes2;
import app.resources2.LayoutIds;

public class LoadingAction extends Action implements LoadingAction2, AppNameAction, AppLogoAction {
    public View view;
    public TUrlImageView logoView;
    public TextView nameView;
    public String name;
    public String logoUrl;
    public View progressView;

    /**
     * Fetches the image through the image proxy registered with RVProxy, passing null options. The
     * result arrives in a callback, and only BitmapDrawable results are shown; other drawables are
     * dropped.
     */
    public final void loadLogo(final ImageView logoView, String logoUrl) {
        IImageProxy imageProxy = RVProxy.get(IImageProxy.class);
        imageProxy.loadImage(logoUrl, null, new IImageProxy.ImageListener() {
            @Override
            public void onImageFinish(Drawable drawable) {
                if (drawable instanceof BitmapDrawable) {
                    LoadingAction.this.logoView.setImageDrawable(drawable);
                    if (LoadingAction.this.logoView.getContext() instanceof Activity) {
                        // Uses whatever name holds when the image arrives, so a setName made
                        // before the load finishes is reflected in the label.
                        ActivityManager.TaskDescription description = new ActivityManager.TaskDescription(name, ((BitmapDrawable) drawable).getBitmap());
                        ((Activity) logoView.getContext()).setTaskDescription(description);
                    }
                }
            }
        });
    }

    @Override
    public View getView(Context context) {
        if (view == null) {
            // The layout is inflated with a null parent, so the layout params are set by hand to
            // fill both dimensions of a LinearLayout parent.
            view = View.inflate(context, LayoutIds.garbero_pub_loading_view, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(layoutParams);
            progressView = view.findViewById(IdRes2.progressView);
            logoView = view.findViewById(IdRes2.appLogo);
            logoView.addFeature(new RoundFeature());
            nameView = view.findViewById(IdRes2.appName);
            // Applies the values that the setters stored before the view existed.
            if (!TextUtils.isEmpty(logoUrl)) {
                loadLogo(logoView, logoUrl);
            }
            if (!TextUtils.isEmpty(name)) {
                nameView.setText(name);
            }
            // 提前拦截，消费掉事件
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
        return view;
    }

    @Override
    public void setLogo(Drawable drawable) {
        if (logoView == null) {
            return;// logoView有可能是在这个方法被调用以后初始化的
        }
        logoView.setImageDrawable(drawable);
        if (drawable instanceof BitmapDrawable && logoView.getContext() instanceof Activity) {
            ActivityManager.TaskDescription description = new ActivityManager.TaskDescription(name, ((BitmapDrawable) drawable).getBitmap());
            ((Activity) logoView.getContext()).setTaskDescription(description);
        }
    }

    @Override
    public void setLogo(String logo) {
        // An unchanged URL is ignored. logoUrl is kept for a view built later.
        if (!TextUtils.equals(logo, logoUrl)) {
            logoUrl = logo;
            if (logoView != null) {
                loadLogo(logoView, logo);
            }
        }
    }

    @Override
    public void setName(String name) {
        // The name is stored even without a view, so getView can apply it later and the task
        // description can use it as its label.
        this.name = name;
        if (nameView != null) {
            nameView.setText(name);
        }
    }

    @Override
    public void setAppLogoVisible(int appLogoVisible) {
        if (logoView != null) {
            logoView.setVisibility(appLogoVisible);
        }
    }

    @Override
    public void setAppNameVisible(int appNameVisible) {
        if (nameView != null) {
            nameView.setVisibility(appNameVisible);
        }
    }

    /**
     * The flag is ignored, so the layout never changes here.
     */
    @Override
    public void resetWith(boolean slim) {

    }

    @Override
    public void hideLoading() {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public long getTitleColor() {
        // Needs getView first. The ARGB int is widened to long, so an opaque color such as black
        // (0xFF000000) comes out negative, as -16777216.
        return nameView.getCurrentTextColor();
    }
}
