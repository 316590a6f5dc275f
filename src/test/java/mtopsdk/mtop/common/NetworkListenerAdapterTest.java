/*
 * Wraps an MtopRequest in an MtopProxy and gives the adapter a finish listener that captures the
 * response and releases a latch. It then finishes the adapter with no event and waits up to five
 * seconds for the listener.
 */
package mtopsdk.mtop.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mtopsdk.mtop.MtopProxy;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;

/** A finish with no network event reaches the finish listener as a network error for the request's api. */
@RunWith(RobolectricTestRunner.class)
public class NetworkListenerAdapterTest {

    @Test
    public void finishWithoutEventIsNetworkError() throws Exception {
        MtopRequest request = new MtopRequest();
        request.setApiName("mtop.test.api");
        request.setVersion("1.0");
        NetworkListenerAdapter adapter = new NetworkListenerAdapter(new MtopProxy(request));
        final AtomicReference<MtopResponse> got = new AtomicReference<>();
        // The latch lets the test wait for the listener on whatever thread it runs.
        final CountDownLatch done = new CountDownLatch(1);
        adapter.finishListener = new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent event, Object context) {
                got.set(event.getMtopResponse());
                done.countDown();
            }
        };

        // A null event stands for a finish that carries no network event.
        adapter.onFinished(null, null);

        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("ANDROID_SYS_NETWORK_ERROR", got.get().getRetCode());
        // The error response still carries the request's api name.
        assertEquals("mtop.test.api", got.get().getApi());
    }
}
