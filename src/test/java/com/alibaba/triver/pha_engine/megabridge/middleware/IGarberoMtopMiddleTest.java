/*
 * Checks the mtop middleware returned by RVProxy in two cases: a call to another api is passed on
 * to the next handler with the same parameter map, and a send whose context has no app is stopped
 * before the next handler runs.
 */
package com.alibaba.triver.pha_engine.megabridge.middleware;

import com.alibaba.ability.env.AbilityEnv;
import com.alibaba.ability.env.EnvContext;
import com.alibaba.ariver.kernel.common.RVProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import response.AbilityResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The mtop middleware the proxy hands out passes other apis on untouched and stops a send that has no app. */
@RunWith(RobolectricTestRunner.class)
public class IGarberoMtopMiddleTest {

    @Test
    public void sendWithoutAppIsRejected() {
        // The middleware is looked up through RVProxy, the same way production code gets it.
        IGarberoMtopMiddle middle = RVProxy.get(IGarberoMtopMiddle.class);
        // The environment names only an id and "TinyApp", so no app object is reachable from this
        // context.
        EnvContext context = new EnvContext(new AbilityEnv("test", "TinyApp"));
        Map<String, Object> params = new HashMap<>();
        List<String> passed = new ArrayList<>();
        AbilityResponse ok = new AbilityResponse(0, "finish", null);

        // For "cancel", the next-handler lambda must see the very same params map, and its
        // response must come back unchanged.
        AbilityResponse other = middle.invoke("mtop", "cancel", context, params, r -> { },
                (ability, api, ctx, p, cb) -> { passed.add(api); assertSame(params, p); return ok; });
        assertSame(ok, other);

        // For "send", the next handler would add "send" to passed if it ran.
        AbilityResponse send = middle.invoke("mtop", "send", context, params, r -> { },
                (ability, api, ctx, p, cb) -> { passed.add(api); return ok; });
        assertNotNull(send);
        // The rejection is a fresh response with status 400, not the ok response.
        assertEquals(400, send.getStatusCode());
        // Only "cancel" ever reached the next handler, which proves send was stopped in the
        // middleware.
        assertEquals(1, passed.size());
        assertTrue(passed.contains("cancel"));
    }
}
