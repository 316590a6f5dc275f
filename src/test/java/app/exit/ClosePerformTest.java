/*
 * Installs a config proxy whose allow list names one app. For a listed and an unlisted app, it
 * feeds ClosePerform's close state a reply with prevent set to true and counts the performExit
 * calls that follow.
 */
package app.exit;

import static org.junit.Assert.assertEquals;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.proxy.IConfigProxy;

import java.lang.reflect.Proxy;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Closing a mini app: the page may stop the close only when the app is on the close-window allow list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ClosePerformTest {

    private static App app(String appId) {
        return (App) Proxy.newProxyInstance(App.class.getClassLoader(), new Class[]{App.class},
                (proxy, method, args) -> "getAppId".equals(method.getName()) ? appId : null);
    }

    /**
     * performExit is overridden to count instead of exit; the one-element array lets the anonymous
     * subclass change the count.
     */
    private static int exitsAfterPreventedReply(String appId) {
        int[] exits = {0};
        ClosePerform perform = new ClosePerform(app(appId)) {
            @Override
            public void performExit(com.alibaba.ariver.engine.api.bridge.model.GoBackCallback callback) {
                exits[0]++;
            }
        };
        JSONObject reply = new JSONObject();
        reply.put("prevent", true);
        perform.closeState.onCallBack(reply);
        return exits[0];
    }

    @Test
    public void onlyAllowListedAppsMayPreventClosing() {
        // Only getConfigsByGroup for that group gets a map, and every other call returns null. The
        // map's list value is a JSON array string holding 2021001.
        RVProxy.set(IConfigProxy.class, (IConfigProxy) Proxy.newProxyInstance(IConfigProxy.class.getClassLoader(),
                new Class[]{IConfigProxy.class}, (proxy, method, args) -> "getConfigsByGroup".equals(method.getName())
                        && "garbero_white_list_config".equals(args[0])
                        ? Collections.singletonMap("closeWindowAccessList", "[\"2021001\"]") : null));
        try {
            // The listed app's prevent is honoured with no exit, while the unlisted app exits once
            // despite the reply.
            assertEquals(0, exitsAfterPreventedReply("2021001"));
            assertEquals(1, exitsAfterPreventedReply("2021999"));
        } finally {
            // RVProxy is global, so the config proxy is cleared even when an assertion fails.
            RVProxy.set(IConfigProxy.class, null);
        }
    }
}
