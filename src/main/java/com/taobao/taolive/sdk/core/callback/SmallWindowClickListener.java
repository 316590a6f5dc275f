/*
 * Passes the clicked view along with the live id and topic it belongs to.
 */
package com.taobao.taolive.sdk.core.callback;

import android.view.View;

/**
 * 小窗点击callback
 */
public interface SmallWindowClickListener {
    public void onSmallWindowClick(View view, String liveId, String topic);
}
