/*
 * Wraps an overriding WebChromeClient in WebChromeClientAdapter together with an SDK WebView, then
 * passes a core PermissionRequestImpl through the adapter's a and b in turn.
 */
package com.uc.sdk_glue.webkit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.net.Uri;

import com.uc.webkit.impl.PermissionRequestImpl;
import com.uc.webview.export.PermissionRequest;
import com.uc.webview.export.WebChromeClient;
import com.uc.webview.export.WebView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A client that overrides the permission callbacks answers the core's request and hears its cancel. */
@RunWith(RobolectricTestRunner.class)
public class WebChromeClientAdapterTest {
    @Test
    public void overridingClientGrantsAndHearsCancel() {
        final List<PermissionRequest> canceled = new ArrayList<>();
        WebChromeClient client = new WebChromeClient() {
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // Grants exactly the resources asked for, so getGranted can be compared with the
                // original array.
                request.grant(request.getResources());
            }

            @Override
            public void onPermissionRequestCanceled(PermissionRequest request) {
                // Records every cancel the client hears; the test expects one in total.
                canceled.add(request);
            }
        };
        WebChromeClientAdapter adapter = new WebChromeClientAdapter(new WebView(RuntimeEnvironment.getApplication()), client);
        String[] resources = {android.webkit.PermissionRequest.RESOURCE_VIDEO_CAPTURE};
        PermissionRequestImpl request = new PermissionRequestImpl(Uri.parse("https://example.test"), resources);

        // a and b are called once each, in this order, on the same core request; the assertions
        // are checked only after both calls.
        adapter.a(request);
        adapter.b(request);

        assertArrayEquals(resources, request.getGranted());
        assertEquals(1, canceled.size());
    }
}
