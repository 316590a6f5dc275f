/*
 * Picker whose d() loads media across all buckets for its media type.
 */
package talrolia;

import com.taobao.android.mediapick.media.Media;
import com.taobao.android.mediapick.media.MediaBucket;

import mediaquery.BucketQuery;

import java.util.ArrayList;
import java.util.List;

public class AllMediaPicker extends com.taobao.android.mediapick.b {

    /**
     * The default constructor passes media type 0 to the superclass.
     */
    public AllMediaPicker() {
        this(0);
    }

    public AllMediaPicker(int mediaType) {
        super(mediaType);
    }

    @Override
    public List<Media> d() {
        MediaBucket mediaBucket = BucketQuery.queryAllBucket(getContext(), getMediaType(), BucketQuery.ALL_MEDIA);
        // With no bucket found it returns an empty mutable list rather than null.
        if (mediaBucket == null) {
            return new ArrayList<>();
        }
        // Queries that bucket with the picker's media type and b()'s result.
        List<Media> mediaList = BucketQuery.queryMediaListByBucket(getContext(), mediaBucket, getMediaType(), b());
        return mediaList;
    }
}
