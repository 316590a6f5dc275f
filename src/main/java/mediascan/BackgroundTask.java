/*
 * Runs off the main thread as an AsyncTask: it walks the video table by modified date descending,
 * skips videos whose duration lies outside the bounds, publishes each kept video as progress and
 * returns the list. The setters must be called before the task executes, since doInBackground
 * reads those fields on the worker thread. The static getVideoInfoExtend refines a single
 * VideoInfo from its file's own metadata and does not depend on the task.
 */
package mediascan;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.taobao.taopai.business.record.model.VideoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Scans the device's videos (newest first) off the main thread, keeping those whose duration lies
 * between the minimum and maximum, up to the limit.
 */
public class BackgroundTask extends AsyncTask<Void, VideoInfo, List<VideoInfo>> {

    private final Context context;
    private long minDuration;
    /**
     * The defaults set no upper bound and no count limit; the minimum defaults to 0 ms.
     */
    private long maxDuration = Long.MAX_VALUE;
    private int limit = Integer.MAX_VALUE;
    private int totalVideoCount;

    public BackgroundTask(Context context) {
        // Keeps the application context, which outlives any activity the task was started from.
        this.context = context.getApplicationContext();
    }

    public void setMinDuration(long minDurationMs) {
        this.minDuration = minDurationMs;
    }

    public void setMaxDuration(long maxDurationMs) {
        this.maxDuration = maxDurationMs;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    /** Videos found before the duration filter. */
    public int getTotalVideoCount() {
        return totalVideoCount;
    }

    @Override
    protected List<VideoInfo> doInBackground(Void... voids) {
        List<VideoInfo> videos = new ArrayList<>();
        String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DURATION, MediaStore.Video.Media.WIDTH, MediaStore.Video.Media.HEIGHT};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC")) {
            if (cursor == null) {
                return videos;
            }
            // Set on the worker thread from the cursor's full row count, before any duration
            // filtering.
            totalVideoCount = cursor.getCount();
            // Stops at the last row, once limit videos are kept, or when the task is cancelled; a
            // limit of 0 returns an empty list.
            while (cursor.moveToNext() && videos.size() < limit && !isCancelled()) {
                long duration = cursor.getLong(2);
                // Both bounds are inclusive: with 3000 and 60000, a 2999 ms video is skipped and a
                // 3000 ms one kept.
                if (duration < minDuration || duration > maxDuration) {
                    continue;
                }
                VideoInfo info = new VideoInfo(cursor.getString(1));
                info.videoId = cursor.getLong(0);
                info.duration = duration;
                info.width = cursor.getInt(3);
                info.height = cursor.getInt(4);
                videos.add(info);
                // Each kept video reaches onProgressUpdate on the main thread before the whole
                // list is returned.
                publishProgress(info);
            }
        } catch (RuntimeException e) {
            // no permission to read the media store: nothing to list
        }
        // After a caught exception this returns whatever videos were collected before it.
        return videos;
    }

    /** Fills the size, rotation and duration of the video at the info's path from its metadata. */
    public static void getVideoInfoExtend(VideoInfo info) {
        if (info == null || TextUtils.isEmpty(info.path)) {
            return;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(info.path);
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A value is overwritten only when its key is present; a parse failure is a
            // RuntimeException caught below, leaving the fields set before it.
            if (width != null) info.width = Integer.parseInt(width);
            if (height != null) info.height = Integer.parseInt(height);
            if (rotation != null) info.rotation = Integer.parseInt(rotation);
            if (duration != null) info.duration = Long.parseLong(duration);
        } catch (RuntimeException e) {
            // unreadable file: keep what the media store gave
        } finally {
            // Released in finally whether reading succeeded or not, and any exception from release
            // itself is swallowed.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
