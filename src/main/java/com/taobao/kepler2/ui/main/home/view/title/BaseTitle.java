/*
 * Base frame for home section titles. It holds the title views a subclass finds after inflating
 * its own layout, and offers setters for title text, a "check more" link and a custom container.
 * Its constructors only call the FrameLayout constructors, so every setter needs a subclass to
 * have assigned these views first.
 */
package com.taobao.kepler2.ui.main.home.view.title;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.listener.ViewClickListener;

import org.jetbrains.annotations.Nullable;

/**
 * 类名称：BaseTitle
 */
public class BaseTitle extends FrameLayout{
    /**
     * These view fields are package-private so subclasses in this package can assign them from
     * their own layouts.
     */
    ImageView ivBack;
    ImageView ivIcon;
    TextView tvTitle;
    TextView tvMsg;
    LinearLayout llCheckMore;
    TextView tvCheckMore;
    LinearLayout llCustomContainer;
    /**
     * Performs no inflation; the views stay unset until a subclass fills them.
     */
    public BaseTitle(@NonNull Context context) {
        super(context);
    }

    public BaseTitle(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseTitle(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseTitle(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Shows the link, sets its text and attaches the click handler, all in one call.
     */
    public void setCheckMoreClickListener(String title, ViewClickListener listener) {
        llCheckMore.setVisibility(VISIBLE);
        tvCheckMore.setText(title);
        llCheckMore.setOnClickListener(listener);
    }

    /**
     * Only swaps the handler and leaves the link's visibility and text unchanged, so the link
     * appears only if something else has made it visible.
     */
    public void setCheckMoreClickListener(ViewClickListener listener) {
        llCheckMore.setOnClickListener(listener);
    }

    /**
     * Returns this so callers can chain further title setup.
     */
    public BaseTitle setTitle(String title){
        tvTitle.setText(title);
        return this;
    }

    /**
     * Only shows the container and never hides it again.
     */
    public void showCustomContainer() {
        llCustomContainer.setVisibility(VISIBLE);
    }
}
