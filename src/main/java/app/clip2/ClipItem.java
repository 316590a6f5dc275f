/*
 * Mutable record for one clip. It holds a source given either as a Uri or as an input path, a time
 * window in milliseconds, and size, position and rotation fields.
 */
package app.clip2;

import android.net.Uri;

import java.io.File;

public class ClipItem {
    public Uri uri;
    public String inputPath;
    public File outputPath;
    public int index;
    public boolean useMarvel = false;
    public long startTimeMs;
    public long endTimeMs;
    public int videoWidth;
    public int videoHeight;
    public int destWidth;
    public int destHeight;
    public int outWidth;
    public int outHeight;

    public int x;
    public int y;
    public int rotation;

    /**
     * Each constructor fills only its own source, so the other source field stays null. All size
     * and position fields start at zero.
     */
    public ClipItem(Uri uri, long start, long end) {
        this.uri = uri;
        startTimeMs = start;
        endTimeMs = end;
    }

    public ClipItem(String inputPath, long start, long end) {
        this.inputPath = inputPath;
        startTimeMs = start;
        endTimeMs = end;
    }
}
