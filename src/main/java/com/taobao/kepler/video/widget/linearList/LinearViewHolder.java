/*
 * Wraps one row view and binds its annotated fields to that view through ButterKnife.
 */
package com.taobao.kepler.video.widget.linearList;

import android.view.View;

import butterknife.ButterKnife;

public class LinearViewHolder {

    private View itemView;
    public LinearViewHolder(View itemView) {
        this.itemView = itemView;
        ButterKnife.bind(this, itemView);
    }

    public View getView() {
        return itemView;
    }
}
