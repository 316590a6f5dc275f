// Stand-in for the mobile-platform framework's platform probe (platform.MPaaSPlatformUtil): the app runs on
// plain Android without that framework, so loggers write to android.util.Log (or stdout off Android).
package platform;

import android.util.Log;

import app.logging.Logger;

public class MPaaSPlatformUtil {

    public static boolean isAndroidPlatform() {
        try {
            Class.forName("android.os.Build");
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean isAndroidMPaaSPlatform() {
        return false;
    }

    public static Logger createAndroidLogImpl() {
        return new Logger() {
            public void error(String tag, Throwable error) { Log.e(tag, "", error); }
            public void warn(String tag, Throwable error) { Log.w(tag, error); }
            public void error(String tag, String msg, Throwable error) { Log.e(tag, msg, error); }
            public void warn(String tag, String msg, Throwable error) { Log.w(tag, msg, error); }
            public void debug(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }
            public void info(String tag, String msg) { Log.i(tag, String.valueOf(msg)); }
            public void warn(String tag, String msg) { Log.w(tag, String.valueOf(msg)); }
            public void error(String tag, String msg) { Log.e(tag, String.valueOf(msg)); }
            public void printError(String tag, Throwable error) { Log.e(tag, "", error); }
            public void printInfo(String tag, String msg) { Log.i(tag, String.valueOf(msg)); }
            public void verbose(String tag, String msg) { Log.v(tag, String.valueOf(msg)); }
        };
    }

    public static Logger createAndroidMPaaSLogImpl() {
        return createAndroidLogImpl();
    }

    public static Logger createJavaLogImpl() {
        return new Logger() {
            private void out(String level, String tag, String msg, Throwable error) {
                System.out.println(level + "/" + tag + ": " + msg);
                if (error != null) {
                    error.printStackTrace(System.out);
                }
            }
            public void error(String tag, Throwable error) { out("E", tag, "", error); }
            public void warn(String tag, Throwable error) { out("W", tag, "", error); }
            public void error(String tag, String msg, Throwable error) { out("E", tag, msg, error); }
            public void warn(String tag, String msg, Throwable error) { out("W", tag, msg, error); }
            public void debug(String tag, String msg) { out("D", tag, msg, null); }
            public void info(String tag, String msg) { out("I", tag, msg, null); }
            public void warn(String tag, String msg) { out("W", tag, msg, null); }
            public void error(String tag, String msg) { out("E", tag, msg, null); }
            public void printError(String tag, Throwable error) { out("E", tag, "", error); }
            public void printInfo(String tag, String msg) { out("I", tag, msg, null); }
            public void verbose(String tag, String msg) { out("V", tag, msg, null); }
        };
    }

    public static monitor.print.MonitorPrinter createMPaaSMonitorPrinter() {
        return new monitor.print.DefaultMonitorPrinter();
    }
}
