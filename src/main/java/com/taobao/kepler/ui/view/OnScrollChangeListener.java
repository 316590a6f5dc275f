package com.taobao.kepler.ui.view;

import android.view.View;

/**
 * Interface definition for a callback to be invoked when scroll new line
 */
public interface OnScrollChangeListener {


    /**
     * When page scroll new line
     *
     * @param v         scroll view
     * @param scrollX   horizontal scroller position
     * @param scrollY   vertical scroller position
     * @param oldScrollX
     * @param oldScrollY
     *
     */
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
}
