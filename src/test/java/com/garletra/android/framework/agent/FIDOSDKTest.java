/*
 * Checks what the SDK reports when the device has no FIDO service. One process call must answer
 * two listeners: the connect handler gets the NOT_INSTALLED ordinal as the message code, and the
 * page gets a JavaScript string that calls its callback. On the way, the origin stored in the
 * request params is cut back to the directory of the page.
 */
package com.garletra.android.framework.agent;

import android.os.Handler;
import android.os.Looper;

import com.garletra.android.framework.agent.api.ResultType;
import com.taobao.kepler.host.LocalMtop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** garletra-1: with no FIDO service on the device the SDK reports NOT_INSTALLED, to the connect handler and to the page's callback. */
@RunWith(RobolectricTestRunner.class)
public class FIDOSDKTest {

    @Test
    public void reportsNotInstalledToHandlerAndPage() throws Exception {
        // Both lists are filled from callbacks, and they are read only after waitUntil has seen an
        // entry in each.
        final List<Integer> connected = new ArrayList<>();
        final List<String> evaluated = new ArrayList<>();
        RequestParams params = new RequestParams();
        params.setOrigin("https://example.test/auth/page.html?x=1");
        // The handler runs on the main looper, and the what field of its message carries the
        // ResultType ordinal.
        params.setConnectedHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                connected.add(msg.what);
            }
        });

        FIDOSDK sdk = new FIDOSDK(RuntimeEnvironment.getApplication(), params);
        // Every script the SDK would run on the page is collected here instead of being run.
        sdk.setJSEvaluator(evaluated::add);
        // The last argument names the page function that the answer script calls, and it shows up
        // after "javascript:" in the collected script.
        sdk.process("p", "{\"Op\":\"OSTP\"}", "window.onFido");
        LocalMtop.waitUntil(() -> !connected.isEmpty() && !evaluated.isEmpty());

        assertEquals(Integer.valueOf(ResultType.NOT_INSTALLED.ordinal()), connected.get(0));
        // The SDK rewrites the origin in the same params object, dropping the page's file name and
        // query.
        assertEquals("https://example.test/auth/", params.getOrigin());
        // The first argument of assertTrue prints the collected script if the check fails.
        assertTrue(evaluated.get(0), evaluated.get(0).startsWith("javascript:window.onFido('{"));
        assertTrue(evaluated.get(0), evaluated.get(0).contains("NOT_INSTALLED"));
    }
}
