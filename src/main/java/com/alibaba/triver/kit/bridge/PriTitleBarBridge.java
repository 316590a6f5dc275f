/*
 * Bridge API, run on the UI executor, that shows a popup tip beneath a page's custom menu button.
 * showMenuTip checks in order that the page has a TitleBarHolder, desc is non-empty, a
 * MenuButtonAction2 exists, the page's scene params do not already carry the shown flag, and, when
 * the app needs authentication, that an icon url passes the resource check. It then inflates the
 * tip layout into a PopupWindow positioned from the menu button and posts work that runs after
 * layout to center the arrow and widen the close button's hit area. The tip closes on an exit
 * click or after four seconds, and the scene flag is set so that later calls return error 102.
 */
package com.alibaba.triver.kit.bridge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.annotation.AutoCallback;
import com.alibaba.ariver.kernel.api.annotation.ThreadType;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.triver.content.TitleBarHolder;
import com.alibaba.triver.kit.widget.action.MenuButtonAction2;
import com.alibaba.triver.utils.CommonUtils;
import com.taobao.uikit.extend.feature.view.TUrlImageView;
import com.taobao.uikit.feature.features.RoundFeature;

import app.utils.AppMonitorBasics;
import app.utils.GarberoAppUtils;

import titlebar.ITitleBar;

import app.res.IdRes2;
import app.resources2.LayoutIds;

import validator.UrlValidator;

@Keep
public class PriTitleBarBridge implements BridgeExtension {

