/*
 * Navigation bar that inflates toolbar_nav, binds its views and shows one of four button layouts.
 * The style comes from XML attributes or from a later setStyle call. Construction runs in a fixed
 * order: inflate, bind, read attributes (which apply title and style), then init, which sets the
 * text back button's listener and the title again. The left button of the active style finishes
 * the activity that ContextHelper finds for this view's context.
 */
package com.taobao.kepler.video.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.AttrStyles;
import com.taobao.kepler.ui.view.toolbar.BaseToolbar;
import com.taobao.kepler.utils.ViewInflater;
import com.taobao.kepler.video.util.ContextHelper;

public class KNavBar extends BaseToolbar {

    public static final int Style_Tv = 0x0001;
    public static final int Style_Cross = 0x0002;
    public static final int Style_Back = 0x0003;
    public static final int Style_Back_Tv = 0x0004;

    /**
     * initAttr overwrites this with the attribute value, which is null when the attribute is
     * absent. init then shows that null as empty text, not this default.
     */
    private String mNavTitle = "标题";
    @BindView(R.id.toolbar_back)         public ImageView mBack;
    @BindView(R.id.toolbar_back2)         public ImageView mBack2;
    @BindView(R.id.toolbar_title)        public TextView mTitle;
    @BindView(R.id.toolbar_confirm)      public ImageView mConfirm;

    @BindView(R.id.toolbar_back_tv)      public TextView mBackTv;
    @BindView(R.id.toolbar_confirm_tv)   public TextView mConfirmTv;

    /**
     * Stays Style_Back only until initAttr applies the attribute, which uses the same default.
     */
    public int mStyle = Style_Back;

    public KNavBar(Context context) {
        this(context, null);
    }

    public KNavBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KNavBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Binding has to follow inflation so that the toolbar ids exist among this view's
        // children.
        ViewInflater.inflate(getContext(), R.layout.toolbar_nav, this);
        ButterKnife.bind(this);
        initAttr(attrs, defStyleAttr);
        init();
    }

    private void initAttr(AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, AttrStyles.Styleable.KNavBar, defStyleAttr, 0);
        // Index 1 is read as the style and index 0 as the title, by their position in
        // AttrStyles.Styleable.KNavBar.
        mStyle = typedArray.getInteger(1, KNavBar.Style_Back);
        mNavTitle = typedArray.getString(0);
        // Both values are read before recycle, because the array must not be used afterwards.
        typedArray.recycle();
        if (!TextUtils.isEmpty(mNavTitle)) {
            setTitle(mNavTitle);
        }
        setStyle(mStyle);
    }

    /**
     * Returns the view that acts as back for the current style: text for Style_Tv, the cross image
     * for Style_Cross, and the back image for Style_Back and Style_Back_Tv. Any other value gives
     * null.
     */
    public View getLeftBtn() {
        if (mStyle == Style_Tv) {
            return mBackTv;
        } else if (mStyle == Style_Cross) {
            return mBack;
        } else if (mStyle == Style_Back || mStyle == Style_Back_Tv) {
            return mBack2;
        }
        return null;
    }

    /**
     * Each branch hides the other styles' views and shows its own; for example, Style_Back_Tv
     * shows the back image with the confirm text. A value outside the four leaves every visibility
     * unchanged.
     */
    public void setStyle(int style) {
        this.mStyle = style;
        if (style == Style_Tv) {
            mBack2.setVisibility(GONE);
            mBack.setVisibility(GONE);
            mConfirm.setVisibility(GONE);

            mBackTv.setVisibility(VISIBLE);
            mConfirmTv.setVisibility(VISIBLE);

        } else if (style == Style_Cross) {

            mBack2.setVisibility(GONE);
            mBackTv.setVisibility(GONE);
            mConfirmTv.setVisibility(GONE);

            mBack.setVisibility(VISIBLE);
            mConfirm.setVisibility(VISIBLE);

        } else if (style == Style_Back) {
            mBack.setVisibility(GONE);
            mConfirm.setVisibility(GONE);
            mBackTv.setVisibility(GONE);
            mConfirmTv.setVisibility(GONE);

            mBack2.setVisibility(VISIBLE);
        } else if (style == Style_Back_Tv) {
            mBack.setVisibility(GONE);
            mConfirm.setVisibility(GONE);
            mBackTv.setVisibility(GONE);
            mConfirmTv.setVisibility(VISIBLE);

            mBack2.setVisibility(VISIBLE);
        }
        // A view keeps one click listener, so this replaces any earlier one on the left view. The
        // confirm views get no listener here.
        if (getLeftBtn() != null) {
            getLeftBtn().setOnClickListener(new OnClickListener() {
                @Override public void onClick(View v) {
                    if (ContextHelper.getActivity(KNavBar.this.getContext()) != null) {
                        ContextHelper.getActivity(KNavBar.this.getContext()).finish();
                    }
                }
            });
        }
    }

    private void init(){
        mBackTv.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                // This listener finishes whatever activity ContextHelper finds, if any. A later
                // setStyle(Style_Tv) swaps it back.
                if (ContextHelper.getActivity(KNavBar.this.getContext()) != null) {
                    ContextHelper.getActivity(KNavBar.this.getContext()).finish();
                }
            }
        });
        // Repeats the title already applied in initAttr, using the same stored value.
        mTitle.setText(mNavTitle);
        useStatusBarPaddingOnKitkatAbove();
    }

    @Override public void setTitle(String title) {
        mTitle.setText(title);
    }
}
