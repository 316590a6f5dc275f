/*
 * Builds a popup menu for an app. MenuBuilder collects the logo URL and name, the menu items, up
 * to four app items and a select listener, and build2 creates the popup and hands all of them to
 * setupMenu. setupMenu inflates the layout, configures the popup window, wires the close button
 * with an enlarged touch area, hides the custom-menu section and fills the common grid with menu
 * items followed by app items. Each grid cell passes its MenuItem2 to the listener when tapped;
 * the popup itself reacts only to the close tap, by dismissing.
 */
package com.alibaba.triver.kit.widget.action;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.triver.kit.api.proxy.IImageProxy;
import com.alibaba.triver.kit.api.widget.action.IMenuAction;
import com.taobao.uikit.extend.feature.view.TUrlImageView;
import com.taobao.uikit.feature.features.RoundFeature;

import app.utils.AppMonitorBasics;
import res.DrawableIds;
import app.res.IdRes2;
import app.resources2.LayoutIds;
import app.res2.StyleIds;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 基于PopupWindow实现的小程序Menu菜单
 *
 */

public class PriMenu extends PopupWindow implements View.OnClickListener {
    private static final String TAG = "Garbero.PriMenu";
    /**
     * Kept for the close button's delayed touch-area sizing, which runs after construction has
     * finished.
     */
    protected Context mContext;

    private TUrlImageView mAppLogo;
    private TextView mAppName;
    private ImageView mClose;
    private GridLayout mCommonMenuContainer;
    private GridLayout mCustomMenuContainer;
    private View mCustomMenuDivider;

    /**
     * The constructors only store the context. No content exists and the view fields stay null
     * until setupMenu runs.
     */
    public PriMenu(Context context) {
        super(context);
        mContext = context;
    }

