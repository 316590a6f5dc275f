/*
 * Abstract clip editor. setContext returns the editor for chaining, clips are added one at a time,
 * and toSingle returns a future ClipProject while reporting progress to a callback.
 */
package app.clip2;

import reactive.BitmapFuture;

import android.content.Context;

import java.io.File;

import app.media3.ProgressCallback;

public abstract class ClipEditor {
    public abstract ClipEditor setContext(Context context);

    public abstract void add(ClipItem clip);

    public abstract BitmapFuture<ClipProject> toSingle(ProgressCallback<Object> progressCallback) throws Exception;

    public abstract void fitRectLength(ClipItem clip, int length);

    public abstract void setOutputPath(File outputPath);
}
