package app.media3;

/**
 * id says which part of the work reported; phase is its progress value.
 */
public interface ProgressCallback<T>
{
	/**
	 * Invoked when work has progressed.
	 */
	void onProgress(T source, int id, float phase);
}
