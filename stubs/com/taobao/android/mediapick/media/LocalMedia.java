// Stand-in for the media-pick SDK's local media item (com.taobao.android.mediapick.media.LocalMedia):
// one row of the device's media store. mediaType is the store's media type (1 image, 3 video).
package com.taobao.android.mediapick.media;

public class LocalMedia extends Media {
    public String path;
    public String mimeType;
    public int mediaType;
    public int width;
    public int height;
    public int orientation;
    public long dateAddTime;
    public long fileSize;
}
