package userlog;

/** What a JS API call carried as the page's user log, if anything. */
public class UserLogResult {
    public final boolean containsUserLog;
    public final Object userLog;

    public UserLogResult(boolean containsUserLog, Object userLog) {
        this.containsUserLog = containsUserLog;
        this.userLog = userLog;
    }
}
