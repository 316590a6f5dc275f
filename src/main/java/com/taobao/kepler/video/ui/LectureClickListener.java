package com.taobao.kepler.video.ui;

import android.view.View;

/**
 * Forwards clicks on the lecturer card to the content's follow handler and keeps a strong
 * reference to it.
 */
final class LectureClickListener implements View.OnClickListener{

    private final VideoLiveDetailContent content;

    private LectureClickListener(VideoLiveDetailContent content) {
        this.content = content;
    }

    /**
     * Each call returns a new listener bound to the given content.
     */
    public static View.OnClickListener create(VideoLiveDetailContent content) {
        return new LectureClickListener(content);
    }

    @Override
    public void onClick(View v) {
        content.onLectorFollowClick(v);
    }
}
