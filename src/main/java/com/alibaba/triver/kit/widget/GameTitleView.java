/*
 * Provides a vertical title bar for game pages. It keeps a list of Action objects and places their
 * views in a right panel or in a bottom bar below the top bar. The top bar is inflated transparent
 * with zero height, and it only gets a real height from attachPage or setBarHeight. Each action is
 * tagged with a location code (0 left, 1 right, 3 bottom) in the shared mActions list, and the
 * clear methods remove actions by that code. Title, logo, listener, tag and background setters are
 * forwarded to actions of the matching type. Text style and alpha are remembered for actions and
 * backgrounds set later.
 */
package com.alibaba.triver.kit.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.triver.kit.api.model.NavigatorBarAnimType;
import com.alibaba.triver.kit.api.proxy.IPageLoadProxy;

import java.util.ArrayList;
import java.util.List;

import actions.AppLogoAction;
import actions.AppNameAction;
import com.alibaba.triver.kit.widget.action.BackAction;
import actions.BackgroundAction;
import actions.CloseAction;
import com.alibaba.triver.kit.widget.action.LoadingAction;
import actions.TagAction;
import app.res.IdRes2;
import app.resources2.LayoutIds;
import wa.Page2;
import titlebar.Action;
import titlebar.ActionContext;
import app.utils.AppMonitorBasics;

public class GameTitleView extends LinearLayout implements ActionContext {

    /**
     * Holds every added action in insertion order, across all locations. getAction returns the
     * first match from this list, and the clear methods filter it by location code.
     */
    private List<Action> mActions = new ArrayList<Action>();
    private ViewGroup mTitleBar;
    private ViewGroup mNavigatorBarBottom;
    private LinearLayout mRightPanel;
    /**
     * Kept for the dp-to-pixel conversion in setTag.
     */
    private Context     mContext;
    /**
     * The last style passed to setStyle. It is applied to actions added later and re-applied in
     * onShow; an empty value means no style.
     */
    protected String mTextStyle;
    private Drawable mBgDrawable;
    /**
     * The background alpha applied to each new background drawable. It stays 0 until
     * setTitleBarAlpha is called, so a background set before then is given alpha 0.
     */
    private int mAlpha;


    public GameTitleView(Context context) {
        super(context);
        mContext = context;
        init();

    }

    public GameTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public GameTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        setId(IdRes2.garbero_title_bar_view);
        setOrientation(LinearLayout.VERTICAL);
        View.inflate(getContext(), LayoutIds.garbero_game_navigationbar, this);
        mTitleBar = (ViewGroup)findViewById(IdRes2.titlebar);
        mTitleBar.setBackgroundColor(Color.TRANSPARENT);
        /*****默认在下面加一个bar*********/
        View.inflate(getContext(), LayoutIds.garbero_navigatorbar_bottom, this);
        // The bottom bar is inflated into this view after the navigation bar, so in the vertical
        // layout it sits below the top bar.
        mNavigatorBarBottom = (ViewGroup)this.findViewById(IdRes2.titleBarBottom);



