/*
 * Checks that AppxProxyResourcePackage.fetchProxyResource keeps a proxied body whole when its
 * stream yields it in pieces. An RVTransportService registered through RVProxy answers every
 * request with status 200 and a stream of two byte arrays. tearDown clears that registration so
 * later tests do not receive this service.
 */
package app.resource4;

import com.alibaba.ariver.engine.api.resources.Resource;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.network.RVTransportService;
import com.alibaba.ariver.kernel.common.network.http.RVHttpResponse;
import com.alibaba.ariver.resource.api.ResourceContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.SequenceInputStream;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AppxProxyResourcePackageTest {

    @After
    public void tearDown() {
        RVProxy.set(RVTransportService.class, null);
    }

    /** A proxied body that arrives in two chunks is kept whole. */
    @Test
    public void aBodyInTwoChunksIsReadWhole() {
        // The lambda ignores the request and builds a fresh response on each call.
        RVProxy.set(RVTransportService.class, request -> {
            RVHttpResponse response = new RVHttpResponse();
            response.setStatusCode(200);
            // A single SequenceInputStream read returns bytes from the current part only, so a
            // reader that stops after one read would keep only the first statement.
            response.setResStream(new SequenceInputStream(new ByteArrayInputStream("var a = 1;".getBytes(StandardCharsets.UTF_8)),
                    new ByteArrayInputStream("var b = 2;".getBytes(StandardCharsets.UTF_8))));
            return response;
        });
        Resource resource = new AppxProxyResourcePackage(new ResourceContext()).fetchProxyResource("https://appx-ng/index.js");
        // Both statements must appear back to back, with nothing between them.
        assertEquals("var a = 1;var b = 2;", new String(resource.getBytes(), StandardCharsets.UTF_8));
    }
}
