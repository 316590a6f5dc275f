/*
 * Points Android media classes at a MediaSource, which carries a file, a content uri, a context
 * and extra data. The extractor, retriever and player overloads try the file path first and fall
 * back to the uri. createMediaMuxer writes to the file path, or else to a descriptor opened from
 * the uri. When a source has neither file nor uri, each configure overload returns without setting
 * a data source.
 */
package app.media.format;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.taobao.taopai.media.MediaMuxer;
import com.taobao.taopai.media.ff.IOContext;
import com.taobao.drabelor.tracking.AbstractTracker;

import java.io.File;
import java.io.IOException;

import app.util.android.DeviceModelUtils;
import app.util.android.UriUtils;
import app.log.Logger;

public class MediaSourceSetup {
    /**
     * Returns false instead of throwing for a null or empty path or for any Exception from
     * setDataSource, logging it, so configure can move on to the next source.
     */
    public static boolean setDataSourceQuietly(final MediaExtractor extractor, final String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }

        try {
            extractor.setDataSource(filePath);
        } catch (Exception e) {
            Logger.e("MediaInterop", null, e);

            return false;
        }

        return true;
    }

    public static void configure(final MediaExtractor extractor, final MediaSource source) throws IOException {
        // prefer the local file when it is available
        if (null != source.file && setDataSourceQuietly(extractor, source.file.getAbsolutePath())) {
            return;
        }

        if (null != source.uri) {
            String filePath = null;
            // Only where isHuaWeiMate30 is true is the uri first resolved to a file path.
            // Otherwise, or when that path is empty or fails, the content uri is used and its
            // IOException propagates.
            if (DeviceModelUtils.isHuaWeiMate30()) {
                filePath = UriUtils.getFilePathFromUri(source.context, source.uri);
            }

            if (!TextUtils.isEmpty(filePath) && setDataSourceQuietly(extractor, filePath)) {
                return;
            }

            extractor.setDataSource(source.context, source.uri, null);
        }
    }

    public static MediaMuxer createMediaMuxer(final MediaSource source, final AbstractTracker tracker, int pipelineId) throws IOException {
        if (null != source.file) {
            final File directory = source.file.getParentFile();
            // The mkdirs result is not checked. isDirectory covers both a new and an existing
            // directory; a missing one is only logged, and the muxer is still constructed.
            directory.mkdirs();

            if (!directory.isDirectory()) {
                Logger.fe("MediaInterop", "muxer output directory is not created: %s", directory.getAbsolutePath());
            }

            return new MediaMuxer(source.file.getAbsolutePath(), tracker, pipelineId);
        }

        // Without a file, source.uri must be set; the descriptor is opened for writing and handed
        // to IOContext.
        final ParcelFileDescriptor pfd = source.context.getContentResolver().openFileDescriptor(source.uri, "w");
        try {
            final IOContext ioContext = new IOContext(pfd, true, tracker, pipelineId);
            return new MediaMuxer(ioContext, null, null, source.extra, tracker, pipelineId);
        } catch (IOException | RuntimeException e) {
            // If the IOContext or MediaMuxer constructor throws, the descriptor is closed before
            // rethrowing so it does not stay open; on success it is not closed here.
            pfd.close();
            throw e;
        }
    }

    public static void fixRotation(final MediaSource source, final MediaFormat mediaFormat) {
        final String mime = mediaFormat.getString(MediaFormat.KEY_MIME);
    }

    public static void configure(final MediaMetadataRetriever retriever, final MediaSource source) {
        if (null != source.file) {
            // A failed file path falls back to the uri. Without a uri, the exception is rethrown.
            try {
                retriever.setDataSource(source.file.getAbsolutePath());
            } catch (Exception ex) {
                if (null != source.uri) {
                    retriever.setDataSource(source.context, source.uri);
                } else {
                    throw ex;
                }
            }
        } else if (null != source.uri) {
            retriever.setDataSource(source.context, source.uri);
        }
    }

    public static void configure(final MediaPlayer player, final MediaSource source) throws IOException {
        if (null != source.file) {
            // This falls back like the retriever overload. Without a uri, a failed file path
            // rethrows its exception.
            try {
                player.setDataSource(source.file.getAbsolutePath());
            } catch (Exception ex) {
                if (null != source.uri) {
                    player.setDataSource(source.context, source.uri);
                } else {
                    throw ex;
                }
            }
        } else if (null != source.uri) {
            player.setDataSource(source.context, source.uri);
        }
    }
}
