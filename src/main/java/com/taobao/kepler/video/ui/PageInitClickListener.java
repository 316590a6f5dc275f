/*
 * Builds listeners that route a click, with its view, to VideoLivePage's onReloadClick. Instances
 * come only from create, because the constructor is private.
 */
package com.taobao.kepler.video.ui;

import android.view.View;

final class PageInitClickListener implements View.OnClickListener {

    private final VideoLivePage page;

    private PageInitClickListener(VideoLivePage page){
        this.page = page;
    }

    public static View.OnClickListener create(VideoLivePage page) {
        return new PageInitClickListener(page);
    }

    @Override
    public void onClick(View v) {
        page.onReloadClick(v);
    }
}
