/*
 * Calls the HTTP ability's "send" through its wrapper three times. The first call goes to a local
 * server that answers with a fixed body, the second goes to the same address after that server has
 * closed, and the third has no url at all. The first two calls report through the callback and are
 * awaited. The third is refused at once, through the return value of execute.
 */
package com.taobao.android.abilityidl.ability;

import com.alibaba.ability.env.AbilityEnv;
import com.alibaba.ability.env.AppLifeCycleManager;
import com.taobao.kepler.host.LocalMtop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import e1.AbilityError;
import e1.CallbackResult;
import ko.HttpRequestAbility;
import w0.AbilityCallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** tba-2: the HTTP ability's "send" reaches the server and reports its answer, a refused connection as onFail, a missing url as invalid params. */
@RunWith(RobolectricTestRunner.class)
public class HTTPRequestAbilityWrapperTest {
    /**
     * Results may be added from another thread while waitUntil reads the size, so the list is
     * copy-on-write.
     */
    private final List<CallbackResult> results = new CopyOnWriteArrayList<>();
    /**
     * Only finished results are recorded and error callbacks are dropped, so a failed send shows
     * up only as the type of a finished result.
     */
    private final AbilityCallback callback = new AbilityCallback() {
        @Override
        public void finishCallback(CallbackResult result) {
            results.add(result);
        }

        @Override
        public void errorCallback(AbilityError error) {
        }
    };

    @Test
    public void sendReportsAnswerFailureAndBadParams() throws Exception {
        HTTPRequestAbilityWrapper wrapper = new HTTPRequestAbilityWrapper(new HttpRequestAbility());
        AppLifeCycleManager context = new AppLifeCycleManager(new AbilityEnv("kepler", "test"));
        Map<String, Object> params = new HashMap<>();
        String base;
        // The server lives only inside this block, and its closing is what makes the second send
        // fail.
        try (LocalMtop server = new LocalMtop("{\"ok\":1}")) {
            // The server's base address is read from a system property, after the server has been
            // built.
            base = System.getProperty("kepler.mtop.base");
            params.put("url", base + "/echo");
            params.put("method", "post");
            params.put("data", "hello");
            // execute returns null when it has accepted the call, and the answer then comes later
            // through the callback.
            assertNull(wrapper.execute("send", context, params, callback));
            // A successful send gives two results, onSuccess and then onClose.
            LocalMtop.waitUntil(() -> results.size() >= 2);
            // The server records each request as its path, a space, then its body.
            assertEquals("/echo hello", server.requests.get(0));
        }
        assertEquals("onSuccess", results.get(0).type);
        assertEquals(200, results.get(0).data.getIntValue("status"));
        assertEquals("{\"ok\":1}", results.get(0).data.getString("data"));
        assertEquals("onClose", results.get(1).type);

        // Cleared so that the second send's results start at index 0.
        results.clear();
        // Same params as before, but the server is closed now, so the connection is refused.
        wrapper.execute("send", context, params, callback);
        LocalMtop.waitUntil(() -> results.size() >= 2);
        assertEquals("onFail", results.get(0).type);

        // With an empty map, execute returns the error directly instead of calling back, and the
        // message names the missing url key.
        AbilityError error = (AbilityError) wrapper.execute("send", context, new HashMap<>(), callback);
        assertEquals(AbilityError.Factory.PARAMS_INVALID, error.code);
        assertTrue(error.msg.contains("url"));
    }
}
