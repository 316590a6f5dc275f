/*
 * Lays out the title area: the app logo, the title text, an optional tag image and an optional
 * subtitle with a small icon. The title's maximum width depends on the compact flag and on whether
 * a tag is set, and resetWith and setTag apply the same rule: 160dp when compact, otherwise 210dp
 * with a tag and 230dp without. A subtitle or a non-empty tag shrinks the logo once, to 38.4dp
 * square. Clicking the title sends a "titleClick" global event to the app. setLogo(Drawable),
 * setSubTitle and getTitleColor need getView to have run.
 */
package com.alibaba.triver.kit.widget.action;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import actions.AppLogoAction;
import actions.AppNameAction;
import actions.TagAction;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.triver.kit.api.proxy.IImageProxy;
import com.taobao.uikit.extend.feature.view.TUrlImageView;
import com.taobao.uikit.feature.features.RoundFeature;
import wa.App2;
import wa.Page2;
import app.res.IdRes2;
import app.resources2.LayoutIds;
import app.utils.AppMonitorBasics;

import java.lang.ref.WeakReference;

public class TitleAction extends PageTypeAction implements AppNameAction, AppLogoAction, TagAction {
    public View view;
    public TUrlImageView logoView;
    public TextView nameView;
    public ImageView tagView;
    public Context context;
    public boolean sized;
    /**
     * Held weakly, so the title bar does not keep the app object reachable; once the app is
     * collected, title clicks send nothing.
     */
    public WeakReference<App2> appRef;
    public String logoUrl;
    /**
     * Starts compact, so a tag set before any resetWith call gets the 160dp limit.
     */
    public boolean compact = true;
    public String tag;

    public TitleAction() {
    }

    @Override
    public void attatchPage(Page2 page) {
        super.attatchPage(page);
        if (page != null && page.getApp() != null) {
            this.appRef = new WeakReference<>(page.getApp());
        }
    }

    public final void adjustLogoSize() {
        // Runs only once: after the first resize, later subtitle or tag calls leave the logo
        // alone.
        if (sized) {
            return;
        }
        int size = AppMonitorBasics.dip2px(context, 38.4f);
        // Casts to RelativeLayout params, so the inflated layout must place the logo inside a
        // RelativeLayout. The params are changed in place.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) logoView.getLayoutParams();
        layoutParams.width = size;
        layoutParams.height = size;
        sized = true;
    }

