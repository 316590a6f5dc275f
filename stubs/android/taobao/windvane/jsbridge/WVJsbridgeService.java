// Stand-in for WindVane's WVJsbridgeService: the registered JS-bridge permission checks.
package android.taobao.windvane.jsbridge;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WVJsbridgeService {
    private static final List<WVJSAPIAuthCheck> preprocessors = new CopyOnWriteArrayList<>();
    private static final List<WVAsyncAuthCheck> asyncPreprocessors = new CopyOnWriteArrayList<>();

    public static void registerJsBridgePreprocessor(WVJSAPIAuthCheck check) {
        preprocessors.add(check);
    }

    public static void unregisterPreprocessor(WVJSAPIAuthCheck check) {
        preprocessors.remove(check);
    }

    public static void registerJsBridgePreprocessor(WVAsyncAuthCheck check) {
        asyncPreprocessors.add(check);
    }

    public static List<WVJSAPIAuthCheck> getJSBridgePreprocessors() {
        return preprocessors;
    }

    public static List<WVAsyncAuthCheck> getJSBridgeayncPreprocessors() {
        return asyncPreprocessors;
    }
}
