// Stand-in for the widget engine's host of platform views (the page-side holder a view is attached to).
// Nothing in the build calls into it; it is passed to PlatformView attach calls.
package host;

public class PlatformViewHost {
}
