// Stand-in for the TMS container's logger adapter (adapter.Logger): the container's trace, info and error
// log lines handed to the host app.
package adapter;

import java.util.Map;

public interface Logger {
    void rvLog(int level, String module, String eventName, String traceId, String parentId, Map<String, Object> ext);

    void tLogI(String module, String tag, String msg);

    void tLogE(String module, String tag, String msg);
}
