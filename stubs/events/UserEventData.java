// Stand-in for the A/B-test SDK's user event data (events.UserEventData): the user the event is about.
package events;

public class UserEventData {
    public final String userId;

    public UserEventData(String userId) {
        this.userId = userId;
    }
}
