// Stand-in for the A/B-test SDK's event listener (events.EventListener).
package events;

public interface EventListener<T> {
    void onEvent(Event<T> event);
}
