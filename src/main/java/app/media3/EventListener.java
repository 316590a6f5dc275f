package app.media3;

/**
 * T is the object raising the event, E its data, or Void when there is none.
 */
public interface EventListener<T, E>
{
	/**
	 * Invoked when an event occurs.
	 */
	void onEvent(T source, E data);
}
