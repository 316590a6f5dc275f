package com.taobao.kepler.video.holder;

import android.view.View;

/**
 * A bound holder whose click handlers pass the tapped view to one listener; taps are dropped
 * while none is set.
 */
public class ClickableHolder extends BaseHolder {

    protected View.OnClickListener mListener;

    public ClickableHolder(View target) {
        super(target);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.mListener = listener;
    }
}
