/*
 * Builds a CoreWebView, wraps it in DefaultOnRenderProcessGoneHandler and runs a
 * RenderProcessGoneReloader on it directly, not through a post.
 */
package com.uc.sdk_glue.webkit;

import static org.junit.Assert.assertEquals;

import com.uc.aosp.android.webkit.CoreWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The posted reload task reloads the view whose render process went away. */
@RunWith(RobolectricTestRunner.class)
public class RenderProcessGoneReloaderTest {
    @Test
    public void runReloadsHeldView() {
        CoreWebView view = new CoreWebView(RuntimeEnvironment.getApplication(), null, null);
        new RenderProcessGoneReloader(new DefaultOnRenderProcessGoneHandler(view)).run();
        // Exactly one reload is expected from a single run call.
        assertEquals(1, view.getReloadCount());
    }
}
