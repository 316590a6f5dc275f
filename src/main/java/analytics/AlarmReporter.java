/*
 * Forwards success and failure alarms to AppMonitor under the fixed module "kepler", but only when
 * EnvConfig reports environment index 0; in any other environment every call does nothing.
 */
package analytics;

import com.alibaba.mtl.appmonitor.AppMonitor;
import com.taobao.kepler2.common.util.EnvConfig;

public class AlarmReporter {
    /**
     * Error code strings meant as the errorCode argument of commitFail.
     */
    public static final class AlarmCode {
        public static String INSUFFICIENT_PERMISSION = "insufficient_permission";
    }

    public static final class LoginReason {
        public static String AUTO_LOGIN = "auto_login";
        public static String RECOVERY_LOGIN = "recovery_login";
        public static String SESSION_EXPIRED = "session_expired";
        public static String REQUIRE_REMOTE_LOGIN = "require_remote_login";
    }

    public static void commitFail(String module, String monitorPoint, String errorCode) {
        if (EnvConfig.getCurrentEnvIndex() == 0) {
            AppMonitor.Alarm.commitFail("kepler", module, errorCode, monitorPoint, errorCode);
        }
    }

    /**
     * Records a passing check for module and monitorPoint; it pairs with the commitFail overloads
     * for the same point.
     */
    public static void commitSuccess(String module, String monitorPoint) {
        if (EnvConfig.getCurrentEnvIndex() == 0) {
            AppMonitor.Alarm.commitSuccess("kepler", module, monitorPoint);
        }
    }

    public static void commitFail(String module, String monitorPoint, String errorCode, String errorMessage) {
        if (EnvConfig.getCurrentEnvIndex() == 0) {
            AppMonitor.Alarm.commitFail("kepler", module, monitorPoint, errorCode, errorMessage);
        }
    }
}
