package com.taobao.taopai2.album.talrolia.content;

import com.taobao.android.mediapick.media.MediaBucket;

/**
 * A pick grid that can be narrowed to one bucket.
 */
public interface TalroLiaContent {
    void filterBucket(MediaBucket bucket);
}
