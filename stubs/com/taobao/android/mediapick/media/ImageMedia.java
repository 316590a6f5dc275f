// Stand-in for the media-pick SDK's image item (com.taobao.android.mediapick.media.ImageMedia).
package com.taobao.android.mediapick.media;

public class ImageMedia extends LocalMedia {
}
