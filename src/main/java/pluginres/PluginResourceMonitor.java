package pluginres;

import com.alibaba.ariver.app.api.monitor.RVMonitor;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.resource.api.models.PluginModel;

import java.util.HashMap;
import java.util.Map;

/** Reports whether a plugin's package was fetched into the cache, with its pack and the reason of a miss. */
public class PluginResourceMonitor {
    public static void resourceHitRate(PluginModel plugin, boolean hit, boolean download, String packName, String packInfo, String reason) {
        Map<String, Object> data = new HashMap<>();
        data.put("hit", hit);
        data.put("download", download);
        data.put("packName", packName);
        data.put("packInfo", packInfo);
        data.put("reason", reason);
        RVProxy.get(RVMonitor.class).flowLog("PLUGIN_RESOURCE_HIT_RATE", hit ? "hit" : "miss", "Plugin",
                plugin == null ? null : plugin.getAppId(), null, data);
    }
}
