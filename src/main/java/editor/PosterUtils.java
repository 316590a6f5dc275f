/*
 * Saves the frame VideoMetadata.getKeyFrame returns for a video and time as a quality-100 JPEG
 * file, returning that file directly or through a BitmapFuture.
 */
package editor;

import reactive.BitmapFuture;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

import app.media.format.VideoMetadata;

public class PosterUtils {

    public static File savePosterImage(String path, File out, int atMs) throws Exception {
        final Bitmap bitmap = VideoMetadata.getKeyFrame(path, atMs, -1);
        final FileOutputStream outputStream = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        } finally {
            // Closed in finally so the file handle is released even when compress throws.
            outputStream.close();
        }
        return out;
    }

    public static File savePoster(String path, File out, int atMs) throws Exception {
        return savePosterImage(path, out, atMs);
    }

    public static BitmapFuture<File> getCover(String currentVideoPath, File coverFile, int currentTimeMs, boolean forceRefresh){
        // Each run overwrites coverFile from the start.
        return BitmapFuture.fromCallable(() -> savePoster(currentVideoPath, coverFile, currentTimeMs));
    }

}
