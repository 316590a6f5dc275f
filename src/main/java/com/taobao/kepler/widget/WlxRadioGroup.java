/*
 * Puts RadioGroup's own listener once in the constructor and forwards from it to this class's
 * listener, passing this group, while mNotify is on. setCheckWithoutNotif turns mNotify off around
 * check, so the change it makes reaches no listener.
 */
package com.taobao.kepler.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * RadioGroup whose listener receives this group, and whose check can be set without telling the listener.
 */
public class WlxRadioGroup extends RadioGroup {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(WlxRadioGroup radioGroup, int checkedId);
    }

    private OnCheckedChangeListener mListener;
    private boolean mNotify = true;

    public WlxRadioGroup(Context context) {
        this(context, null);
    }

    public WlxRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set once on the superclass; the setter below only swaps mListener.
        super.setOnCheckedChangeListener((group, checkedId) -> {
            if (mNotify && mListener != null) {
                mListener.onCheckedChanged(this, checkedId);
            }
        });
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    public void setCheckWithoutNotif(int id) {
        // check calls the listener before it returns, so turning the flag back on right after is
        // enough.
        mNotify = false;
        check(id);
        mNotify = true;
    }
}
