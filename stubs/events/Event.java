// Stand-in for the A/B-test SDK's event (events.Event): an event of one type with its data.
package events;

public class Event<T> {
    private final T data;

    public Event(T data) {
        this.data = data;
    }

}
