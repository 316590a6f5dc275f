/*
 * Base for toolbars built on RelativeLayout, with two methods that shift the top padding by the
 * status bar height in opposite directions, and a title that each subclass must show.
 */
package com.taobao.kepler.ui.view.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.taobao.kepler.utils.DimenUtils;
import com.taobao.kepler.utils.SysUtils;

public abstract class BaseToolbar extends RelativeLayout {

    public BaseToolbar(Context context) {
        this(context, null);
    }

    public BaseToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Subtracts the status bar height from the current top padding, so each call undoes one
     * earlier use call's padding change but leaves the background color that call set.
     */
    public void cancelStatusBarPaddingOnKitkatAbove() {
        int paddingTopHeight = getPaddingTop() - SysUtils.getStatusBarHeight(getContext());
        setPadding(getPaddingLeft(), paddingTopHeight, getPaddingRight(), getPaddingBottom());
    }

    public void useStatusBarPaddingOnKitkatAbove() {
        int paddingTopHeight = getPaddingTop() + SysUtils.getStatusBarHeight(getContext());
        setPadding(getPaddingLeft(), paddingTopHeight, getPaddingRight(), getPaddingBottom());
        setBackgroundColor(0x444E4E4E);
    }

    public abstract void setTitle(String title);
}
