/*
 * Lazily created singleton holding a switch that, together with a debuggable-build check, decides
 * whether an MtopBusiness request gets an extra grey header.
 */
package kangaroo;

import com.taobao.tao.remotebusiness.MtopBusiness;

import app.utils.AppLifeCycleManager;
import appinfo.ApplicationHolder;

import java.util.HashMap;
import java.util.Map;

public class DebugHeaderManager {

    public volatile static DebugHeaderManager instance;

    public boolean debugHeaderEnabled = false;

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
     * built instance, and the lock ensures only one is created.
     */
    public static DebugHeaderManager getInstance() {
        if (instance == null) {
            synchronized (DebugHeaderManager.class) {
                if (instance == null) {
                    instance = new DebugHeaderManager();
                }
            }
        }
        return instance;
    }

    public void handleKangarooConfig(MtopBusiness business) {
        // Both conditions must hold; a disabled flag, which is the default, or a non-debug build
        // leaves the request untouched.
        if (!this.isDebugHeaderEnable() || !AppLifeCycleManager.isApkDebug(ApplicationHolder.getApplication())) {
            return;
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("x-air-grey", "true");
        business.headers(headers);
    }

    public void configDebugHeader(boolean enable) {
        this.debugHeaderEnabled = enable;
    }

    public boolean isDebugHeaderEnable() {
        return debugHeaderEnabled;
    }

}
