/*
 * Drives a bottom action bar: it binds the bar's two text views, forwards select-all clicks and,
 * while enabled, cancel-star clicks to a listener, and shows or hides the bar with fade
 * animations. The listener is read at click time, so it can be set after construction. Cancel-star
 * has no click handler until enableCancle or disableCancle is called.
 */
package com.taobao.kepler.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;

public class StarBottomBar {
    private Context context;
    private View rootView;
    @BindView(R.id.star_bottom_sel_all)
    TextView tvSelAll;
    @BindView(R.id.star_bottom_cancle_star)
    TextView tvCancleStar;


    private StarBottomBarListener listener;
    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;

    /**
     * Opaque ARGB colors: gray marks the cancel action disabled, white marks it enabled.
     */
    private int disabledColor = 0xFF9B9B9B;
    private int enabledColor = 0xFFFFFFFF;

    public StarBottomBar(Context context, View rootView) {
        this.context = context;
        this.rootView = rootView;
        // Binding must come before the listener setup below, because tvSelAll is null until bound.
        ButterKnife.bind(this, rootView);
        tvSelAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelAll();
                }
            }
        });
        fadeInAnimation = AnimationUtils.loadAnimation(this.context, R.anim.uikit_filter_fadein);
        fadeOutAnimation = AnimationUtils.loadAnimation(this.context, R.anim.uikit_filter_fadeout);
    }

    public void show() {
        rootView.setVisibility(View.VISIBLE);
        rootView.startAnimation(fadeInAnimation);
    }

    /**
     * As in show, visibility changes before the animation starts, so here the view is already GONE
     * when the fade-out begins.
     */
    public void hide() {
        rootView.setVisibility(View.GONE);
        rootView.startAnimation(fadeOutAnimation);
    }

    /**
     * Each call installs a new click handler, replacing whichever one the last enable or disable
     * call set.
     */
    public void enableCancle() {
        tvCancleStar.setTextColor(enabledColor);
        tvCancleStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancleStar();
                }
            }
        });
    }

    public void disableCancle() {
        tvCancleStar.setTextColor(disabledColor);
        // swallow clicks while disabled
        tvCancleStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }


    public void setOnStarBottomBarListener(StarBottomBarListener listener) {
        this.listener = listener;
    }

    public interface StarBottomBarListener {
        void onSelAll();

        void onCancleStar();

    }

}
