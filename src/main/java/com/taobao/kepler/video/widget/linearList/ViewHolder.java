/*
 * Holds a row view and, when constructed, binds this holder's ButterKnife-annotated fields to that
 * view's children.
 */
package com.taobao.kepler.video.widget.linearList;

import android.view.View;

import butterknife.ButterKnife;

public class ViewHolder {
    private View view;

    public ViewHolder(View view) {
        this.view = view;
        ButterKnife.bind(this,view);
    }

    public View getView() {
        return view;
    }
}
