/*
 * Builds two port pairs with MessagePort.createPair and wraps each end in MessagePortImpl and then
 * WebMessagePortAdapter. It posts from one end of the first pair with an end of the second pair
 * attached, then reads what the other end's callback gets after the main looper is idled.
 */
package com.uc.sdk_glue.webkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.uc.webkit.impl.MessagePortImpl;
import com.uc.webview.export.WebMessage;
import com.uc.webview.export.WebMessagePort;

import org.chromium.content_public.browser.MessagePort;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A message posted on one end of a channel reaches the other end's callback with its ports. */
@RunWith(RobolectricTestRunner.class)
public class WebMessagePortAdapterTest {
    @Test
    public void postedMessageReachesPeerCallbackWithTransferredPort() {
        MessagePortImpl[] channel = wrap(MessagePort.createPair());
        MessagePortImpl[] other = wrap(MessagePort.createPair());
        final List<WebMessage> received = new ArrayList<>();
        new WebMessagePortAdapter(channel[1]).setWebMessageCallback(new WebMessagePort.WebMessageCallback() {
            @Override
            public void onMessage(WebMessagePort port, WebMessage message) {
                // The callback is handed the SDK-level adapter, not the core port.
                assertTrue(port instanceof WebMessagePortAdapter);
                received.add(message);
            }
        });

        new WebMessagePortAdapter(channel[0]).postMessage(
                new WebMessage("hello", new WebMessagePort[] {new WebMessagePortAdapter(other[0])}));
        // The callback's list is checked only after the main looper runs what was queued on it.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        assertEquals("hello", received.get(0).getData());
        assertEquals(1, received.get(0).getPorts().length);
        // toImplPorts is expected to give a non-null first entry for the received port.
        assertNotNull(WebMessagePortAdapter.toImplPorts(received.get(0).getPorts())[0]);
    }

    private static MessagePortImpl[] wrap(MessagePort[] ports) {
        return new MessagePortImpl[] {new MessagePortImpl(ports[0]), new MessagePortImpl(ports[1])};
    }
}
