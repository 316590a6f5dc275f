/*
 * Builds a full-screen loading page that shows an app logo, an app name and a progress indicator.
 * name and logoUrl are kept in fields, so values given before getView are applied when the layout
 * is inflated, while later calls update the live views directly. Logos given by URL are loaded
 * asynchronously through the image proxy from RVProxy. When a bitmap arrives it is shown, and if
 * the logo's context is an Activity it becomes that Activity's task description together with the
 * current name. Visibility and loading calls do nothing until getView has created the views.
 */
package com.alibaba.garbero.kit.widget.action;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.triver.kit.api.proxy.IImageProxy;
import com.taobao.uikit.extend.feature.view.TUrlImageView;
import com.taobao.uikit.feature.features.RoundFeature;

import actions.AppLogoAction;
import actions.AppNameAction;
import actions.LoadingAction2;
import titlebar.Action;
import res.DrawableIds;
import app.res.IdRes2;
import app.resources2.LayoutIds;
import res.StringResources;

/**
 * 一个Loading页面，显示应用的logo和名称。
 */
public class LoadingView2 extends Action implements AppNameAction, LoadingAction2, AppLogoAction {

    public View loadingView;
    public TextView appNameView;
    public TUrlImageView appLogo;
    public View progressView;
    public TextView tipsView;
    public String name;
    public String logoUrl;
    /**
     * Only BitmapDrawable results are used, because the task description needs a Bitmap; other
     * results leave the current image in place.
     */
    public final void loadLogo(final ImageView view, String logoUrl){
        RVProxy.get(IImageProxy.class).loadImage(logoUrl, null, new IImageProxy.ImageListener() {
            @Override
            public void onImageFinish(Drawable drawable) {
                if (drawable instanceof BitmapDrawable) {
                    appLogo.setImageDrawable(drawable);
                    if (appLogo.getContext() instanceof Activity) {
                        // name is read when the image arrives, so a setName call made after the
                        // request started still reaches the task label.
                        ActivityManager.TaskDescription description = new ActivityManager.TaskDescription(name, ((BitmapDrawable) drawable).getBitmap());
                        ((Activity) view.getContext()).setTaskDescription(description);
                    }
                }
            }
        });
    }

    @Override
    public View getView(Context context) {
        if (loadingView == null) {
            loadingView = View.inflate(context, LayoutIds.garbero_pub_loading_view, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            loadingView.setLayoutParams(layoutParams);
            progressView = loadingView.findViewById(IdRes2.progressView);
            tipsView = loadingView.findViewById(IdRes2.tips);
            appLogo = loadingView.findViewById(IdRes2.appLogo);
            // A placeholder icon and default text are set first, so something shows while a URL
            // load is pending or when no logo or name was ever supplied.
            appLogo.setImageResource(DrawableIds.garbero_tools_loading_default_icon);
            appLogo.addFeature(new RoundFeature());
            appNameView = loadingView.findViewById(IdRes2.appName);
            appNameView.setText(StringResources.garbero_shopping_mini_app);
            // A name stored earlier by setName replaces the default text and gets the same fixed
            // text color that setName applies.
            if (!TextUtils.isEmpty(name)) {
                appNameView.setText(name);
                appNameView.setTextColor(Color.parseColor("#666666"));
                tipsView.setTextColor(Color.parseColor("#666666"));
            }
            if (!TextUtils.isEmpty(logoUrl)) {
                loadLogo(appLogo, logoUrl);
            }
            // An empty listener makes the page clickable, so it consumes taps instead of letting
            // them reach views underneath.
            loadingView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        }
        return loadingView;
    }

    @Override
    public void hideLoading() {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }

    }

    @Override
    public void setAppLogoVisible(int visible) {
        if (appLogo != null) {
            appLogo.setVisibility(visible);
        }
    }

    @Override
    public void setAppNameVisible(int visible) {
        if (appNameView != null) {
            appNameView.setVisibility(visible);
        }
    }

    /**
     * An unchanged URL is skipped. A URL passed before getView is kept and loads at inflation.
     */
    @Override
    public void setLogo(String url) {
        if(!TextUtils.equals(url, this.logoUrl)){
            logoUrl = url;
            if(appLogo!=null){
                loadLogo(appLogo, url);
            }

        }

    }

    @Override
    public void setName(String name) {
        this.name = name;
        // An empty name is stored but leaves the displayed text as it is. tipsView is assigned in
        // getView together with appNameView, so it is non-null whenever this branch runs.
        if (appNameView != null && !TextUtils.isEmpty(name)) {
            appNameView.setText(name);
            appNameView.setTextColor(Color.parseColor("#666666"));
            tipsView.setTextColor(Color.parseColor("#666666"));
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
        // Returns the int text color widened to long; getView must have run first, since
        // appNameView is read without a null check.
        return appNameView.getCurrentTextColor();
    }

    @Override
    public void setLogo(Drawable drawable) {
        // Unlike the URL overload, a drawable given before getView is not kept, so it is never
        // shown.
        if (appLogo == null) {
            return;
        }
        appLogo.setImageDrawable(drawable);
        if (drawable instanceof BitmapDrawable && appLogo.getContext() instanceof Activity) {
            ActivityManager.TaskDescription description = new ActivityManager.TaskDescription(name, ((BitmapDrawable) drawable).getBitmap());
            ((Activity) appLogo.getContext()).setTaskDescription(description);
        }
    }

    @Override
    public void resetWith(boolean immersive) {
    
    }
}
