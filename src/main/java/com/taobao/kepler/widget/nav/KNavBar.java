/*
 * A navigation bar that inflates the toolbar_nav layout into itself and binds its six child views
 * through ButterKnife. It then reads KNavBar XML attributes for the right-hand text, its color and
 * size, the title, status-bar padding and a style code. The style code, applied by setStyle,
 * decides which of the back, cross, text and confirm views are shown, and which views getLeftBtn
 * and getRightBtn return. The left view gets a listener that finishes the hosting activity.
 * Binding must come before initAttr, which writes to bound views, and init runs last.
 */
package com.taobao.kepler.widget.nav;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.common.AppResources;
import com.taobao.kepler.ui.view.toolbar.BaseToolbar;
import com.taobao.kepler.utils.ViewInflater;
import com.taobao.kepler.widget.base.ActivityUtils2;

public class KNavBar extends BaseToolbar {
    /**
     * These style codes come from the knav_style attribute. Any other value leaves the
     * visibilities unchanged in setStyle and makes getLeftBtn return null.
     */
    public static final int Style_Cross = 2;    //x
    public static final int Style_Tv = 1;
    public static final int Style_Back = 3;
    public static final int Style_Back_Tv = 4;

    /**
     * This field is public, but writing it directly changes only what getLeftBtn and getRightBtn
     * return, not which views are shown. setStyle updates both.
     */
    public int mStyle = Style_Back;
    /**
     * Holds the knav_title attribute after initAttr, and init copies it into mTitle.
     */
    private String mNavTitle = "";
    /**
     * Set from knav_status_bar_padding, which defaults to true. init applies status-bar padding
     * only while it is true.
     */
    private boolean mStatusBarPadding = true;

    @BindView(R.id.toolbar_back)
    public ImageView mBack;

    @BindView(R.id.toolbar_back2)
    public ImageView mBack2;


    @BindView(R.id.toolbar_title)
    public TextView mTitle;

    @BindView(R.id.toolbar_confirm)
    public ImageView mConfirm;

    @BindView(R.id.toolbar_back_tv)
    public TextView mBackTv;

    @BindView(R.id.toolbar_confirm_tv)
    public TextView mConfirmTv;

    public KNavBar(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        ViewInflater.inflate(getContext(), AppResources.LayoutRes2.toolbar_nav,this);
        // The layout inflated on the line above must contain every id bound here, because each
        // field is looked up by id.
        ButterKnife.bind(this);
        initAttr(attrs, defStyleAttr);
        init();
    }

    public KNavBar(Context context) {
        this(context, null);
    }

    public KNavBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAttr(AttributeSet attrs, int defStyleAttr) {
        // defStyleAttr is passed on so a theme style can supply defaults. The array is recycled
        // below once every value has been read.
        TypedArray array = getContext().obtainStyledAttributes(attrs, AppResources.StyleableRes.KNavBar, defStyleAttr,
                0);
        mStatusBarPadding = array.getBoolean(AppResources.StyleableRes.KNavBar_knav_status_bar_padding, true);
        mStyle = array.getInteger(AppResources.StyleableRes.KNavBar_knav_style, Style_Back);

        // The right-hand text color falls back to opaque 0xFF2A3350 and its size to the ts_12
        // dimension. The size uses COMPLEX_UNIT_PX because getDimension already returns pixels.
        mConfirmTv.setTextColor(array.getColor(AppResources.StyleableRes.KNavBar_knav_right_tv_color, 0xFF2A3350));
        mConfirmTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, array.getDimension(
                AppResources.StyleableRes.KNavBar_knav_right_tv_size, getResources().getDimension(AppResources.DimenRes.ts_12)));

        // An absent or empty knav_right_tv attribute gives the built-in label, so the confirm text
        // is never blank.
        String mRightTv = array.getString(AppResources.StyleableRes.KNavBar_knav_right_tv);
        if(TextUtils.isEmpty(mRightTv)) {
            mRightTv = "确定";
        }
        mConfirmTv.setText(mRightTv);

