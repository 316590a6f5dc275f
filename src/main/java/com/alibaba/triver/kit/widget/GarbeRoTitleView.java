/*
 * Vertical LinearLayout that stacks an inflated title row, holding left, right and three center
 * panels, above an inflated bottom row. Each action is kept in one list alongside the view it
 * contributes. Each add method tags the action with a location (0 left, 1 right, 2 center, 3
 * bottom), so a clear method can drop both the panel views and the list entries for one area.
 * Setters such as setTitle, setLogo, setTag and the click-listener setters reach only actions
 * already added, so they must be called after the actions they target. The text style and
 * background alpha are remembered, and later additions and backgrounds pick them up. The
 * setVisibility override also shows or hides any LoadingAction.
 */
package com.alibaba.triver.kit.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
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

import app.widget.TROrangeController;
import app.utils.AppMonitorBasics;
import titlebar.Action;
import titlebar.ActionContext;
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

public class GarbeRoTitleView extends LinearLayout implements ActionContext {
    /**
     * Set by setStyle; while null or empty, newly added actions are not restyled.
     */
    protected String mTextStyle;
    private ViewGroup mTitleBar;
    private ViewGroup mNavigatorBarBottom;
    private LinearLayout mLeftPanel;
    private LinearLayout mCenterPanel;
    private LinearLayout mCenterLeftPanel;
    private LinearLayout mCenterRightPanel;
    private LinearLayout mRightPanel;
    /**
     * Kept in insertion order, which decides which action getAction returns. getActions hands out
     * this live list, so a caller's changes to it alter what this view tracks.
     */
    private List<Action> mActions = new ArrayList<>();
    /**
     * Last background given to the title row. setTitleBarAlpha changes its alpha in place, and
     * getContentBgDrawable returns it.
     */
    private Drawable mBgDrawable;
    /**
     * Starts at 0, and both background setters apply it to the new drawable. A background set
     * before setTitleBarAlpha raises it is drawn fully transparent.
     */
    private int mAlpha;
    private Context mContext;
    /**
     * Set only by the two-argument constructor, before init runs, so that constructor's landscape
     * check sees the app id. The other constructors leave it null.
     */
    protected String mAppId;

    public GarbeRoTitleView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public GarbeRoTitleView(Context context, String appId) {
        super(context);
        this.mContext = context;
        this.mAppId = appId;
        init();
    }

    public GarbeRoTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public GarbeRoTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    /**
     * The two layouts are inflated in order into this vertical layout, so the bottom row sits
     * under the title row. Each findViewById comes after the inflate that creates its target.
     */
    private void init() {
        setId(IdRes2.garbero_title_bar_view);
        setOrientation(VERTICAL);
        setBackgroundResource(android.R.color.white);
        inflate(getContext(), LayoutIds.garbero_navigationbar, this);
        mTitleBar = findViewById(IdRes2.titlebar);
        inflate(getContext(), LayoutIds.garbero_navigatorbar_bottom, this);
        mNavigatorBarBottom = findViewById(IdRes2.titleBarBottom);

        ViewGroup.LayoutParams params = mTitleBar.getLayoutParams();
        // Height is first computed with no app. attachPage later recomputes it for the page's app.
        params.height = RVProxy.get(IPageLoadProxy.class).getDefaultTitleBarHeight(
                getContext(), null);
        mTitleBar.setLayoutParams(params);

        // Status bar inset on top, unless landscape is enabled for this app
        int top = 0;
        if (!TROrangeController.enableLandScape(mAppId)) {
            top = AppMonitorBasics.getStatusBarHeight(getContext()) + top;
            // On devices reporting the notch property as "1", the top padding is trimmed by 3dp.
            // For example, a 72px status bar at density 3 gives a top padding of roughly 63px.
            if ("1".equals(AppMonitorBasics.get("ro.miui.notch"))) {
                top = top - AppMonitorBasics.dip2px(getContext(), 3.0f);
            }
        }

        // Keeps the existing left padding and zeroes the right and bottom padding.
        mTitleBar.setPadding(mTitleBar.getPaddingLeft(), top, 0, 0);
        mRightPanel = findViewById(IdRes2.right_panel);
        mLeftPanel = findViewById(IdRes2.left_panel);
        mCenterPanel = findViewById(IdRes2.center_panel);
        mCenterLeftPanel = findViewById(IdRes2.center_left_panel);
        mCenterRightPanel = findViewById(IdRes2.center_right_panel);
    }

