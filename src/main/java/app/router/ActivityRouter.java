package app.router;

import android.app.Activity;

import app.route.RouteRequest;

/**
 * Starts the page that declares a URL (its intent filter) from an activity.
 */
public final class ActivityRouter {

    private ActivityRouter() {
    }

    public static RouteRequest navigation(Activity activity) {
        return new RouteRequest(activity);
    }
}
