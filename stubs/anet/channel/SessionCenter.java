// Stand-in for the network channel SDK's session pool (anet.channel.SessionCenter): it keeps no
// long-lived sessions (requests go over plain HTTP), so switching foreground/background only records the state.
package anet.channel;

public class SessionCenter {
    public static final String TAG = "awcn.SessionCenter";
    private static final SessionCenter INSTANCE = new SessionCenter();

    public static SessionCenter getInstance() {
        return INSTANCE;
    }

    public void forground() {
        GlobalConfig.isBackground = false;
        AppRuntimeInfo.isBackground = false;
    }

    public void background() {
        GlobalConfig.isBackground = true;
        AppRuntimeInfo.isBackground = true;
    }
}
