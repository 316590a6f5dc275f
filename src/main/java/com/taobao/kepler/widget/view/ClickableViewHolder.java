/*
 * Extends BaseHolder with a settable click listener kept in a protected field; this class only
 * stores the listener and never attaches it to a view.
 */
package com.taobao.kepler.widget.view;

import android.view.View;

import com.taobao.kepler.video.holder.BaseHolder;

public class ClickableViewHolder extends BaseHolder {
    protected View.OnClickListener clickListener;

    public ClickableViewHolder(View root) {
        super(root);
    }

    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
