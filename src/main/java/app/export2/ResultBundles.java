/*
 * Builds, checks and forwards the result Bundle of an export. ResultBuilder fills a Bundle under
 * fixed string keys from a session, project, upload info or parameter object. sanitizeResult later
 * checks the video, cover and image paths in a result Intent, plus its mission id. It reports each
 * problem to an AbstractUtTracker with the extras serialized as JSON, and drops a bad video or
 * cover extra. copy then moves the known extras from an Intent into a WVResult.
 */
package app.export2;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.taobao.windvane.jsbridge.WVResult;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.android.pissarro.external.Image;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.share.model.ShareVideoInfo;
import com.taobao.drabelor.business.ut.AbstractUtTracker;
import com.taobao.taopai.business.ut.ErrorCode;
import com.taobao.tixel.dom.v1.AudioTrack;
import com.taobao.tixel.dom.v1.ImageTrack;
import com.taobao.tixel.dom.v1.VideoTrack;

import dom.DomDocument;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import app.util.android.MathUtils2;

import app.util3.MediaFileUtils;

import app.media.format.VideoMetadata;

import project.compat.ProjectCompat;

public class ResultBundles
{
    /**
     * These constants match the literals used below: "duration" holds whole seconds and
     * "duration_ms" milliseconds, both as ints, while "bindState" is only copied through by copy
     * and is not written by the builder.
     */
    public static final String KEY_TP_RETURN_MATERIAL_ID = "materialId";
    public static final String KEY_TP_RETURN_DURATION_S = "duration";
    public static final String KEY_TP_RETURN_VIDEO_COVER_URL = "coverUrl";
    public static final String KEY_BIND_STATE = "bindState";
    public static final String KEY_DURATION_MS = "duration_ms";

    public static final String MESSAGE_FAILURE = "publish error";

    /**
     * getStringExtra yields null for a missing extra, and that null is what gets passed to
     * addData.
     */
    public static void copyStringExtra(final WVResult result, final Intent intent, final String name) {
        result.addData(name, intent.getStringExtra(name));
    }

    public static void copy(final Intent src, final WVResult dst)
    {
        dst.addData("coverUrl", src.getStringExtra("coverUrl"));
        dst.addData("fileId", src.getStringExtra("fileId"));
        dst.addData("fileURL", src.getStringExtra("fileURL"));
        dst.addData("videoId", src.getStringExtra("videoId"));

        // Int fields default to 0 when absent, so a result without "height" still reports height
        // 0.
        dst.addData("height", src.getIntExtra("height", 0));
        dst.addData("width", src.getIntExtra("width", 0));
        dst.addData("duration", src.getIntExtra("duration", 0));
        dst.addData("duration_ms", src.getIntExtra("duration_ms", 0));

        dst.addData("message", src.getStringExtra("message"));
        copyStringExtra(dst, src, "launchUri");
        copyStringExtra(dst, src, "missionId");
        copyStringExtra(dst, src, "fileSource");
        copyStringExtra(dst, src, "bindState");
        copyStringExtra(dst, src, "IMAGE_PATH");
        copyStringExtra(dst, src, "videoCoverPath");
        copyStringExtra(dst, src, "coverUrl");
    }

    public static void validateImageExtra(final Intent result, final String name, @ErrorCode final String errorCode, final AbstractUtTracker tracker)
    {
        // A missing or empty path skips the check entirely, so only a present path can be reported
        // or removed.
        final String filePath = result.getStringExtra(name);
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        try {
            checkImageFile(filePath);
        } catch (Throwable exception) {
            // The report carries a callback that serializes all extras to JSON; the extra is then
            // removed so the Intent no longer holds a path that failed the check.
            tracker.sendMessage(errorCode, "", exception, () -> extrasJson(result));
            result.removeExtra(name);
        }
    }

    public static void validateImageList(final Intent result, final AbstractUtTracker tracker)
    {
        // IMAGE_PATH holds a JSON array of Image objects, not a single path.
        final String imagePath = result.getStringExtra("IMAGE_PATH");
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }

