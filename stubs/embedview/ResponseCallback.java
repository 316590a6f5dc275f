// Stand-in for the widget engine's reply channel to a message sent to a platform view.
package embedview;

public interface ResponseCallback {
}
