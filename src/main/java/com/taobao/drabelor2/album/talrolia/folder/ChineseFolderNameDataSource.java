/*
 * Supplies the media picker with folder buckets, putting an all-items bucket first, and renames
 * buckets whose files sit in well-known storage folders to fixed Chinese labels. FOLDER_NAMES is
 * filled once, when the class loads, from the static path helpers at the bottom of the class.
 * resolveDisplayName then compares each bucket's parent directory against those keys.
 */
package com.taobao.drabelor2.album.talrolia.folder;

import android.os.Environment;
import android.text.TextUtils;

import com.taobao.android.mediapick.MediaDataSource;
import com.taobao.android.mediapick.media.Media;
import com.taobao.android.mediapick.media.MediaBucket;
import com.taobao.drabelor.business.StringIds;

import mediaquery.BucketQuery;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChineseFolderNameDataSource extends MediaDataSource {

    // folder path -> Chinese display name
    public static final HashMap<String, String> FOLDER_NAMES = new HashMap<String, String>() {{
        // Keys are absolute paths resolved at class load, so they follow the storage root of that
        // moment; each key is compared with a bucket's parent directory, not with a file path.
        put(publicDirectory(Environment.DIRECTORY_DOWNLOADS), "下载");
        put(publicDirectory(Environment.DIRECTORY_PICTURES), "我的图片");
        put(publicDirectory(Environment.DIRECTORY_MOVIES), "我的视频");
        // The subpath carries its own leading slash because publicDirectoryWithSuffix appends it
        // unchanged, e.g. the DCIM directory plus "/Camera".
        put(pathInPublicDirectory(Environment.DIRECTORY_DCIM, "/Camera"), "相机");
        put(pathInPublicDirectory(Environment.DIRECTORY_DCIM, "/Screenshots"), "截屏");
        put(pathInPublicDirectory(Environment.DIRECTORY_DCIM, "/ScreenRecorder"), "录屏");
        // App folders are measured from the external storage root rather than from a public
        // directory.
        put(externalAppFolder("/tencent/MicroMsg/WeiXin"), "微信");
        put(externalAppFolder("/DingTalk"), "钉钉");
        put(externalAppFolder("/sina/weibo/storage/photoalbum_save/weibo"), "微博");
    }};

    public ChineseFolderNameDataSource() {
        this(0);
    }

    public ChineseFolderNameDataSource(int mediaType) {
        super(mediaType);
    }

    @Override
    public List<MediaBucket> queryBuckets() {
        try {
            // Any Throwable from either query, or from the insert below, yields an empty list
            // instead of propagating to the picker.
            List<MediaBucket> buckets = BucketQuery.queryBucketList(getContext(), getMediaType(), getFilter());
            MediaBucket allPhotos = BucketQuery.queryAllBucket(getContext(), getMediaType(), getContext().getString(StringIds.drabelor_pissarro_all_photos));
            // When present, the all-items bucket goes to index 0, which is the entry FolderPopup
            // auto-selects once data arrives.
            if (allPhotos != null) buckets.add(0, allPhotos);
            return buckets;
        }catch (Throwable throwable){
            return new ArrayList<>();
        }
    }

    @Override
    public void resolveDisplayName(Media entity) {
        super.resolveDisplayName(entity);
        // Only buckets are renamed; other media keep the name set by the superclass.
        if (!(entity instanceof MediaBucket)) return;
        MediaBucket bucket = (MediaBucket) entity;
        for (Map.Entry<String, String> entry : FOLDER_NAMES.entrySet()) {
            String path = entry.getKey();
            if (TextUtils.isEmpty(bucket.path)) continue;
            // bucket.path is treated as a file inside the folder, so its parent is what must equal
            // a key; for example a path under the DCIM Camera folder matches the "/Camera" entry.
            File parent = new File(bucket.path).getParentFile();
            if (parent == null || TextUtils.isEmpty(parent.getPath()))
                continue;
            // Case is ignored and the first matching entry wins; without a match the name set by
            // super stays.
            if (parent.getPath().equalsIgnoreCase(path)) {
                bucket.displayName = entry.getValue();
                break;
            }
        }
    }

    public static String publicDirectory(String dir) {
        return Environment.getExternalStoragePublicDirectory(dir).getAbsolutePath();
    }

    public static String publicDirectoryPath(String dir) {
        return publicDirectoryWithSuffix(dir, null);
    }

    /**
     * A null or empty suffix returns the bare directory, which is how publicDirectoryPath gets its
     * result.
     */
    public static String publicDirectoryWithSuffix(String dir, String suffix) {
        String path = Environment.getExternalStoragePublicDirectory(dir).getAbsolutePath();
        if (!TextUtils.isEmpty(suffix)) path += suffix;
        return path;
    }

    public static String pathInPublicDirectory(String dir, String subPath) {
        return publicDirectoryWithSuffix(dir, subPath);
    }

    /**
     * The suffix must begin with a separator, since it is appended directly to the storage root
     * path.
     */
    public static String externalStorageFolder(String suffix) {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + suffix;
        return path;
    }

    public static String externalAppFolder(String suffix) {
        return externalStorageFolder(suffix);
    }
}
