/*
 * Base for media components that report a numeric state and notify at most one listener each for
 * state changes, progress, errors and completion. Subclasses supply getState and close and call
 * the notify methods. Each notify method does nothing while its listener is unset, and setting a
 * listener replaces the previous one.
 */
package app.media3;

import java.io.Closeable;

public abstract class MediaComponent implements Closeable {
	/**
	 * State codes for getState; the values are not in lifecycle order, with STARTING last at 3.
	 */
	public static final int STATE_STOPPED = 0x00;
	public static final int STATE_STARTED = 0x01;
	public static final int STATE_STOPPING = 0x02;
	public static final int STATE_STARTING = 0x03;


	public EventListener<MediaComponent, Void> stateChangedListener;

	public ProgressListener progressListener;
	public ErrorListener errorListener;
	public CompletionListener completionListener;

	/**
	 * Get the current state of this component.
	 */
	public abstract int getState();

	public final void notifyStateChanged() {
		if (null != stateChangedListener) {
			// The event payload is always null, so listeners must call getState to learn the new
			// state.
			stateChangedListener.onEvent(this, null);
		}
	}

	public interface CompletionListener {

		void onCompletion(MediaComponent mediaComponent);
	}


	public void setOnCompletionCallback(CompletionListener completionListener) {
		this.completionListener = completionListener;
	}

	public interface ErrorListener {

		void onError(MediaComponent mediaComponent, int code, Throwable error);
	}


	public void setOnErrorCallback(ErrorListener errorListener) {
		this.errorListener = errorListener;
	}

	public interface ProgressListener {
		void onProgress(MediaComponent source, int progress);
	}

	public void setOnProgressCallback(ProgressListener progressListener) {
		this.progressListener = progressListener;
	}

	public void notifyProgress(int progress) {
		if (null != progressListener) {
			progressListener.onProgress(this, progress);
		}
	}

	public void notifyError(int code, Throwable error) {
		if (null != errorListener) {
			errorListener.onError(this, code, error);
		}
	}

	public void notifyCompletion() {
		if (null != completionListener) {
			completionListener.onCompletion(this);
		}
	}

	@Override
	public abstract void close();

	/**
	 * Set a callback for state change.
	 */
	public void setOnStateChangedCallback(EventListener<MediaComponent, Void> listener) {
		this.stateChangedListener = listener;
	}
}
