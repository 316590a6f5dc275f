/*
 * A navigation bar variant that inflates dtoolbar_nav and, instead of a text title, holds a
 * caller-supplied view in a FrameLayout set through setTitle(View). It reads the same KNavBar
 * attributes for status-bar padding, style and right-hand text. setStyle then shows the matching
 * back, cross, text and confirm views and wires the left one to finish the activity. Binding must
 * come before initAttr, because initAttr writes to the bound confirm text view, and init runs
 * last.
 */
package com.taobao.kepler.widget.nav;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.common.AppResources;
import com.taobao.kepler.ui.view.toolbar.BaseToolbar;
import com.taobao.kepler.utils.ViewInflater;
import com.taobao.kepler.widget.base.ActivityUtils2;

public class ZNavBar extends BaseToolbar {
    public static final int Style_Cross = 2;    //x
    public static final int Style_Tv = 1;
    public static final int Style_Back = 3;
    public static final int Style_Back_Tv = 4;
    /**
     * Style_Title has no branch in setStyle, so choosing it leaves the visibilities unchanged. For
     * this code getLeftBtn returns null and getRightBtn returns mConfirmTv.
     */
    public static final int Style_Title = 5;

    public int mStyle = Style_Back;
    /**
     * A public copy of the confirm label; initAttr overwrites it with the attribute value or this
     * same default.
     */
    public String mRightTv = "确定";
    private boolean mStatusBarPadding = true;

    @BindView(R.id.toolbar_back)
    public ImageView mBack;

    @BindView(R.id.toolbar_back2)
    public ImageView mBack2;


    /**
     * The container for the title view, whose content setTitle(View) replaces.
     */
    @BindView(R.id.toolbar_title)
    public FrameLayout mTitle;

    @BindView(R.id.toolbar_confirm)
    public ImageView mConfirm;

    @BindView(R.id.toolbar_back_tv)
    public TextView mBackTv;


    @BindView(R.id.toolbar_confirm_tv)
    public TextView mConfirmTv;

    public ZNavBar(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        // The layout must contain every id bound on the next line.
        ViewInflater.inflate(getContext(), AppResources.LayoutRes2.dtoolbar_nav,this);
        ButterKnife.bind(this);
        initAttr(attrs, defStyleAttr);
        init();
    }

    public ZNavBar(Context context) {
        this(context, null);
    }

    public ZNavBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAttr(AttributeSet attrs, int defStyleAttr) {
        // The styleable set is shared with KNavBar, so both bars accept the same knav_ attributes.
        // This bar never reads knav_title or knav_title_size.
        TypedArray array = getContext().obtainStyledAttributes(attrs, AppResources.StyleableRes.KNavBar, defStyleAttr,
                0);
        mStatusBarPadding = array.getBoolean(AppResources.StyleableRes.KNavBar_knav_status_bar_padding, true);
        mStyle = array.getInteger(AppResources.StyleableRes.KNavBar_knav_style, Style_Back);

        mRightTv = array.getString(AppResources.StyleableRes.KNavBar_knav_right_tv);
        if(TextUtils.isEmpty(mRightTv)) {
            mRightTv = "确定";
        }

        // The color falls back to 0xFF2A3350 and the size to ts_12, in pixels because getDimension
        // returns pixels.
        mConfirmTv.setTextColor(array.getColor(AppResources.StyleableRes.KNavBar_knav_right_tv_color, 0xFF2A3350));
        mConfirmTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, array.getDimension(
                AppResources.StyleableRes.KNavBar_knav_right_tv_size, getResources().getDimension(AppResources.DimenRes.ts_12)));

        if(!TextUtils.isEmpty(mRightTv)) {
            mConfirmTv.setText(mRightTv);
        }
        array.recycle();

        // This call comes after recycle because setStyle uses only fields and views.
        setStyle(mStyle);
    }

    /**
     * Style_Tv gives mBackTv, Style_Cross gives mBack, and the two back styles give mBack2.
     * Style_Title and any other code give null.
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
     * Only Style_Cross returns mConfirm; every other code falls through to mConfirmTv, so the
     * result is never null.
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
     * Each known style sets all five buttons explicitly, while Style_Title and unknown codes only
     * replace mStyle. The title container is never hidden.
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

        // Only the current left view gets a listener; views from earlier styles keep theirs. The
        // activity is looked up when the view is clicked, and nothing happens if none is found.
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
     * Runs after initAttr's setStyle, so for Style_Tv this listener wins. It finishes whatever
     * activity ActivityUtils2 finds, if any.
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
        if(mStatusBarPadding) {
            useStatusBarPaddingOnKitkatAbove();
        }

    }


    /**
     * Text titles are ignored here; a title must be a View passed to the overload below.
     */
    @Override
    public void setTitle(String title) {

    }

    /**
     * Removing the previous title view first leaves the container holding only the new view. The
     * view must not already have a parent, since ViewGroup.addView rejects such a view.
     */
    public void setTitle(View view) {
        mTitle.removeAllViews();
        mTitle.addView(view);
    }
}
