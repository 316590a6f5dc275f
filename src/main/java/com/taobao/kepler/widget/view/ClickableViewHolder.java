package com.taobao.kepler.widget.view;

import android.view.View;

public class ClickableViewHolder extends HeaderHolderBase {
    protected View.OnClickListener clickListener;

    public ClickableViewHolder(View root) {
        super(root);
    }

    /**
     * Only stores the listener; nothing in this class attaches it to a view.
     */
    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
