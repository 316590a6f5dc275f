// Stand-in for the downloader SDK's user parameters of a download request (downloadcore.UserParam):
// which networks the task may use, when failures are reported, and whether to ask on a blocked network.
package downloadcore;

public class UserParam {
    /** Allowed network types as a bit set of TaskManager.NetworkStatus.netType values (1, 2, 4); 7 = any. */
    public int network = 7;
    /** 0 and 1 report a failure and drop the task; 2 keeps it for another try. */
    public int callbackCondition;
    /** Asks the listener (onNetworkLimit) when the current network is not allowed. */
    public boolean askIfNetLimit;
    /** Higher runs first. */
    public int priority;

    @Override
    public String toString() {
        return "UserParam{network=" + network + ", callbackCondition=" + callbackCondition
                + ", askIfNetLimit=" + askIfNetLimit + ", priority=" + priority + "}";
    }
}
