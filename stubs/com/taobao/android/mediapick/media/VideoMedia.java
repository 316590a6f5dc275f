// Stand-in for the media-pick SDK's video item (com.taobao.android.mediapick.media.VideoMedia):
// a local video with its duration in milliseconds.
package com.taobao.android.mediapick.media;

public class VideoMedia extends LocalMedia {
    public long duration;
}
