// Stand-in for the media-pick SDK's bucket (com.taobao.android.mediapick.media.MediaBucket): a folder of
// the media store. path is its newest file, count its number of files; bucketId -1 is the all-media bucket.
// bucketType is the data-source media type the bucket was listed for (0 all, 1 images, 2 videos).
package com.taobao.android.mediapick.media;

public class MediaBucket extends LocalMedia {
    public long bucketId;
    public int bucketType;
    public int count;
}
