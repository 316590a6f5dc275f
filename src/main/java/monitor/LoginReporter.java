package monitor;

import analytics.AlarmReporter;

/**
 * Counts logins and logouts in the app's alarm monitor.
 */
public class LoginReporter {

    public static void commitLogin() {
        AlarmReporter.commitSuccess("login", "login");
    }

    public static void commitLogout() {
        AlarmReporter.commitSuccess("login", "logout");
    }
}