        final Image[] images;
        // Unparseable JSON or a null array ends validation without any report.
        try {
            images = JSON.parseObject(imagePath, Image[].class);
            if (null == images) {
                return;
            }
        } catch (Throwable exception) {
            return;
        }

        // Each bad entry sends its own report, e.g. three images with two missing files give two
        // reports; unlike the single-path checks, nothing is removed from the Intent.
        for (int i = 0; i < images.length; ++i) {
            final Image image = images[i];
            if (null == image) {
                continue;
            }
            try {
                checkImageFile(image.getPath());
            } catch (Throwable exception) {
                sendError(tracker, "INVALID_RESULT_IMAGE", exception, result);
            }
        }
    }

    /**
     * Same key that setProject(DrabelorParams) writes and validateResultFiles checks.
     */
    public static String getVideoCoverPath(final Bundle bundle)
    {
        return bundle.getString("coverImage");
    }

    public static String getVideoPath(final Bundle bundle)
    {
        // Reads the same "videoURL" key that setProject(DrabelorParams), setUploadInfo and
        // setVideoPath write and validateResultFiles checks.
        return bundle.getString("videoURL");
    }

    public static void validateMissionId(final Intent result, final AbstractUtTracker tracker)
    {
        final String missionId = result.getStringExtra("missionId");
        // A missing or empty mission id is only reported; the Intent is left unchanged.
        if (TextUtils.isEmpty(missionId)) {
            sendMissingMissionError(tracker, "MISSING_SESSION_ID", result);
        }
    }

    public static void validateVideoExtra(@NonNull final Intent result, final String name, final @ErrorCode String errorCode, final AbstractUtTracker tracker)
    {
        final String filePath = result.getStringExtra(name);
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        try {
            checkVideoFile(filePath);
        } catch (Throwable exception) {
            // Goes through sendError, so the attached JSON comes from errorExtrasJson; the extra
            // is then removed as in validateImageExtra.
            sendError(tracker, errorCode, exception, result);
            result.removeExtra(name);
        }
    }

    public static void validateResultFiles(final Intent result, final AbstractUtTracker tracker)
    {
        // Each key is checked on its own, so a bad video does not stop the cover check.
        validateVideoExtra(result, "videoURL", "INVALID_RESULT_VIDEO", tracker);
        validateImageExtra(result, "coverImage", "INVALID_RESULT_VIDEO_POSTER", tracker);
    }

    public static Map<String, Object> toExtrasMap(@NonNull final Intent intent)
    {
        // Wraps all extras under one "extras" entry, e.g. extras {missionId=m1, duration=3} become
        // {"extras": {"missionId": "m1", "duration": 3}}; an Intent without extras yields an empty
        // map, which serializes as {}.
        final Map<String, Object> map = new HashMap<>(1);
        final Bundle extras = intent.getExtras();
        if (null != extras) {
            map.put("extras", bundleToMap(extras));
        }

        return map;
    }

    public static Map<String, Serializable> bundleToMap(@NonNull final Bundle bundle)
    {
        final int size = bundle.size();
        final Map<String, Serializable> map = new HashMap<>(size);

        for (final String name : bundle.keySet()) {
            // Every value is cast to Serializable: a value that is only Parcelable throws
            // ClassCastException, while a null value is stored as null.
            map.put(name, (Serializable) bundle.get(name));
        }

        return map;
    }

    public static void checkImageFile(final String path) throws Throwable
    {
        final File file = new File(path);
        // A missing path or a directory fails here, before any decoding.
        if (!file.isFile()) {
            throw new FileNotFoundException(path);
        }

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds makes decodeFile read only the header and fill outWidth and outHeight
        // without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        // A file that does not decode as an image, such as a text file named cover.jpg, leaves no
        // positive size and is rejected.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new RuntimeException("invalid image size: " + options.outWidth + "x" + options.outHeight);
        }
    }

    public static void checkVideoFile(final String path) throws Throwable
    {
        final File file = new File(path);
        if (!file.isFile()) {
            throw new FileNotFoundException(path);
        }

        final long duration = VideoMetadata.getDurationMillis(path);
        // Only a negative duration is rejected; a zero-length video passes.
        if (duration < 0) {
            throw new RuntimeException("invalid video duration: " + duration);
        }
    }

    public static void sanitizeResult(@NonNull final Intent result, @NonNull final AbstractUtTracker tracker)
    {
        // A bad video or cover extra is removed before the image-list and mission-id checks build
        // their reports, so the extras those reports serialize no longer contain it.
        validateResultFiles(result, tracker);
        validateImageList(result, tracker);
        validateMissionId(result, tracker);
    }

    /**
     * Both JSON helpers produce the same output from toExtrasMap; validateImageExtra uses this
     * one, and sendError uses errorExtrasJson.
     */
    public static String extrasJson(Intent data) throws Exception {
        return JSON.toJSONString(toExtrasMap(data));
    }

    public static String errorExtrasJson(Intent data) throws Exception {
        return JSON.toJSONString(toExtrasMap(data));
    }

    public static void sendMissingMissionError(final AbstractUtTracker tracker, @ErrorCode final String code, final Intent result)
    {
        // There is no exception for a missing value, so a fresh RuntimeException is created to
        // carry the stack trace of this call.
        sendError(tracker, code, new RuntimeException(), result);
    }

    public static void sendError(final AbstractUtTracker tracker, @ErrorCode final String code, final Throwable exception, final Intent result)
    {
        // The detail is a lambda, so the JSON is only built if the tracker invokes it.
        tracker.sendMessage(code, "", exception, () -> errorExtrasJson(result));
    }

    /**
     * Each setter overwrites its keys and returns the builder, so calls chain and the later call
     * wins for a shared key such as "videoURL" or "duration".
     */
    public static class ResultBuilder
    {
        /**
         * get() returns this same instance rather than a copy, so setters called after get() still
         * change the returned Bundle.
         */
        public final Bundle bundle = new Bundle();

        public ResultBuilder()
        {
        }

        public ResultBuilder setDurationMillis(final int durationMillis, final boolean quantized)
        {
            // "duration_ms" is always written; with quantized set, "duration" also gets the
            // seconds value from MathUtils2.divRound(durationMillis, 1000).
            this.setDurationMillis(durationMillis);
            if (quantized) {
                final int durationSecond = MathUtils2.divRound(durationMillis, 1000);
                this.setDuration(durationSecond);
            }

            return this;
        }

        public ResultBuilder setError(final String error)
        {
            bundle.putString("message", error);
            return this;
        }

        public ResultBuilder setError(final Throwable throwable)
        {
            // A null throwable leaves any earlier message in place; a throwable without a message
            // stores null under "message".
            if (null != throwable) {
                final String message = throwable.getMessage();
                bundle.putString("message", message);
            }
            return this;
        }

        public ResultBuilder setFileResource(final Project project)
        {
            final DomDocument document = project.getDocument();

            String fileSource;

            // Judged by the video track at index 0 if there is one, else by the first image track
            // in the document: an empty original path means "record", a non-empty one "import",
            // e.g. original path /sdcard/a.mp4 gives "import".
            final VideoTrack targetVideoTrack = ProjectCompat.getVideoTrackByIndex(project, 0);
            if (targetVideoTrack != null) {
                final String originalPath = targetVideoTrack.getOriginalPath();
                fileSource = TextUtils.isEmpty(originalPath) ? "record" : "import";
            } else {
                final ImageTrack imageTrack = ProjectCompat.findByType(document.getDocumentElement(), ImageTrack.class);
                if (imageTrack != null) {
                    final String originalPath = imageTrack.getOriginalPath();
                    fileSource = TextUtils.isEmpty(originalPath) ? "record" : "import";
                } else {
                    // A project with neither track type counts as "import".
                    fileSource = "import";
                }

            }


            bundle.putString("fileSource", fileSource);

            return this;
        }

        public ResultBuilder setDurationMillis(final int durationMillis)
        {
            bundle.putInt(KEY_DURATION_MS, durationMillis);
            return this;
        }

        public ResultBuilder setDuration(final int durationSecond)
        {
            bundle.putInt("duration", durationSecond);
            return this;
        }

        public ResultBuilder setMissionId(final String id)
        {
            bundle.putString("missionId", id);
            return this;
        }

        public ResultBuilder setProject(final Project project)
        {
            final AudioTrack audioTrack = ProjectCompat.getAudioTrack(project);
            // Music path and start time are written only for a non-empty audio track; width and
            // height are always written.
            if (!ProjectCompat.isEmpty(audioTrack)) {
                bundle.putString("musicPath", audioTrack.getPath());
                final float startTime = ProjectCompat.getAudioTimeRangeStartMillis(audioTrack);
                bundle.putFloat("musicStartMs", startTime);
            }

            bundle.putInt("height", project.getHeight());
            bundle.putInt("width", project.getWidth());

            return this;
        }

        public ResultBuilder setProject(final DrabelorParams project)
        {
            // A null parameter object leaves the bundle unchanged.
            if (null == project) {
                return this;
            }

            bundle.putString("launchUri", project.uri);
            bundle.putString("selected_pose_id", "");

            final String videoPath = project.videoPath;
            // videoURL is written only when present, so an earlier value survives; cover path,
            // cover URL and material id are written even when null.
            if (null != videoPath) {
                bundle.putString("videoURL", videoPath);
            }

            bundle.putString("coverImage", project.coverImagePath);
            bundle.putString("coverUrl", project.coverImageCdnUrl);
            bundle.putString("materialId", project.materialId);

            final DrabelorParams.RecordingGuide recordingGuide = project.getRecordingGuide();
            if (null != recordingGuide) {
                // index is written only when a recording guide exists.
                bundle.putInt("index", recordingGuide.index);
            }

            return this;
        }

        public ResultBuilder setSession(final SessionClient session)
        {
            // setFileResource dereferences the project, so a session without one throws
            // NullPointerException there.
            final Project project = session.getProject();

            // The three steps write disjoint keys, so their order does not change the result.
            this.setMissionId(session.getId());

            this.setFileResource(project);

            this.setProject(project);

            return this;
        }

        public ResultBuilder setUploadInfo(@Nullable final ShareVideoInfo info)
        {
            // A null info leaves the bundle unchanged.
            if (info != null) {
                if (info.mLocalVideoPath != null) {
                    bundle.putString("videoURL", info.mLocalVideoPath);
                }
                bundle.putString("fileId", info.fileId);
                bundle.putString("fileURL", info.fileUrl);
                bundle.putString("videoId", info.videoId);
                bundle.putString("videoCoverPath", info.mLocalVideoCoverPath);
                bundle.putString("coverUrl", info.coverUrl);
                // duration is always overwritten, while width and height are replaced only by
                // positive values, so sizes from setProject survive a zero upload size.
                bundle.putInt("duration", info.mDuration);
                if (info.width > 0) {
                    bundle.putInt("width", info.width);
                }
                if (info.height > 0) {
                    bundle.putInt("height", info.height);
                }
            }
            return this;
        }

        public ResultBuilder setVideoPath(final String videoPath)
        {
            bundle.putString("videoURL", videoPath);

            final long durationMicros = MediaFileUtils.getVideoDuration(videoPath);

            // The length is divided by 1e6 and rounded to whole seconds, e.g. 12,400,000 gives 12
            // and 2,500,000 gives 3.
            bundle.putInt("duration", (int) Math.round(durationMicros * 1.0 / 1e6));
            return this;
        }

        public ResultBuilder setFileId(final String fileId)
        {
            bundle.putString("fileId", fileId);
            return this;
        }

        public Bundle get()
        {
            return bundle;
        }
    }
}
