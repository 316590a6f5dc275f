/*
 * Callback receiving the guide step index GuidePopContent advances to.
 */
package com.taobao.kepler.ui.view.guide;

public interface OnSelectListener {
    void onSelect(int position);
}