        // Reuses the inflated layout params. The height stays 0 until attachPage or setBarHeight
        // replaces it.
        ViewGroup.LayoutParams lp = mTitleBar.getLayoutParams();
        //初始高度为0，不占地方
        lp.height = 0;
        mTitleBar.setLayoutParams(lp);
        // Right-side action views are inserted into this panel by addRightAction.
        mRightPanel = (LinearLayout) findViewById(IdRes2.right_panel);
    }

    @Override
    public void addBottomAction(Action action) {
        if (action != null) {
            // Location 3 marks bottom actions so that clearBottomAction can drop them from
            // mActions.
            action.location = 3;
            mNavigatorBarBottom.addView(action.getView(getContext()));
            mActions.add(action);
            if (!TextUtils.isEmpty(mTextStyle)) {
                action.setStyle(mTextStyle);
            }
        }
    }

    @Override
    public void addCenterAction(Action action, int index) {

    }

    @Override
    public void addLeftAction(Action action) {
        if (action != null) {
            // Left actions are only tracked in mActions under location 0. No view is added, so
            // this method never puts them on screen.
            action.location = 0;
            mActions.add(action);
            if (!TextUtils.isEmpty(mTextStyle)) {
                action.setStyle(mTextStyle);
            }
        }
    }

    @Override
    public void addRightAction(Action action) {
        if (action != null) {
            mActions.add(action);
            action.location = 1;
            // Inserting at index 0 places each new right action before the earlier ones, so the
            // last one added appears first in the panel.
            mRightPanel.addView(action.getView(getContext()), 0);
            if (!TextUtils.isEmpty(mTextStyle)) {
                action.setStyle(mTextStyle);
            }
        }
    }

    public void addRightAction(Action action, int index) {
        if (action != null) {
            mActions.add(action);
            action.location = 1;
            // Works like addRightAction but at a caller-chosen index, which must fit the panel's
            // current child count; -1 appends, as in ViewGroup.addView.
            mRightPanel.addView(action.getView(getContext()), index);
            if (!TextUtils.isEmpty(mTextStyle)) {
                action.setStyle(mTextStyle);
            }
        }
    }

    @Override
    public void attachPage(Page2 page) {
        ViewGroup.LayoutParams lp = mTitleBar.getLayoutParams();
        // Asks whichever IPageLoadProxy is registered for the page's app; with PageLoadProxyImpl
        // the height includes the status bar.
        lp.height = RVProxy.get(IPageLoadProxy.class).getDefaultTitleBarHeight(getContext(), page.getApp());
        mTitleBar.setLayoutParams(lp);
    }

    @Override
    public void clearBottomAction() {
        // All bottom views are dropped at once. The list is then walked backwards so that removing
        // by index does not skip the element after a removed one.
        mNavigatorBarBottom.removeAllViews();
        for (int i = mActions.size() - 1; i >= 0 ; i--) {
            if (mActions.get(i).location == 3) {
                mActions.remove(i);
            }
        }
    }

    @Override
    public void clearCenterActions() {

    }

    @Override
    public void clearLeftActions() {
        // Only the list changes here, because left actions were never added as views.
        for (int i = mActions.size() - 1; i >= 0 ; i--) {
            if (mActions.get(i).location == 0) {
                mActions.remove(i);
            }
        }
    }

    @Override
    public void clearRightActions() {
        // Removes every child of the right panel, including any views not added through
        // addRightAction.
        mRightPanel.removeAllViews();
        for (int i = mActions.size() - 1; i >= 0 ; i--) {
            if (mActions.get(i).location == 1) {
                mActions.remove(i);
            }
        }
    }

    @Override
    public <T> T getAction(Class<T> actionClass) {
        // Returns the first match in insertion order, and a subclass instance also matches. If
        // nothing matches it returns null.
        for (Action action : mActions) {
            if (actionClass.isInstance(action)) {
                return actionClass.cast(action);
            }
        }
        return null;
    }

    @Override
    public List<Action> getActions() {
        // Returns the live list, so any change a caller makes alters this view's own action state.
        return mActions;
    }

    /**
     * Unlike getActions, this builds a new list. For example, location 1 gives the right actions
     * in the order they were added, which is the reverse of their order in the panel when added
     * through addRightAction.
     */
    public List<Action> getActionByLocation(int location) {
        List<Action> actionList = new ArrayList<>();
        if (mActions != null && mActions.size() > 0) {
            for (Action action : mActions) {
                if (action != null) {
                    if (action.location == location) {
                        actionList.add(action);
                    }
                }
            }
        }
        return actionList;
    }

    public int getBarHeight() {
        // Reads the layout params height, not a measured size, so it is 0 before attachPage or
        // setBarHeight.
        return mTitleBar.getLayoutParams().height;
    }

    @Override
    public Drawable getContentBgDrawable() {
        return mBgDrawable;
    }

    @Override
    public View getContentView() {
        return this;
    }

    public View getRightPanel() {
        return mRightPanel;
    }

    @Override
    public void hideTitleBar(NavigatorBarAnimType animType) {
        // If the bar is already gone, there is nothing to do and no animation restarts.
        if (this.getVisibility() == View.GONE) {
            return;
        }
        // NULL hides the bar at once. ALPHA fades it out over 500ms and sets GONE at the end.
        // TRANS slides it up by its own height over 500ms. Any other type hides it at once.
        if (animType == NavigatorBarAnimType.NULL) {
            this.setAlpha(1f);
            this.setVisibility(GONE);
        } else if (animType == NavigatorBarAnimType.ALPHA) {
            // Alpha is reset to 1 first, so the fade always starts fully opaque even if an earlier
            // fade left it lower.
            this.setAlpha(1f);
            this.setVisibility(VISIBLE);
            ValueAnimator va = ValueAnimator.ofFloat(1f, 0);
            va.setDuration(500);
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float number = ((Float) animation.getAnimatedValue()).floatValue();
                    setAlpha(number);
                }
            });
            va.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // GONE is set only after the fade ends, so the bar keeps its space until then.
                    // Alpha is left at 0, and showTitleBar resets it.
                    setVisibility(GONE);
                }
            });

            va.setInterpolator(new AccelerateDecelerateInterpolator());
            va.start();
        } else if (animType == NavigatorBarAnimType.TRANS) {
            // Moves from its place to minus its current height, which is fully above its slot.
            // getHeight is read now, so a bar that has not been laid out has height 0 and does not
            // move.
            TranslateAnimation go = new TranslateAnimation(
                    TranslateAnimation.ABSOLUTE,0.0f,TranslateAnimation.ABSOLUTE,0.0f,
                    TranslateAnimation.ABSOLUTE,0.0f,TranslateAnimation.ABSOLUTE,-this.getHeight());

            this.setAlpha(1f);
            this.setVisibility(VISIBLE);
            go.setDuration(500);
            go.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    setVisibility(GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            go.setInterpolator(new AccelerateDecelerateInterpolator());
            //设置是否应用动画完毕后的结果
            go.setFillAfter(false);
            // Without fill-after the view would snap back to its place, but onAnimationEnd sets
            // GONE first, so the snap is not seen.
            this.startAnimation(go);
        } else {
            this.setVisibility(GONE);
        }
    }

    public void hideTitleContainer() {
        if (mTitleBar != null) {
            // Hides only the top bar area; the bottom bar and this view stay visible.
            mTitleBar.setVisibility(GONE);
        }
    }


    public void onDestroy() {
        // Actions are told to destroy themselves but remain in mActions.
        for (Action action : mActions) {
            action.onDestroy();
        }
    }

    public void onHide() {
        for (Action action : mActions) {
            action.onHide();
        }
    }

    public void onShow() {
        for (Action action : mActions) {
            action.onShow();
            // The remembered style is applied again after each action's onShow.
            if(!TextUtils.isEmpty(mTextStyle)) {
                action.setStyle(mTextStyle);
            }
        }

    }

    @Override
    public void removeAction(Action action) {
        if (action == null) {
            return;
        }
        // The view is fetched again through getView and removed from both containers, because the
        // action's location code is not checked here.
        mActions.remove(action);
        View view = action.getView(getContext());
        mRightPanel.removeView(view);
        mNavigatorBarBottom.removeView(view);
    }

    public void setBarHeight(int height) {
        ViewGroup.LayoutParams lp = mTitleBar.getLayoutParams();
        lp.height = height;
        mTitleBar.setLayoutParams(lp);
    }

    @Override
    public void setLogo(String logo) {
        for (Action action : mActions) {
            if (action instanceof AppLogoAction) {
                ((AppLogoAction)action).setLogo(logo);
            }
        }
    }

    public void setLogo(Drawable drawable) {
        for (Action action : mActions) {
            if (action instanceof AppLogoAction) {
                ((AppLogoAction)action).setLogo(drawable);
            }
        }
    }


    public void setOnBackClickListener(OnClickListener l){
        for (Action action : mActions) {
            if (action instanceof BackAction) {
                ((BackAction) action).setOnBackClickListener(l);
            }
        }
    }


    public void setOnCloseClickListener(OnClickListener l){
        for (Action action : mActions) {
            if (action instanceof CloseAction) {
                ((CloseAction) action).setOnCloseClickListener(l);
            }
        }
    }

    @Override
    public void setStyle(String style) {
        // The style is stored before it is applied, so actions added later receive the same style.
        mTextStyle = style;
        for (Action action : mActions) {

            action.setStyle(style);
         }
    }

    /**
     * Passes the tag to the tag actions and, for a non-empty tag, makes the bar 16.5dp taller.
     */
    public void setTag(String tagSrc){
        for (Action action : mActions) {
            if (action instanceof TagAction) {
                ((TagAction)action).setTag(tagSrc);
            }
        }
        if(!TextUtils.isEmpty(tagSrc)) {
            // Each non-empty call adds the height again, so two calls add 33dp in total. An empty
            // or null tag leaves the height unchanged.
            this.setBarHeight(this.getBarHeight() + AppMonitorBasics.dip2px(mContext, 16.5F));
        }
    }

    @Override
    public void setTitle(String title) {
        for (Action action : mActions) {
            if (action instanceof AppNameAction) {
                ((AppNameAction)action).setName(title);
            }
        }
    }

    public void setTitleBarAlpha(int alpha) {
        // Stored for later backgrounds and applied at once to the current one; the range is 0 to
        // 255, as for Drawable.setAlpha.
        mAlpha = alpha;
        if (mBgDrawable != null) {
            mBgDrawable.setAlpha(mAlpha);
        }
    }

    @Override
    public void setTitleBarBgColor(int color) {
        // Each call creates a new ColorDrawable with the stored alpha, so while mAlpha is 0 the
        // color is fully transparent. Every BackgroundAction receives this same drawable.
        ColorDrawable drawable = new ColorDrawable(color);
        drawable.setAlpha(mAlpha);
        mBgDrawable = drawable;
        mTitleBar.setBackground(drawable);
        for (Action action : mActions) {
            if (action instanceof BackgroundAction) {
                ((BackgroundAction)action).setTitleBarBgDrawable(mBgDrawable);
            }
        }
    }

    @Override
    public void setTitleBarBgDrawable(Drawable drawable) {
        if (drawable != null) {
            // A null drawable skips the alpha step but still clears the background, and the null
            // is passed on to each BackgroundAction.
            drawable.setAlpha(mAlpha);
        }
        mBgDrawable = drawable;
        mTitleBar.setBackground(drawable);
        for (Action action : mActions) {
            if (action instanceof BackgroundAction) {
                ((BackgroundAction)action).setTitleBarBgDrawable(mBgDrawable);
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Every visibility change, including those made by the hide and show animations, also
        // toggles the first LoadingAction: VISIBLE shows loading, and any other value hides it.
        super.setVisibility(visibility);
        LoadingAction loadingAction = getAction(LoadingAction.class);
        if (loadingAction != null) {
            if (visibility == VISIBLE) {
                loadingAction.showLoading();
            } else {
                loadingAction.hideLoading();
            }
        }
    }

    @Override
    public void showTitleBar(NavigatorBarAnimType animType) {
        // If the bar is already visible, the method returns, so a bar that is showing is never
        // animated in again.
        if (this.getVisibility() == View.VISIBLE) {
            return;
        }

        if (animType == NavigatorBarAnimType.NULL) {
            this.setAlpha(1f);
            this.setVisibility(VISIBLE);
        } else if (animType == NavigatorBarAnimType.ALPHA) {
            // Alpha is set to 0 before the view becomes visible, so the fade-in does not flash at
            // full opacity. No end listener is needed, because visibility is already set.
            this.setAlpha(0f);
            this.setVisibility(VISIBLE);
            ValueAnimator va = ValueAnimator.ofFloat(0, 1f);
            va.setDuration(500);
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float number = ((Float) animation.getAnimatedValue()).floatValue();
                    setAlpha(number);
                }
            });
            va.setInterpolator(new AccelerateDecelerateInterpolator());
            va.start();
        } else if (animType == NavigatorBarAnimType.TRANS) {
            // Slides down from minus the current height to its own place. A bar with height 0
            // simply appears without moving.
            TranslateAnimation go = new TranslateAnimation(
                    TranslateAnimation.ABSOLUTE,0.0f,TranslateAnimation.ABSOLUTE,0.0f,
                    TranslateAnimation.ABSOLUTE,-this.getHeight(),TranslateAnimation.ABSOLUTE,0.0f);
            this.setAlpha(1f);
            this.setVisibility(VISIBLE);
            go.setDuration(500);
            go.setInterpolator(new AccelerateDecelerateInterpolator());
            //设置是否应用动画完毕后的结果
            go.setFillAfter(false);
            this.startAnimation(go);
        }
        else {
            this.setVisibility(VISIBLE);
        }
    }
}
