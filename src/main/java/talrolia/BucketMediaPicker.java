/*
 * Picker bound to one MediaBucket, whose d() lists that bucket's media.
 */
package talrolia;

import com.taobao.android.mediapick.media.Media;
import com.taobao.android.mediapick.media.MediaBucket;

import mediaquery.BucketQuery;

import java.util.List;

public class BucketMediaPicker extends com.taobao.android.mediapick.b {
    public MediaBucket mediaBucket;

    /**
     * Takes the media type from the bucket's bucketType, so a null bucket throws
     * NullPointerException here.
     */
    public BucketMediaPicker(MediaBucket bucket) {
        this(bucket, bucket.bucketType);
    }

    public BucketMediaPicker(MediaBucket bucket, int mediaType) {
        super(mediaType);
        mediaBucket = bucket;
    }

    @Override
    public List<Media> d() {
        // Queries the stored bucket with the picker's media type and b()'s result.
        List<Media> mediaList = BucketQuery.queryMediaListByBucket(getContext(), mediaBucket, getMediaType(), b());
        return mediaList;
    }


}
