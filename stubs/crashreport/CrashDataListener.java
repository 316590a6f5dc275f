// Stand-in for the crash reporter SDK's data listener (crashreport.CrashDataListener): asked for extra
// key/values when a crash is caught (onCatch), and told of listener and watch events.
package crashreport;

import java.util.Map;

public interface CrashDataListener {
    Map<String, String> onCatch();

    Map<String, String> onListener(Map<String, Object> map);

    void onWatch(Map<String, Object> map);
}