        mNavTitle = array.getString(AppResources.StyleableRes.KNavBar_knav_title);

        // The knav_title_size is applied only when a title attribute is present; without one, the
        // layout's own text size stays.
        if (!TextUtils.isEmpty(mNavTitle)) {
            setTitle(mNavTitle);
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, array.getDimension(
                    AppResources.StyleableRes.KNavBar_knav_title_size, getResources().getDimension(AppResources.DimenRes.ts_16)));
        }
        array.recycle();

        // This call comes after recycle because setStyle reads only fields and views, never the
        // array.
        setStyle(mStyle);
    }

    /**
     * Maps the current style to its left view: Style_Tv gives mBackTv, Style_Cross gives mBack,
     * and Style_Back or Style_Back_Tv give mBack2. Any other code gives null, which callers must
     * check.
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
     * Returns mConfirm only for Style_Cross. Every other code, known or not, gives mConfirmTv, so
     * the result is never null, even though for Style_Back that view is hidden.
     */
    public View getRightBtn() {
        if (mStyle == Style_Tv) {
            return mConfirmTv;
        } else if (mStyle == Style_Cross) {
            return mConfirm;
        } else if (mStyle == Style_Back) {
            return mConfirmTv;
        } else if (mStyle == Style_Back_Tv) {
            return mConfirmTv;
        }

        return mConfirmTv;
    }


    /**
     * Each known style sets the visibility of all five buttons, so after a switch no view from the
     * old style stays shown; the title is never touched. An unknown code still replaces mStyle but
     * changes no visibility.
     */
    public void setStyle(int style) {
        mStyle = style;

        //typeTv
        if(mStyle == Style_Tv) {
            mBack2.setVisibility(GONE);
            mBack.setVisibility(GONE);
            mConfirm.setVisibility(GONE);

            mBackTv.setVisibility(VISIBLE);
            mConfirmTv.setVisibility(VISIBLE);

        } //type - btn
        else if(mStyle == Style_Cross) {
            mBack2.setVisibility(GONE);
            mBackTv.setVisibility(GONE);
            mConfirmTv.setVisibility(GONE);

            mBack.setVisibility(VISIBLE);
            mConfirm.setVisibility(VISIBLE);

        } else if(mStyle == Style_Back) {
            //返回
            mBack.setVisibility(GONE);
            mConfirm.setVisibility(GONE);
            mBackTv.setVisibility(GONE);
            mConfirmTv.setVisibility(GONE);
            mBack2.setVisibility(VISIBLE);
        } else if(mStyle == Style_Back_Tv) {
            //返回
            mBack.setVisibility(GONE);
            mConfirm.setVisibility(GONE);
            mBackTv.setVisibility(GONE);
            mConfirmTv.setVisibility(VISIBLE);
            mBack2.setVisibility(VISIBLE);
        }

        // Only the left view for the new style gets a listener; views used by earlier styles keep
        // theirs. The activity is looked up at click time, and nothing happens if none is found.
        if (getLeftBtn() != null) {
            getLeftBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ActivityUtils2.getActivity(getContext()) != null) {
                        ActivityUtils2.getActivity(getContext()).finish();
                    }
                }
            });
        }

    }


    /**
     * Runs after initAttr's setStyle, so for Style_Tv this listener replaces the one set there. It
     * finishes whatever activity ActivityUtils2 finds, if any.
     */
    private void init() {
        mBackTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ActivityUtils2.getActivity(getContext()) != null) {
                    ActivityUtils2.getActivity(getContext()).finish();
                }
            }
        });
        // Shows the title read in initAttr; a later setTitle call overwrites it.
        mTitle.setText(mNavTitle);

        if(mStatusBarPadding) {
            useStatusBarPaddingOnKitkatAbove();
        }
    }


    /**
     * The parameter hides the field, so this changes only the text shown in mTitle, and mNavTitle
     * keeps the attribute value.
     */
    @Override
    public void setTitle(String mNavTitle) {
        mTitle.setText(mNavTitle);
    }



}
