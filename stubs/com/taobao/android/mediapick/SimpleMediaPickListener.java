// Stand-in for the media-pick SDK's empty listener (com.taobao.android.mediapick.SimpleMediaPickListener).
package com.taobao.android.mediapick;

import com.taobao.android.mediapick.media.Media;

public class SimpleMediaPickListener implements IMediaPickClient.TalroLiaListener {
    @Override
    public void onMediaClicked(Media media, int position) {
    }

    @Override
    public void onMediaPicked(Media media, int position) {
    }

    @Override
    public void onMediaUnPicked(Media media, int position) {
    }
}
