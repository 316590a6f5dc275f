package app.resource4;

import com.alibaba.ariver.app.api.monitor.RVMonitor;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.resource.api.models.AppModel;

import java.util.HashMap;
import java.util.Map;

/** Reports whether an app's package was served (hit) or not, with the reason of a miss. */
public class ResourceMonitorUtils {
    public static void resourceHitRate(AppModel appModel, boolean hit, boolean isMainPackage, String reason) {
        Map<String, Object> data = new HashMap<>();
        data.put("hit", hit);
        data.put("main", isMainPackage);
        data.put("reason", reason);
        RVProxy.get(RVMonitor.class).flowLog("RESOURCE_HIT_RATE", hit ? "hit" : "miss", "Package",
                appModel == null ? null : appModel.getAppId(), null, data);
    }
}
