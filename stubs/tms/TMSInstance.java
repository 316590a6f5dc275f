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

    private final String logTraceId = java.util.UUID.randomUUID().toString();
    private int subLogTraceCount;

    /** A trace id for one step of this instance's work: the instance's own id and a running number. */
    public synchronized String genSubLogTraceId() {
        return logTraceId + "_" + (++subLogTraceCount);
    }
}
