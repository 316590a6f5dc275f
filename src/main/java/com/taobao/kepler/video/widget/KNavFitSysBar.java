/*
 * Navigation bar with the same layout and four button styles as KNavBar, but it reads no XML
 * attributes. The constructor only inflates toolbar_nav, binds the views and sets a listener on
 * the text back button. Until setStyle is called, mStyle reports Style_Back while visibility is
 * whatever the layout defines.
 */
package com.taobao.kepler.video.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.toolbar.BaseToolbar;
import com.taobao.kepler.utils.ViewInflater;
import com.taobao.kepler.video.util.ContextHelper;

public class KNavFitSysBar extends BaseToolbar {

    public static final int Style_Tv = 0x0001;
    public static final int Style_Cross = 0x0002;
    public static final int Style_Back = 0x0003;
    public static final int Style_Back_Tv = 0x0004;

    @BindView(R.id.toolbar_back)         public ImageView mBack;
    @BindView(R.id.toolbar_back2)         public ImageView mBack2;
    @BindView(R.id.toolbar_title)        public TextView mTitle;
    @BindView(R.id.toolbar_confirm)      public ImageView mConfirm;

    @BindView(R.id.toolbar_back_tv)      public TextView mBackTv;
    @BindView(R.id.toolbar_confirm_tv)   public TextView mConfirmTv;

    /**
     * This value is not applied to the views at construction, yet getLeftBtn already returns
     * mBack2 for it.
     */
    public int mStyle = Style_Back;

    /**
     * Both shorter constructors end here, so init runs exactly once however the bar is built.
     */
    public KNavFitSysBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public KNavFitSysBar(Context context) {
        this(context, null);
    }

    public KNavFitSysBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Same mapping as KNavBar: text back, cross image or back image, and null for any other value.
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
     * Same visibility table as KNavBar; a style outside the four changes nothing and installs no
     * listener.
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
        // When Style_Tv is chosen, this listener replaces init's on mBackTv and switches to the
        // ContextHelper lookup.
        if (getLeftBtn() != null) {
            getLeftBtn().setOnClickListener(new OnClickListener() {
                @Override public void onClick(View v) {
                    if (ContextHelper.getActivity(KNavFitSysBar.this.getContext()) != null) {
                        ContextHelper.getActivity(KNavFitSysBar.this.getContext()).finish();
                    }
                }
            });
        }
    }

    /**
     * Inflation has to come before bind so the ids are found, and bind has to fill mBackTv before
     * the next line uses it.
     */
    private void init(){
        ViewInflater.inflate(getContext(), R.layout.toolbar_nav, this);
        ButterKnife.bind(this);
        mBackTv.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                // Finishes only when the context itself is an Activity; any other context makes
                // the tap do nothing.
                if (getContext() instanceof Activity) {
                    ((Activity)getContext()).finish();
                }
            }
        });
    }

    @Override public void setTitle(String title) {
        // Sets the text directly, since construction applies no title.
        mTitle.setText(title);
    }
}
