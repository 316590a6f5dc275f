// Stand-in for the TMS (themis) container's running instance: the activity it shows in.
package tms;

import android.app.Activity;

public class TMSInstance {
    private final Activity activity;

    public TMSInstance(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
