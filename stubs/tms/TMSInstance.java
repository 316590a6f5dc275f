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

    /** The started app's name, logo URL and developer, as its app info gives them (null until set). */
    private String appName;
    private String appLogo;
    private String developer;

    public void setAppInfo(String appName, String appLogo, String developer) {
        this.appName = appName;
        this.appLogo = appLogo;
        this.developer = developer;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppLogo() {
        return appLogo;
    }

    public String getDeveloper() {
        return developer;
    }

    private final String logTraceId = java.util.UUID.randomUUID().toString();
    private int subLogTraceCount;

    /** A trace id for one step of this instance's work: the instance's own id and a running number. */
    public synchronized String genSubLogTraceId() {
        return logTraceId + "_" + (++subLogTraceCount);
    }
}
