/*
 * Drives a four-option font size picker that must already be present in the activity's layout. The
 * constructor looks up the overlay, the four option views and the close button, tags each option
 * with its index, wires the click listeners and applies the starting selection. Tapping an option
 * passes its tag to shouldSelectFont, which recolors the options and reports the zoom level to the
 * listener. show and hide toggle the overlay's visibility with fade animations, and tapping the
 * overlay or the close button hides it.
 */
package com.taobao.kepler.h5;

import android.app.Activity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taobao.kepler.common.R;

import java.util.ArrayList;
import java.util.List;

public class FontAdjustModule {

    private static final String TAG = FontAdjustModule.class.getSimpleName();
    private final Activity mActivity;
    private final RelativeLayout mFontBlank;
    private final List<TextView> mFontSizes;
    private final TextView mFontClose;

    /**
     * Index of the highlighted option, from 0 to 3; it starts at 1, so the second option is
     * selected at construction.
     */
    private int mActiveSize = 1;

    private final View.OnClickListener mFontSizeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view != null) {
                // The tag is the Integer index assigned in init.
                shouldSelectFont((Integer) (view.getTag()));

            }
        }
    };
    private final View.OnClickListener mCloseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            hide();
        }
    };

    OnFontSizeSelectListener mOnFontSizeSelectListener;

    public FontAdjustModule(Activity activity) {
        if (activity == null) {
            throw new RuntimeException("FontAdjustModule init with activity should not be null");
        }
        mActivity = activity;
        mFontBlank = (RelativeLayout) mActivity.findViewById(R.id.h5_font_blank);
        mFontSizes = new ArrayList<>();
        mFontSizes.add((TextView) mActivity.findViewById(R.id.tv_font_size_1));
        mFontSizes.add((TextView) mActivity.findViewById(R.id.tv_font_size_2));
        mFontSizes.add((TextView) mActivity.findViewById(R.id.tv_font_size_3));
        mFontSizes.add((TextView) mActivity.findViewById(R.id.tv_font_size_4));
        mFontClose = (TextView) mActivity.findViewById(R.id.tv_font_close);
        if (mFontBlank == null
                || mFontSizes.size() != 4
                || mFontClose == null) {
            throw new RuntimeException("FontAdjustModule init with activity which layout should include font_adjust");
        }
        init();
    }

    public void show() {
        // Acts only when the overlay is not already visible, so repeated calls do not restart the
        // fade-in; while it is shown, tapping the overlay hides it.
        if (mFontBlank != null && mFontBlank.getVisibility() != View.VISIBLE) {
            mFontBlank.setVisibility(View.VISIBLE);
            mFontBlank.setOnClickListener(mCloseClickListener);
            mFontBlank.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.uikit_filter_fadein));
        }
    }

    public int getCurrentFontZoomLevel() {
        // The zoom level is the index minus one, so index 1 gives 0 and the range is -1 to 2.
        return mActiveSize - 1;
    }

    private void hide() {
        if (mFontBlank != null && mFontBlank.getVisibility() == View.VISIBLE) {
            mFontBlank.setVisibility(View.GONE);
            // The overlay click listener is removed while it is hidden and is attached again only
            // by show.
            mFontBlank.setOnClickListener(null);
            mFontBlank.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.uikit_filter_fadeout));
        }
    }

    private void init() {
        for (int i = 0; i < mFontSizes.size(); i++) {
            TextView tv = mFontSizes.get(i);
            // The tag lets the shared click listener tell which option was tapped.
            tv.setTag(i);
            tv.setOnClickListener(mFontSizeClickListener);
        }
        mFontClose.setOnClickListener(mCloseClickListener);
        final int initialSize = mActiveSize;
        // Resets the index to -1 so the same-value early return in shouldSelectFont does not skip
        // the initial coloring.
        mActiveSize = -1;
        shouldSelectFont(initialSize);
    }

    private void shouldSelectFont(final int size) {
        // Indexes outside 0 to 3 are ignored.
        if (size < 0 || size > 3) {
            return;
        }

        // Selecting the option that is already active does nothing and does not notify the
        // listener.
        if (mActiveSize == size) {
            return;
        }
        mActiveSize = size;

        // Every option is first reset to F_K, then only the active option is set to F_C.
        for (TextView tv : mFontSizes) {
            tv.setTextColor(mActivity.getResources().getColor(R.color.F_K));
        }
        final TextView active = mFontSizes.get(size);
        active.setTextColor(mActivity.getResources().getColor(R.color.F_C));
        // A listener set after construction does not receive the initial selection, because init
        // runs inside the constructor.
        if(mOnFontSizeSelectListener != null){
            mOnFontSizeSelectListener.selectFontSize(getCurrentFontZoomLevel());
        }
    }

    public void setOnFontSizeSelectListener(OnFontSizeSelectListener listener){
        this.mOnFontSizeSelectListener = listener;
    }


    public interface OnFontSizeSelectListener {
        public void selectFontSize(int size);
    }
}
