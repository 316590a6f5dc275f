package app.router;

import android.content.Context;

import app.route.RouteRequest;

/**
 * Opens the app's own pages by URL: a request built from the context is resolved against the
 * pages this package declares for that URL.
 */
public class ActivityRouter {

    public static RouteRequest navigation(Context context) {
        return new RouteRequest(context);
    }
}
