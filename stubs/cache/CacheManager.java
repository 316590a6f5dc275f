// Stand-in for the maker's storage SDK entry (cache manager): one module cache per module name, kept for the
// process, backed by a SQLite file in the app's database directory.
package cache;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;

import java.util.HashMap;
import java.util.Map;

public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();
    private final Map<String, ModuleCache> modules = new HashMap<>();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized ModuleCache cacheForModule(String module) {
        ModuleCache cache = modules.get(module);
        if (cache == null) {
            cache = new ModuleCache(RVProxy.get(RVEnvironmentService.class).getApplicationContext(), module);
            modules.put(module, cache);
        }
        return cache;
    }
}