    /**
     * Changes only the title row; the bottom row keeps its own height.
     */
    public void setBarHeight(int height) {
        ViewGroup.LayoutParams params = mTitleBar.getLayoutParams();
        params.height = height;
        mTitleBar.setLayoutParams(params);
    }

    public int getBarHeight() {
        return mTitleBar.getLayoutParams().height;
    }

    @Override
    public View getContentView() {
        return this;
    }

    public View getRightPanel() {
        return mRightPanel;
    }

    @Override
    public List<Action> getActions() {
        return this.mActions;
    }

    @Override
    public void setTitle(String title) {
        for (Action action : mActions) {
            if (action instanceof AppNameAction) {
                ((AppNameAction) action).setName(title);
            }
        }
    }

    /**
     * Every call with a non-empty tag adds another 16.5dp, so tagging twice grows the bar twice. A
     * null or empty tag leaves the height alone. attachPage resets the height to the default,
     * dropping this extra space.
     */
    public void setTag(String tag) {
        for (Action action : mActions) {
            if (action instanceof TagAction) {
                ((TagAction) action).setTag(tag);
            }
        }
        if(!TextUtils.isEmpty(tag)) {
            setBarHeight(getBarHeight() + AppMonitorBasics.dip2px(mContext, 16.5f));
        }
    }

    @Override
    public void setLogo(String url) {
        for (Action action : mActions) {
            if (action instanceof AppLogoAction) {
                ((AppLogoAction) action).setLogo(url);
            }
        }
    }

    /**
     * Wraps the color in a new drawable carrying the stored alpha, then hands the same drawable to
     * each BackgroundAction so they can match the bar.
     */
    @Override
    public void setTitleBarBgColor(int color) {
        Drawable drawable = new ColorDrawable(color);
        drawable.setAlpha(mAlpha);
        this.mBgDrawable = drawable;
        mTitleBar.setBackground(drawable);
        for (Action action : mActions) {
            if (action instanceof BackgroundAction) {
                ((BackgroundAction) action).setTitleBarBgDrawable(mBgDrawable);
            }
        }
    }

    /**
     * A null drawable clears the title row background, and null is also forwarded to each
     * BackgroundAction.
     */
    @Override
    public void setTitleBarBgDrawable(Drawable drawable) {
        if (drawable != null) {
            drawable.setAlpha(mAlpha);
        }
        this.mBgDrawable = drawable;
        mTitleBar.setBackground(drawable);
        for (Action action : mActions) {
            if (action instanceof BackgroundAction) {
                ((BackgroundAction) action).setTitleBarBgDrawable(mBgDrawable);
            }
        }
    }

    @Override
    public Drawable getContentBgDrawable() {
        return this.mBgDrawable;
    }

    /**
     * Affects the current background and any set later. Values follow Drawable.setAlpha, from 0
     * (transparent) to 255 (opaque).
     */
    public void setTitleBarAlpha(int alpha) {
        this.mAlpha = alpha;
        if (this.mBgDrawable != null) {
            this.mBgDrawable.setAlpha(alpha);
        }
    }

