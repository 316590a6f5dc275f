/*
 * Builds, entirely in code, a centered empty-state panel: a vertical LinearLayout holding an image
 * with a grey hint line below it. The constructor runs initView, which creates the container first
 * and then adds the image and the hint in that order, so the image sits above the text. The hint
 * view is kept in a field so setText can replace the default message later.
 */
package com.taobao.drabelor.business.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.common.ScreenUtils2;

import com.taobao.drabelor.business.DrawableRes;
import com.taobao.drabelor.business.StringIds;

public class DefaultEmptyView extends FrameLayout {

    private Button mRetryButton;
    private TextView mHintTv;

    public DefaultEmptyView(@NonNull Context context) {
        super(context);
        initView();
    }

    /**
     * Adds a full-width, wrap-height column as this FrameLayout's child; Gravity.CENTER on its
     * FrameLayout params centers it vertically in whatever height the parent gives.
     */
    private LinearLayout initContainer() {
        LinearLayout contentLayout = new LinearLayout(getContext());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        LayoutParams contentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        contentParams.gravity = Gravity.CENTER;
        addView(contentLayout, contentParams);
        return contentLayout;
    }

    private void initHintText(LinearLayout contentView) {
        mHintTv = new TextView(getContext());
        mHintTv.setText(getResources().getString(StringIds.drabelor_music_empty));
        mHintTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        mHintTv.setTextColor(Color.parseColor("#d1d1d0"));
        mHintTv.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams hintParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 16dp top margin separates the text from the image, which relies on initView adding
        // this after initImage.
        hintParams.topMargin = ScreenUtils2.dpToPx(getContext(), 16);
        hintParams.gravity = Gravity.CENTER_HORIZONTAL;
        contentView.addView(mHintTv, hintParams);
    }

    private void initImage(LinearLayout contentView) {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(DrawableRes.tp_search_error);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LinearLayout.LayoutParams imageLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        imageLp.gravity = Gravity.CENTER_HORIZONTAL;
        contentView.addView(imageView, imageLp);
    }

    private void initView() {
        LinearLayout contentView = initContainer();
        initImage(contentView);
        initHintText(contentView);
    }

    public void setRetryButtonClickListener(View.OnClickListener listener) {
        if (mRetryButton != null) {
            mRetryButton.setOnClickListener(listener);
        }
    }


    /**
     * Wraps the argument in double quotes, so rock is shown as "rock"; a null argument shows as
     * "null" through string concatenation. mHintTv is set during construction, so this works on
     * any built instance.
     */
    public void setText(String emptyString) {
        mHintTv.setText("\""+emptyString+"\"");
    }
}
