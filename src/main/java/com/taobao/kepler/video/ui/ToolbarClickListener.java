/*
 * Builds listeners that forward a toolbar click, with its view, to VideoLiveDetailPage's
 * _lambda$initToolbar$292. Each listener holds a strong reference to the page for as long as it
 * lives.
 */
package com.taobao.kepler.video.ui;

import android.view.View;

final class ToolbarClickListener implements View.OnClickListener{
    private final VideoLiveDetailPage page;

    private ToolbarClickListener(VideoLiveDetailPage page) {
        this.page = page;
    }

    public static View.OnClickListener create(VideoLiveDetailPage page) {
        return new ToolbarClickListener(page);
    }

    @Override
    public void onClick(View v) {

        page._lambda$initToolbar$292(v);

    }
}
