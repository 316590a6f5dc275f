// Stand-in for the backend SDK's remote config (mtopsdk.common.util.RemoteConfig): there is no config
// server, so values keep the SDK's defaults.
package mtopsdk.common.util;

public class RemoteConfig {
    private static final RemoteConfig INSTANCE = new RemoteConfig();

    /** Percent of network exceptions whose log is uploaded. */
    public int tlogUploadThreshold = 5;

    public static RemoteConfig getInstance() {
        return INSTANCE;
    }
}
