/*
 * Declares a cancellable video export to a file, with completion, error and progress callbacks.
 */
package app.media3;

import java.io.File;

public abstract class VideoExporter {
	public static final int RESULT_SUCCESS = 0;
	/**
	 * Zero means success; cancellation and error are negative codes.
	 */
	public static final int RESULT_CANCELLED = -4;
	public static final int RESULT_ERROR = -5;

	public static final int ID_MUXER = 0;

	public static final int ID_VIDEO_COMPOSITOR = 1;

	public abstract void setOutputPath(File path);

	/**
	 * The completion event carries a String, while the error event carries the Throwable.
	 */
	public abstract void setOnCompletionCallback(EventListener<VideoExporter, String> callback);

	public abstract void setOnErrorCallback(EventListener<VideoExporter, Throwable> callback);

	public abstract void setOnProgressCallback(ProgressCallback<VideoExporter> callback);

	public abstract void start();

	public abstract void cancel();

	public abstract float getDuration();

	public abstract void setShardMask(int shardMask);
}
