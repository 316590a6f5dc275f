// Stand-in for WindVane's IJsBridgeService: a service that hands out plugin classes by name.
package android.taobao.windvane.jsbridge;

public interface IJsBridgeService {
    Class<? extends WVApiPlugin> getBridgeClass(String name);
}
