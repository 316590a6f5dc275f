package routing;

/**
 * One route: its path and the name of the class behind it, which is loaded when the route is used.
 */
public class RouteInfo {
    public final String path;
    public final String className;

    public RouteInfo(String path, String className) {
        this.path = path;
        this.className = className;
    }
}