    @Override
    public View getView(Context context) {
        // The context is refreshed on every call because the dp conversions in the other methods
        // read it.
        this.context = context;
        if (view == null) {
            view = View.inflate(context, LayoutIds.garbero_frame_home_view, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(AppMonitorBasics.dip2px(context, 11.5f), 0, 0, 0);
            view.setLayoutParams(layoutParams);
            logoView = view.findViewById(IdRes2.logo);
            logoView.addFeature(new RoundFeature());
            nameView = view.findViewById(IdRes2.navigationBarTitleText);
            tagView = view.findViewById(IdRes2.navigationBarTag);
            // Lets the tag image keep its aspect ratio when the proxy sizes it.
            tagView.setAdjustViewBounds(true);
            nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (appRef != null && appRef.get() != null) {
                        appRef.get().sendGlobalEvent("titleClick", null);
                    }
                }
            });
        }
        return view;
    }

    @Override
    public void resetWith(boolean compact) {
        this.compact = compact;
        if (nameView != null) {
            // For example, compact false with a tag set gives 210dp, and a later setTag(null)
            // widens the title to 230dp.
            if (compact) {
                nameView.setMaxWidth(AppMonitorBasics.dip2px(context, 160));
            } else {
                if (!TextUtils.isEmpty(tag)) {
                    nameView.setMaxWidth(AppMonitorBasics.dip2px(context, 210));
                } else {
                    nameView.setMaxWidth(AppMonitorBasics.dip2px(context, 230));
                }
            }
        }
    }

    @Override
    public void setLogo(String logo) {
        // logoUrl is updated only when the view exists. A URL passed before getView is neither
        // loaded nor remembered, and passing the same URL again afterwards loads it.
        if (!TextUtils.equals(logo, logoUrl)) {
            if (logoView != null) {
                loadLogo(logoView, logo);
                logoUrl = logo;
            }
        }
    }

    @Override
    public void setLogo(Drawable drawable) {
        logoView.setImageDrawable(drawable);
    }

    @Override
    public void setName(String name) {
        if (nameView != null) {
            nameView.setText(name);
        }
    }

    @Override
    public void setStyle(String style) {
        if (view != null) {
            nameView.setTextColor(isDark(style) ? Color.BLACK : Color.WHITE);
        }
    }

    @Override
    public void setSubTitle(String subTitle, String url) {
        // Looks the subtitle view up on each call instead of caching it, and needs the view to
        // exist.
        final TextView subText = view.findViewById(IdRes2.navigationBarSubText);
        subText.setText(subTitle);
        subText.setVisibility(View.VISIBLE);
        subText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        // The tag is hidden whenever a subtitle is shown, and setTag does not make it visible
        // again.
        tagView.setVisibility(View.GONE);
        IImageProxy imageProxy = RVProxy.get(IImageProxy.class);
        if (imageProxy != null) {
            imageProxy.loadImage(url, new IImageProxy.ImageOptions(), new IImageProxy.ImageListener() {
                @Override
                public void onImageFinish(Drawable drawable) {
                    if (drawable != null) {
                        // The icon is bounded to a 16dp square and drawn to the left of the text;
                        // setCompoundDrawables uses these bounds as given.
                        final int size = AppMonitorBasics.dip2px(context, 16);
                        drawable.setBounds(0, 0, size, size);
                        subText.setCompoundDrawables(drawable, null, null, null);
                    }
                }
            });
        }
        adjustLogoSize();
    }

    @Override
    public void setAppLogoVisible(int appLogoVisible) {
        if (logoView != null) {
            logoView.setVisibility(appLogoVisible);
        }
    }

    /**
     * Loads through the TUrlImageView's own setImageUrl on the logoView field, not through the
     * image proxy.
     */
    public final void loadLogo(ImageView imageView, String logoUrl) {
        logoView.setImageUrl(logoUrl);
    }

    @Override
    public void setAppNameVisible(int appNameVisible) {
        if (nameView != null) {
            nameView.setVisibility(appNameVisible);
        }
    }

    @Override
    public void setOnTagClickListener(View.OnClickListener onClickListener) {
        if (tagView != null) {
            tagView.setOnClickListener(onClickListener);
        }
    }

    @Override
    public void setTag(String url) {
        tag = url;
        // Without a view, the URL is still stored in tag, so a later resetWith sizes the title for
        // it.
        if (tagView != null) {
            if (!compact) {
                if (!TextUtils.isEmpty(tag)) {
                    nameView.setMaxWidth(AppMonitorBasics.dip2px(context, 210));
                } else {
                    nameView.setMaxWidth(AppMonitorBasics.dip2px(context, 230));
                }
            } else {
                nameView.setMaxWidth(AppMonitorBasics.dip2px(context, 160));
            }
            // An empty URL leaves any earlier tag image in place and does not resize the logo.
            if (!TextUtils.isEmpty(url)) {
                IImageProxy.ImageOptions option = new IImageProxy.ImageOptions();
                option.sizeLimitType = "HEIGHT_LIMIT";
                IImageProxy imageProxy = RVProxy.get(IImageProxy.class);
                if (imageProxy != null) {
                    imageProxy.setImageUrl(tagView, url, option);
                }
                adjustLogoSize();
            }
        }
    }

    @Override
    public long getTitleColor() {
        return nameView.getCurrentTextColor();
    }
}