    /**
     * Scene-params key that records that a tip has already been shown on this page.
     */
    public static final String SHOW_MENU_TIP = "showMenuTip";
    
    
    @ActionFilter
    @AutoCallback
    @ThreadType(ExecutorType.UI)
    public BridgeResponse showMenuTip(@BindingParam("icon") String icon, @BindingParam("desc") String desc,
                                      @BindingNode(value = Page.class) Page page, @BindingNode(value = App.class) App app, @BindingApiContext ApiContext apiContext) {
        // A page without a TitleBarHolder title bar gets FORBIDDEN_ERROR from the else branch
        // below.
        if (page != null && page.getPageContext() != null && page.getPageContext().getTitleBar() instanceof TitleBarHolder) {
            final ITitleBar titleBar = ((TitleBarHolder) page.getPageContext().getTitleBar()).getTitleBar();
            // A holder with no ITitleBar is answered with SUCCESS even though nothing is shown.
            if (null == titleBar) {
                return BridgeResponse.SUCCESS;
            }
            if (TextUtils.isEmpty(desc)) {
                return BridgeResponse.newError(2, "参数错误：缺少desc");
            }
            // The tip is anchored under the custom menu button, so it needs MenuButtonAction2.
            if (titleBar.getAction(MenuButtonAction2.class) == null) {
                return BridgeResponse.newError(101, "当前页面没有设置自定义按钮");
            }
            // The once-per-page limit relies on scene params; a page with null scene params is
            // never limited and never flagged.
            if (page.getSceneParams() != null && page.getSceneParams().getBoolean(SHOW_MENU_TIP)) {
                return BridgeResponse.newError(102, "当前页面仅能显示一次Tip");
            }
            // The icon url is checked only when one is given and the app requires authentication;
            // otherwise any url is loaded.
            if (!TextUtils.isEmpty(icon) && GarberoAppUtils.needAuthentication(app)
                    && !UrlValidator.checkResourceUrlValid(icon, app, apiContext.getPluginId())) {
                return BridgeResponse.newError(4, "无权调用该接口：icon url 需使用可信域名");
            }

            // Both the inflation and the PopupWindow need a live Activity, so a missing or
            // finishing one fails with code 5 before any view is created.
            if (apiContext.getActivity() == null || apiContext.getActivity().isFinishing()) {
                return BridgeResponse.newError(5, "no Activity Context");
            }
            final View popupView = View.inflate(apiContext.getActivity(), LayoutIds.garbero_pri_show_menu_tip, null);
            final View triangle = popupView.findViewById(IdRes2.triangle);
            final View container = popupView.findViewById(IdRes2.container);
            TUrlImageView iconView = (TUrlImageView) popupView.findViewById(IdRes2.icon);
            final TextView descView = (TextView) popupView.findViewById(IdRes2.desc);
            final View exitView = popupView.findViewById(IdRes2.exit);
            if (!TextUtils.isEmpty(icon)) {
                iconView.setImageUrl(icon);
                iconView.addFeature(new RoundFeature());
            }
            descView.setText(desc);

            final PopupWindow window = new PopupWindow(apiContext.getActivity());
            window.setContentView(popupView);
            window.setOutsideTouchable(false);
            // A transparent background drawable makes the popup show only the inflated layout's
            // own shape.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Focusable with outside touches disabled, so the popup stays open until the exit view
            // is clicked or the timer fires.
            window.setFocusable(true);
            window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            // The title bar's menu action text view serves as the anchor and as the reference for
            // the vertical position.
            final View actionView = titleBar.getAction(MenuButtonAction2.class).getTextView();
            window.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            Rect rect = new Rect();
            actionView.getGlobalVisibleRect(rect);
            // The tip sits 9dp below the button's visible bottom edge; for example, with bottom
            // 120px on a density-3 screen, 9dp is 27px, so y is 147.
            int y = rect.bottom + AppMonitorBasics.dip2px(apiContext.getAppContext(), 9.0f);

            // Checked again right before showAtLocation so the window is not attached to an
            // Activity that began finishing during the setup above.
            if (apiContext.getActivity() == null || apiContext.getActivity().isFinishing()) {
                return BridgeResponse.newError(5, "no Activity Context");
            }
            // With RIGHT gravity the 9dp x offset is measured from the right edge of the screen,
            // not from the left.
            window.showAtLocation(actionView, Gravity.TOP | Gravity.RIGHT,
                    AppMonitorBasics.dip2px(apiContext.getAppContext(), 9.0f), y);
            // Posted so it runs after the popup has been laid out, when screen positions and
            // widths are known.
            popupView.post(new Runnable() {
                @Override
                public void run() {
                    // align the triangle with the center of the menu button
                    int[] loacions = new int[2];
                    actionView.getLocationOnScreen(loacions);
                    int[] loc2 = new int[2];
                    triangle.getLocationOnScreen(loc2);
                    RelativeLayout.LayoutParams v = (RelativeLayout.LayoutParams) triangle.getLayoutParams();
                    // Sets leftMargin to the distance between the button center and the triangle
                    // center; for example, a button at x 900 with width 60 and a triangle at x 500
                    // with width 20 give 930 - 510 = 420.
                    v.leftMargin = loacions[0] + actionView.getWidth() / 2 - (loc2[0] + triangle.getWidth() / 2);
                    triangle.setLayoutParams(v);
                    addGaussianBlur(apiContext.getActivity(), container);
                }
            });

            // Also posted after layout, because the delegate bounds need the final positions of
            // exit and container.
            popupView.post(new Runnable() {
                @Override
                public void run() {
                    int[] exitLoc = new int[2];
                    exitView.getLocationOnScreen(exitLoc);
                    int[] containerLoc = new int[2];
                    container.getLocationOnScreen(containerLoc);
                    Rect rect2 = new Rect();
                    // The rectangle is the exit view's bounds in container coordinates; for
                    // example, exit at (700,200) sized 40x40 inside a container at (100,150) gives
                    // (600,50,640,90).
                    rect2.set(exitLoc[0] - containerLoc[0], exitLoc[1] - containerLoc[1],
                            exitLoc[0] - containerLoc[0] + exitView.getWidth(),
                            exitLoc[1] - containerLoc[1] + exitView.getHeight());
                    // Each side grows by 3dp, so at density 3 the example above becomes
                    // (591,41,649,99), and taps just outside the small exit view still reach it.
                    rect2.bottom = rect2.bottom +  CommonUtils.dp2px(3);
                    rect2.right = rect2.right +  CommonUtils.dp2px(3);
                    rect2.left = rect2.left -  CommonUtils.dp2px(3);
                    rect2.top = rect2.top -  CommonUtils.dp2px(3);
                    container.setTouchDelegate(new TouchDelegate(rect2, exitView));
                }
            });
            exitView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No dismissal is attempted once the Activity is finishing.
                    if (apiContext != null && apiContext.getActivity().isFinishing()) {
                        return;
                    }
                    if (window.isShowing()) {
                        window.dismiss();
                    }
                }
            });
            // Auto-dismisses the tip 4000 ms after it is posted, with the same finishing-Activity
            // guard as the click handler.
            popupView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (apiContext != null && apiContext.getActivity().isFinishing()) {
                        return;
                    }
                    if (window.isShowing()) {
                        window.dismiss();
                    }
                }
            }, 4000L);

            // The flag is written only after the popup has been shown, so calls that fail
            // validation earlier do not use up the page's one tip.
            if (page.getSceneParams() != null) {
                page.getSceneParams().putBoolean(SHOW_MENU_TIP, true);
            }
        } else {
            return BridgeResponse.FORBIDDEN_ERROR;
        }

        return BridgeResponse.SUCCESS;
    }


    public void addGaussianBlur(Context context, View target) {

    }

    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }

    @Override
    public Permission permit() {
        return null;
    }
}