    public PriMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public PriMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }


    /**
     * Fields are public and the builder can be reused. Each build2 passes the lists as they are at
     * that moment, and setupMenu copies their entries into a new list before using them.
     */
    public static class MenuBuilder {
        public String appLogoUrl;
        public CharSequence title;
        public List<MenuItem2> menuItems = new ArrayList<>();
        public List<MenuItem2> appItems = new ArrayList<>();
        public OnMenuSelectListener selectListener;

        /**
         * Returns the configured popup without showing it.
         */
        public PriMenu build2(Context context) {
            PriMenu priMenu = new PriMenu(context);
            priMenu.setupMenu(context, appLogoUrl, title, menuItems, appItems, selectListener);
            return priMenu;
        }

        public MenuBuilder appName(CharSequence name) {
            this.title = name;
            return this;
        }

        public MenuBuilder appLogo(String appLogoUrl) {
            this.appLogoUrl = appLogoUrl;
            return this;
        }

        /**
         * Items are appended in call order. At draw time setupGridLayout moves any HOME item to
         * the front of the grid wherever it sits in this list.
         */
        public MenuBuilder addItems(String name, String logo, IMenuAction.MENU_TYPE menuType) {
            MenuItem2 item = new MenuItem2();
            item.name = name;
            item.logo = logo;
            item.menuType = menuType;
            menuItems.add(item);
            return this;
        }

        /**
         * Leaves logo null. When the cell is drawn, a positive localResourceImg takes precedence
         * over logo.
         */
        public MenuBuilder addItems(String name, int localResourceImg, IMenuAction.MENU_TYPE menuType) {
            MenuItem2 item = new MenuItem2();
            item.name = name;
            item.localResourceImg = localResourceImg;
            item.menuType = menuType;
            menuItems.add(item);
            return this;
        }

        /**
         * Removes only the first item whose menuType matches by == and then stops, so later
         * duplicates stay. The break also stops the loop from indexing past the shortened list,
         * since size was read before the removal.
         */
        public MenuBuilder removeItems(IMenuAction.MENU_TYPE menuType) {
            int size = menuItems.size();
            for(int index=0; index<size; index++)  {
                MenuItem2 item = menuItems.get(index);
                if(item.menuType==menuType) {
                    menuItems.remove(index);
                    break;
                }
            }
            return this;
        }

        /**
         * At most four app items are kept; a fifth or later call is dropped without any signal.
         * App items have no menuType and live in a separate list, so removeItems never affects
         * them; resetAppItems is the way to empty them.
         */
        public MenuBuilder addAppItems(String name, String imgUrl, String openUrl, String event,
                                       boolean outer) {
            if (appItems.size() < 4) {
                MenuItem2 appItem = new MenuItem2();
                appItem.name = name;
                appItem.logo = imgUrl;
                appItem.openUrl = openUrl;
                appItem.outer = outer;
                appItem.eventName = event;
                appItems.add(appItem);
            }
            return this;
        }

        public MenuBuilder resetAppItems() {
            appItems.clear();
            return this;
        }

        public MenuBuilder setOnMenuSelectListener(OnMenuSelectListener listener) {
            this.selectListener = listener;
            return this;
        }
    }

    /**
     * Returns early on a null or empty list, leaving the grid empty. Items at index columnCount or
     * beyond get a top margin of dip2px of 20; for example, with 4 columns, items 4 to 7 are
     * spaced below the first four.
     */
    private void setupGridLayout(Context context, final GridLayout gridLayout, final List<MenuItem2> items, final OnMenuSelectListener listener) {
        if (items == null || items.isEmpty()) {
            return;
        }
        //判断是什么排版方式
        int columnCount = gridLayout.getColumnCount();
        for (int i = 0; i < items.size(); i++) {
            final MenuItem2 item = items.get(i);
            // Inflated with mCommonMenuContainer as the parent for its layout params but not
            // attached, so addView below decides where the cell goes.
            View menuItemContainer = LayoutInflater.from(context).inflate(LayoutIds.garbero_miniapp_primenu_item, mCommonMenuContainer, false);
            if(i>=columnCount) {
                LinearLayout itemInnerContainer = menuItemContainer.findViewById(IdRes2.container);
                // The inner container's margin params object becomes the cell's own params, so the
                // top margin spaces the cell inside the grid.
                ViewGroup.MarginLayoutParams itemLayoutParams = (ViewGroup.MarginLayoutParams) itemInnerContainer.getLayoutParams();
                itemLayoutParams.topMargin = AppMonitorBasics.dip2px(context, 20);
                menuItemContainer.setLayoutParams(itemLayoutParams);
            }
            TextView textView = menuItemContainer.findViewById(IdRes2.text);
            ImageView imageView = menuItemContainer.findViewById(IdRes2.icon);
            textView.setText(item.name);
            // A local resource is used only when it is above 0, so the default of -1 falls
            // through. Otherwise a non-null logo is loaded as a URL; with neither, the icon keeps
            // whatever the layout defines.
            if (item.localResourceImg > 0) {
                imageView.setImageResource(item.localResourceImg);
            } else if (item.logo != null){
                try {
                    Uri uri = Uri.parse(item.logo);
                    // A logo with no scheme, such as a scheme-relative path, gets http set as its
                    // scheme before loading.
                    if (TextUtils.isEmpty(uri.getScheme())) {
                        uri = uri.buildUpon().scheme("http").build();
                    }
                    RVProxy.get(IImageProxy.class).setImageUrl(imageView, uri.toString(), null);
                } catch (Exception e) {
                    RVLogger.e(TAG, e);
                }
            }
            menuItemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is captured per cell. With no listener, taps do nothing, and a
                    // cell tap never dismisses the popup on its own.
                    if (listener != null) {
                        listener.onSelectMenu(item);
                    }
                }
            });
            // HOME cells go to index 0, ahead of every cell added so far. If several items are
            // HOME, the last one added ends up first.
            if(item.menuType==IMenuAction.MENU_TYPE.HOME) {
                gridLayout.addView(menuItemContainer, 0);
            } else {
                gridLayout.addView(menuItemContainer);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // In setupMenu only the close view registers this listener, so any other id is ignored.
        int id = v.getId();
        if (id == IdRes2.close) {
            dismiss();
        }
    }

    public interface OnMenuSelectListener {
        void onSelectMenu(MenuItem2 item);
    }

    public void setupMenu(final Context context, final String appLogoUrl, final CharSequence appName,
                          List<MenuItem2> items, List<MenuItem2> appItems, OnMenuSelectListener listener) {
        // Inflated without a parent, so the params set on the next lines define the root's size.
        final View root = LayoutInflater.from(context).inflate(LayoutIds.garbero_miniapp_primenu, null, false);
        root.setBackgroundResource(DrawableIds.garbero_miniapp_primenu_bg);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        root.setLayoutParams(params);
        // Top padding starts at the status bar height. When the lookup of "ro.miui.notch" returns
        // "1", dip2px of 3 is taken off. Bottom padding is dip2px of 20.
        int statusHeight = AppMonitorBasics.getStatusBarHeight(context);
        int topPadding = 0;
        topPadding += statusHeight;
        if ("1".equals(AppMonitorBasics.get("ro.miui.notch"))) {
            topPadding -= AppMonitorBasics.dip2px(context, 3);
        }
        root.setPadding(0, topPadding, 0, AppMonitorBasics.dip2px(context, 20));
        setContentView(root);
        // Transparent so only the root's own background is visible. Outside-touchable and
        // focusable let a tap outside the popup or the back key close it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(StyleIds.garbero_primenu_anim_style);
        setOutsideTouchable(true);
        setFocusable(true);
        setClippingEnabled(false);

        mAppName = root.findViewById(IdRes2.app_name);
        mAppLogo = root.findViewById(IdRes2.app_logo);
        mClose = root.findViewById(IdRes2.close);
        mClose.setOnClickListener(this);

        // Posted so the hit rect is read after layout, when it has real bounds. The rect then
        // grows by dip2px of 10 on every side; for example, a 24 by 24 hit box becomes 44 by 44 in
        // the same units.
        mClose.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                mClose.getHitRect(rect);
                rect.left -= AppMonitorBasics.dip2px(mContext, 10.f);
                rect.right += AppMonitorBasics.dip2px(mContext, 10.f);
                rect.top -= AppMonitorBasics.dip2px(mContext, 10.f);
                rect.bottom += AppMonitorBasics.dip2px(mContext, 10.f);
                root.setTouchDelegate(new TouchDelegate(rect, mClose));
            }
        });

        mCommonMenuContainer = root.findViewById(IdRes2.common_menu_container);
        mCustomMenuContainer = root.findViewById(IdRes2.custom_menu_container);
        mCustomMenuDivider = root.findViewById(IdRes2.custom_menu_divider);

        //隐藏自定义菜单
        mCustomMenuContainer.setVisibility(View.GONE);
        // Only the common grid is filled. The custom grid and its divider stay hidden, and nothing
        // in this class makes them visible again.
        mCustomMenuDivider.setVisibility(View.GONE);

        mAppName.setText(appName);
        mAppLogo.setImageUrl(appLogoUrl);
        //根据设置圆角处理
        mAppLogo.addFeature(new RoundFeature());

        // items must be non-null because it is iterated directly; appItems may be null or empty.
        // The combined list puts menu items first and app items after, without changing the
        // builder's lists.
        List<MenuItem2> list = new ArrayList<>();
        for (MenuItem2 item : items) {
            list.add(item);
        }
        if (appItems != null && !appItems.isEmpty()) {
            for (MenuItem2 it : appItems) {
                list.add(it);
            }
        }

        // Both kinds of item share the common grid, and the row margins count positions across the
        // combined list, so app items can fall onto a later row.
        setupGridLayout(context, mCommonMenuContainer, list, listener);
    }


    /**
     * Holder shared by both kinds of item. Menu items use name, logo or localResourceImg, and
     * menuType. App items use name, logo, openUrl, outer and eventName, and leave menuType null.
     */
    public static class MenuItem2 {
        public String name = null;
        public String logo = null;
        public String openUrl = null;
        public boolean outer;
        public String eventName = null;
        /**
         * -1 means no local image; setupGridLayout uses this field only when it is above 0.
         */
        public int localResourceImg = -1;
        public IMenuAction.MENU_TYPE menuType = null;
    }


}
