/*
 * Builds a centered network-error panel in code: a 68dp image, a grey error message and a white
 * outlined refresh control, stacked top to bottom in a vertical LinearLayout. The constructor
 * calls initView, which creates the container and then adds the three children in that fixed
 * order. The top margins on the later children assume that order. Only the refresh control is kept
 * in a field, so callers can attach a click handler through setRetryButtonClickListener.
 */
package com.taobao.drabelor.business.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.common.ScreenUtils2;
import app.util2.DrawableUtils;

import com.taobao.drabelor.business.DrawableRes;
import com.taobao.drabelor.business.StringIds;

public class DefaultErrorView extends FrameLayout {

    /**
     * A styled TextView acting as the refresh button; it is created in the constructor, so it is
     * non-null for the view's whole life.
     */
    private TextView mRetryButton;

    public DefaultErrorView(@NonNull Context context) {
        super(context);
        initView();
    }

    private LinearLayout initContainer() {
        LinearLayout contentLayout = new LinearLayout(getContext());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        LayoutParams contentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        contentParams.gravity = Gravity.CENTER;
        addView(contentLayout, contentParams);
        return contentLayout;
    }

    private void initHint(LinearLayout contentView) {
        TextView hintTv = new TextView(getContext());
        hintTv.setText(getResources().getString(StringIds.drabelor_music_net_error));
        hintTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        hintTv.setTextColor(Color.parseColor("#74798D"));
        hintTv.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams hintParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        hintParams.topMargin = ScreenUtils2.dpToPx(getContext(), 16);
        hintParams.gravity = Gravity.CENTER_HORIZONTAL;
        contentView.addView(hintTv, hintParams);
    }

    private void initImage(LinearLayout contentView) {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(DrawableRes.tp_search_error);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // This image is fixed at 68dp square, so CENTER_CROP scales the drawable to fill that box
        // and crops any overflow.
        LinearLayout.LayoutParams imageLp = new LinearLayout.LayoutParams(ScreenUtils2.dpToPx(getContext(), 68), ScreenUtils2.dpToPx(getContext(), 68));
        imageLp.gravity = Gravity.CENTER_HORIZONTAL;
        contentView.addView(imageView, imageLp);
    }

    private void initRetryButton(LinearLayout contentView) {
        mRetryButton = new TextView(getContext());
        mRetryButton.setText(getResources().getString(StringIds.drabelor_refresh));
        mRetryButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        mRetryButton.setTextColor(Color.WHITE);
        mRetryButton.setGravity(Gravity.CENTER);
        // The background is built by DrawableUtils.getStrokeRectBg from 16dp, 1dp and white,
        // matching the white text colour.
        mRetryButton.setBackground(DrawableUtils.getStrokeRectBg(ScreenUtils2.dpToPx(getContext(), 16), ScreenUtils2.dpToPx(getContext(), 1), Color.WHITE));
        // A fixed 100x32dp box with a 32dp gap above it, twice the hint's 16dp spacing from the
        // image.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils2.dpToPx(getContext(), 100), ScreenUtils2.dpToPx(getContext(), 32));
        params.topMargin = ScreenUtils2.dpToPx(getContext(), 32);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        contentView.addView(mRetryButton, params);
    }

    private void initView() {
        LinearLayout contentView = initContainer();
        initImage(contentView);
        initHint(contentView);
        initRetryButton(contentView);
    }

    /**
     * Replaces any earlier listener on the refresh control; passing null clears it.
     */
    public void setRetryButtonClickListener(View.OnClickListener listener) {
        mRetryButton.setOnClickListener(listener);
    }
}
