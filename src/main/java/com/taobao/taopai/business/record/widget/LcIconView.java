/*
 * Builds a compound widget: a vertical LinearLayout inside this FrameLayout stacks an icon-font
 * glyph, an image icon and a title, all centered horizontally. Construction creates the children
 * first and then, only when XML attributes are given, applies color, texts, sizes, shadow, image
 * size, corner radius, title spacing and title style. Setting an image by bitmap, drawable or URL
 * shows the image and hides the glyph. The other setters forward to one or both children.
 */
package com.taobao.taopai.business.record.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.taobao.drabelor.business.RoundViewResIds;
import com.taobao.uikit.extend.feature.view.TIconFontTextView;
import com.taobao.uikit.extend.feature.view.TUrlImageView;
import com.taobao.uikit.feature.features.RoundRectFeature;

public class LcIconView extends FrameLayout {

    private TIconFontTextView mIconTextView;
    private TextView mTitleView;

    private TUrlImageView mIconImageView;

    private LinearLayout mContainer;

    public LcIconView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public LcIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LcIconView(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * The order of the children added to the container fixes the vertical order: glyph, image,
     * title. The -2 sizes below are WRAP_CONTENT.
     */
    private void addView(Context context, AttributeSet attrs) {
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        addView(mContainer, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        mIconTextView = new TIconFontTextView(context);
        mTitleView = new TextView(context);

        LinearLayout.LayoutParams iconTextViewLayoutParams = new LinearLayout.LayoutParams(-2, -2);
        iconTextViewLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        mContainer.addView(mIconTextView, iconTextViewLayoutParams);

        mIconImageView = new TUrlImageView(getContext());
        LinearLayout.LayoutParams iconImageViewLayoutParams = new LinearLayout.LayoutParams(-2, -2);
        iconImageViewLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        mIconImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        mContainer.addView(mIconImageView, iconImageViewLayoutParams);
        // The image starts hidden, so a fresh view shows only the glyph and the title.
        mIconImageView.setVisibility(GONE);
        
        LinearLayout.LayoutParams titleViewLayoutParams = new LinearLayout.LayoutParams(-2, -2);
        titleViewLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        mContainer.addView(mTitleView, titleViewLayoutParams);
    }

    private void applyAttr(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, RoundViewResIds.LcIconView, 0, 0);
        try {
            // XML defaults: white text, 60 px icon, 24 px title, shadow radius 0, wrap-content
            // image, corner radius 0 and a 14 px gap. These are raw pixels, not dp.
            setColor(a.getColor(RoundViewResIds.LcIconView_color, Color.WHITE));
            setIconText(a.getString(RoundViewResIds.LcIconView_iconText));
            setTitleText(a.getString(RoundViewResIds.LcIconView_titleText));
            setIconSize(a.getDimensionPixelSize(RoundViewResIds.LcIconView_iconSize, 60));
            setTitleSize(a.getDimensionPixelSize(RoundViewResIds.LcIconView_titleSize, 24));
            setShadowLayer(a.getFloat(RoundViewResIds.LcIconView_shadowRadius, 0), a.getFloat(RoundViewResIds.LcIconView_shadowDx, 0), a.getFloat(RoundViewResIds.LcIconView_shadowDy, 0), a.getColor(RoundViewResIds.LcIconView_shadowColor, Color.WHITE));
            // A missing dimension returns the WRAP_CONTENT default (-2) unchanged, so the image
            // keeps wrapping its content.
            setIconImageSize(a.getDimensionPixelSize(RoundViewResIds.LcIconView_iconImageWidth, ViewGroup.LayoutParams.WRAP_CONTENT), a.getDimensionPixelSize(RoundViewResIds.LcIconView_iconImageHeight, ViewGroup.LayoutParams.WRAP_CONTENT));
            setIconImageCornerRadius(a.getDimensionPixelSize(RoundViewResIds.LcIconView_iconImageCornerRadius, 0));
            setDividerSpace(a.getDimensionPixelSize(RoundViewResIds.LcIconView_centerSpace, 14));
            // The style is applied after setColor and setTitleSize, so any color or size it
            // defines replaces those values on the title.
            int titleStyle = a.getResourceId(RoundViewResIds.LcIconView_titleStyle, 0);
            if (titleStyle != 0) {
                mTitleView.setTextAppearance(titleStyle);
            }
        } finally {
            // The TypedArray is recycled in finally, so it is released even if a setter throws.
            a.recycle();
        }
    }

    private void init(Context context, AttributeSet attrs) {
        addView(context, attrs);
        // A view built in code skips all the XML defaults above, and its children keep the
        // platform text color and size.
        if (attrs == null) {
            return;
        }
        applyAttr(context, attrs);
    }

    public void setColor(@ColorInt int color) {
        mIconTextView.setTextColor(color);
        mTitleView.setTextColor(color);
    }

    /**
     * Edits the title's existing params in place. This relies on addView having already put the
     * title into the container.
     */
    public void setDividerSpace(int spaceInPixelSize) {
        ((LinearLayout.LayoutParams) mTitleView.getLayoutParams()).topMargin = spaceInPixelSize;
    }

    /**
     * Showing the image hides the glyph, and nothing here undoes that; use
     * setIconTextViewVisibility and setIconImageViewVisiblity to switch back.
     */
    public void setIconImageBitmap(Bitmap bitmap) {
        mIconImageView.setImageBitmap(bitmap);
        mIconImageView.setVisibility(VISIBLE);
        mIconTextView.setVisibility(GONE);
    }

    /**
     * Each call adds another RoundRectFeature instead of replacing the previous one. The same
     * radius is used on both axes.
     */
    public void setIconImageCornerRadius(int radiusInPixelSize) {
        RoundRectFeature roundRectFeature = new RoundRectFeature();
        roundRectFeature.setRadiusX(radiusInPixelSize);
        roundRectFeature.setRadiusY(radiusInPixelSize);
        mIconImageView.addFeature(roundRectFeature);
    }

    public void setIconImageDrawable(Drawable drawable) {
        mIconImageView.setImageDrawable(drawable);
        mIconImageView.setVisibility(VISIBLE);
        mIconTextView.setVisibility(GONE);
    }

    public void setIconImageSize(int width, int height) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mIconImageView.getLayoutParams();
        // This falls back to fresh centered wrap-content params only if the image has none. After
        // addView, the container has already given it params.
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        }
        layoutParams.width = width;
        layoutParams.height = height;
        mIconImageView.setLayoutParams(layoutParams);
    }

    public void setIconImageUrl(String url) {
        mIconImageView.setImageUrl(url);
        mIconImageView.setVisibility(VISIBLE);
        mIconTextView.setVisibility(GONE);
    }

    public void setShadowLayer(float radius, float dx, float dy, int color) {
        mIconTextView.setShadowLayer(radius, dx, dy, color);
        mTitleView.setShadowLayer(radius, dx, dy, color);
    }

    public TUrlImageView getIconImageView() {
        return mIconImageView;
    }

    public TIconFontTextView getIconTextView() {
        return mIconTextView;
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    public void setIconImageViewVisiblity(int visiblity) {
        mIconImageView.setVisibility(visiblity);
    }

    /**
     * The size is taken as raw pixels, so no density or font scaling is applied.
     */
    public void setIconSize(int sizeInPixelSize) {
        mIconTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) sizeInPixelSize);
    }

    public void setIconText(String iconCode) {
        mIconTextView.setText(iconCode);
    }

    public void setIconTextViewVisibility(int visibility) {
        mIconTextView.setVisibility(visibility);
    }

    public void setTitleSize(int sizeInPixelSize) {
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) sizeInPixelSize);
    }

    public void setTitleText(String title) {
        mTitleView.setText(title);
    }

    /**
     * Only the title gets the typeface, so the glyph keeps its icon font.
     */
    public void setTypeface(Typeface typeface) {
        mTitleView.setTypeface(typeface);
    }
}
