/*
 * Each test stores an access token under the app's permission key, installs a fake gateway with a
 * canned response, and calls getAuthorizedPermissions. The app is a dynamic proxy that answers
 * only getAppId.
 */
package app.auth2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.mtop.IMtopProxy;
import com.alibaba.ariver.app.api.mtop.SendMtopParams;
import com.alibaba.ariver.app.api.mtop.SendMtopResponse;
import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.storage.KVStorageProxy;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.auth.AppAuthUtil;

/** Old-style grants: the stored token is checked with the gateway; only true flags count, a failed check drops the token. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AuthPermissionHelperTest {
    private final App app = (App) Proxy.newProxyInstance(App.class.getClassLoader(), new Class[]{App.class},
            (proxy, method, args) -> "getAppId".equals(method.getName()) ? "2021001" : null);
    /**
     * The key is built from the app and its id with "token" appended, the key under which the
     * helper is expected to find the stored token.
     */
    private final String tokenKey = AppAuthUtil.buildPermissionKey(app, "2021001token");

    /**
     * Installs a gateway that records the params it gets in seen[0] and returns the given
     * response; requestSync goes through requestInnerSync, so a call to either one is recorded.
     */
    private void gateway(SendMtopResponse response, SendMtopParams[] seen) {
        RVProxy.set(IMtopProxy.class, new IMtopProxy() {
            @Override
            public SendMtopResponse requestSync(Node node, SendMtopParams params) {
                return requestInnerSync(params);
            }

            @Override
            public SendMtopResponse requestInnerSync(SendMtopParams params) {
                seen[0] = params;
                return response;
            }
        });
    }

    @After
    public void tearDown() {
        RVProxy.set(IMtopProxy.class, null);
    }

    @Test
    public void grantedScopesOfStoredToken() {
        // The stored value is a JSON object whose accessToken the helper must send to the gateway.
        RVProxy.get(KVStorageProxy.class).putString("2021001", tokenKey, "{\"accessToken\":\"tk1\"}");
        SendMtopResponse response = new SendMtopResponse();
        response.success = true;
        // Two scopes come back, one true and one false, so the single expected entry shows that a
        // false flag is left out.
        response.data = "{\"data\":{\"authStatus\":{\"scope.userInfo\":true,\"scope.location\":false}}}".getBytes(StandardCharsets.UTF_8);
        SendMtopParams[] seen = new SendMtopParams[1];
        gateway(response, seen);

        assertEquals(Collections.singletonList("scope.userInfo"), AuthPermissionHelper.getAuthorizedPermissions(app));
        // The token that was sent is read from the params the fake recorded.
        assertEquals("tk1", seen[0].getData().getString("accessToken"));
    }

    @Test
    public void failedCheckDropsStoredToken() {
        RVProxy.get(KVStorageProxy.class).putString("2021001", tokenKey, "{\"accessToken\":\"tk1\"}");
        SendMtopResponse response = new SendMtopResponse();
        // A failed response with no data set stands for a check that did not pass.
        response.success = false;
        gateway(response, new SendMtopParams[1]);

        assertEquals(0, AuthPermissionHelper.getAuthorizedPermissions(app).size());
        assertNull(RVProxy.get(KVStorageProxy.class).getString("2021001", tokenKey));
    }
}