    @Override
    public void showTitleBar(NavigatorBarAnimType animType) {
        // An already visible bar returns here, so a show call cannot restart a running fade-in.
        if (getVisibility() == View.VISIBLE) {
            return;
        }
        if (animType == NavigatorBarAnimType.NULL) {
            setAlpha(1.0f);
            setVisibility(View.VISIBLE);
        } else if (animType == NavigatorBarAnimType.ALPHA) {
            // Made visible at alpha 0 first so the fade has something to draw. Through the
            // setVisibility override, this also starts the loading indicator right away.
            setAlpha(0.0f);
            setVisibility(View.VISIBLE);
            ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            alphaAnimator.setDuration(500);
            alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    GarbeRoTitleView.this.setAlpha(value);
                }
            });
            alphaAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            alphaAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            alphaAnimator.start();
        } else if (animType == NavigatorBarAnimType.TRANS) {
            // Slides down from one full view height above its place. The height is read before the
            // view is made visible.
            Animation animation = new TranslateAnimation(0, 0, -(getHeight()), 0);
            setAlpha(1.0f);
            setVisibility(View.VISIBLE);
            animation.setDuration(500);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            animation.setFillAfter(false);
            startAnimation(animation);
        } else {
            // Other animation types show the bar with no animation and leave its current alpha as
            // it is.
            setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideTitleBar(NavigatorBarAnimType animType) {
        // Only GONE stops the call; an INVISIBLE bar still runs the hide path.
        if (getVisibility() == View.GONE) {
            return;
        }
        if (animType == NavigatorBarAnimType.NULL) {
            setAlpha(1.0f);
            setVisibility(View.GONE);
        } else if (animType == NavigatorBarAnimType.ALPHA) {
            // The view stays VISIBLE during the fade and is set GONE when the animator ends. Its
            // alpha is left at 0, and the NULL and TRANS show paths set it back to 1.
            setAlpha(1.0f);
            setVisibility(View.VISIBLE);
            ValueAnimator alphaAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
            alphaAnimator.setDuration(500);
            alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    GarbeRoTitleView.this.setAlpha(value);
                }
            });
            alphaAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    GarbeRoTitleView.this.setVisibility(View.GONE);
                }
            });
            alphaAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            alphaAnimator.start();
        } else if (animType == NavigatorBarAnimType.TRANS) {
            // Slides up by its own height. fillAfter is false, so the view snaps back to its
            // place, but by then it is GONE.
            Animation animation = new TranslateAnimation(0, 0, 0, -(getHeight()));
            setAlpha(1.0f);
            setVisibility(View.VISIBLE);
            animation.setDuration(500);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    GarbeRoTitleView.this.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            animation.setFillAfter(false);
            startAnimation(animation);
        } else {
            setVisibility(View.GONE);
        }
    }



    /**
     * Hides only the title row; the bottom row stays. This call does not go through this view's
     * setVisibility override, so the loading action is left alone.
     */
    public void hideTitleContainer() {
        if (mTitleBar != null) {
            mTitleBar.setVisibility(GONE);
        }
    }

    public void onDestroy() {
        for (Action action : mActions) {
            action.onDestroy();
        }
    }

    public void onHide() {
        for (Action action : mActions) {
            action.onHide();
        }

    }

    /**
     * Each action gets onShow before the stored style is reapplied to it.
     */
    public void onShow() {
        for (Action action : mActions) {
            action.onShow();
            if (!TextUtils.isEmpty(mTextStyle)) {
                action.setStyle(mTextStyle);
            }
        }
    }

    @Override
    public void addLeftAction(Action action) {
        if (action != null) {
            // The location is tagged so the clear methods can find this action later.
            action.location = 0;
            mActions.add(action);
            mLeftPanel.addView(action.getView(getContext()));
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
            // Index 0 puts the newest right action first. Adding A then B gives panel order B, A.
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
            // The index follows ViewGroup.addView, where -1 appends at the end of the right panel.
            mRightPanel.addView(action.getView(getContext()), index);
            if (!TextUtils.isEmpty(mTextStyle)) {
                action.setStyle(mTextStyle);
            }
        }

    }

    @Override
    public void addBottomAction(Action action) {
        if (action != null) {
            action.location = 3;
            mNavigatorBarBottom.addView(action.getView(getContext()));
            mActions.add(action);
            if (!TextUtils.isEmpty(mTextStyle)) {
                action.setStyle(mTextStyle);
            }
        }

    }

    /**
     * Unlike the other add methods, this one has no null check. Index 0 goes to the center-left
     * panel, 1 to center-right and 2 to center. Any other index adds no view, but the action is
     * still styled and recorded with location 2.
     */
    @Override
    public void addCenterAction(Action action, int index) {
        switch (index) {
            case 0:
                mCenterLeftPanel.addView(action.getView(getContext()));
                break;
            case 1:
                mCenterRightPanel.addView(action.getView(getContext()));
                break;
            case 2:
                mCenterPanel.addView(action.getView(getContext()));
                break;
        }
        if (!TextUtils.isEmpty(mTextStyle)) {
            action.setStyle(mTextStyle);
        }
        action.location = 2;
        mActions.add(action);
    }

    @Override
    public void clearLeftActions() {
        mLeftPanel.removeAllViews();
        // Walks backward so removing by index does not skip the next entry. With two left actions
        // side by side, a forward loop would skip the second one.
        for (int i = mActions.size() - 1; i >= 0; i--) {
            if (mActions.get(i).location == 0) {
                mActions.remove(i);
            }
        }
    }

    @Override
    public void clearRightActions() {
        // Removes every child of the right panel, including views that were not added as actions.
        mRightPanel.removeAllViews();
        for (int i = mActions.size() - 1; i >= 0; i--) {
            if (mActions.get(i).location == 1) {
                mActions.remove(i);
            }
        }
    }

    @Override
    public void clearCenterActions() {
        for (int i = mActions.size() - 1; i >= 0; i--) {
            if (mActions.get(i).location == 2) {
                mActions.remove(i);
            }
        }
        mCenterRightPanel.removeAllViews();
        mCenterLeftPanel.removeAllViews();
        mCenterPanel.removeAllViews();
    }

    @Override
    public void clearBottomAction() {
        mNavigatorBarBottom.removeAllViews();
        for (int i = mActions.size() - 1; i >= 0; i--) {
            if (mActions.get(i).location == 3) {
                mActions.remove(i);
            }
        }
    }

    @Override
    public void removeAction(Action action) {
        if (action == null) {
            return;
        }
        // Drops the action from the list, then removes whatever view getView returns now from
        // every panel. ViewGroup.removeView does nothing for a view that is not its child.
        mActions.remove(action);
        View v = action.getView(getContext());
        mCenterLeftPanel.removeView(v);
        mCenterPanel.removeView(v);
        mCenterRightPanel.removeView(v);
        mLeftPanel.removeView(v);
        mRightPanel.removeView(v);
        mNavigatorBarBottom.removeView(v);
    }

    @Override
    public <T> T getAction(Class<T> clazz) {
        for (Action action : mActions) {
            if (clazz.isInstance(action)) {
                // The unchecked cast matches the runtime type because isInstance was checked
                // first.
                return (T) action;
            }
        }
        return null;
    }

    /**
     * Returns a new list each time, skipping null entries. An empty tracked list gives an empty
     * result.
     */
    public List<Action> getActionByLocation(int location) {
        List<Action> result = new ArrayList<>();
        if (mActions != null && mActions.size() > 0) {
            for (Action action : mActions) {
                if (action != null && action.location == location) {
                    result.add(action);
                }
            }
        }
        return result;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Both INVISIBLE and GONE hide the loading indicator; only VISIBLE shows it.
        LoadingAction action = getAction(LoadingAction.class);
        if (action != null) {
            if (visibility == View.VISIBLE) {
                action.showLoading();
            } else {
                action.hideLoading();
            }
        }
    }

    /**
     * Reaches only CloseAction instances present now; close actions added later do not get this
     * listener.
     */
    public void setOnCloseClickListener(OnClickListener onCloseClickListener) {
        for (Action action : mActions) {
            if (action instanceof CloseAction) {
                ((CloseAction) action).setOnCloseClickListener(onCloseClickListener);
            }
        }
    }

    public void setOnBackClickListener(OnClickListener onBackClickListener) {
        for (Action action : mActions) {
            if (action instanceof BackAction) {
                ((BackAction) action).setOnBackClickListener(onBackClickListener);
            }
        }
    }

    public void setLogo(Drawable drawable) {
        for (Action action : mActions) {
            if (action instanceof AppLogoAction) {
                ((AppLogoAction) action).setLogo(drawable);
            }
        }
    }

    @Override
    public void setStyle(String textStyle) {
        // Stored so actions added later get the same style. Existing actions get the new value
        // here, even when it is null or empty.
        this.mTextStyle = textStyle;
        for (Action action : mActions) {
            action.setStyle(textStyle);
        }
    }

    @Override
    public void attachPage(Page2 page) {
        ViewGroup.LayoutParams params = mTitleBar.getLayoutParams();
        // Recomputes the default height using the page's app, overwriting any extra height from
        // setTag or setBarHeight. page must not be null, since getApp is called on it.
        params.height = RVProxy.get(IPageLoadProxy.class).getDefaultTitleBarHeight(
                getContext(), page.getApp());
        mTitleBar.setLayoutParams(params);
    }
}
