/*
 * Callback that receives the clicked item view and its list position.
 */
package com.taobao.kepler.video.widget.linearList;

import android.view.View;

public interface ItemClickListener {
    void itemClick(View view, int position);
}
