/*
 * Checks the SSR navigation node's filter: an intent that carries a URI passes, whether it is an
 * https page or a mailto address, while an intent that only names a component and has no data is
 * turned away.
 */
package mtopsdk.ssrcore;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import nav.framework.processor.base.ProcessorContext;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SsrNavProcessorNodeTest {

    @Test
    public void takesEveryUriButNoBareComponent() {
        // A fresh ProcessorContext is all the node needs here, and filter gets null as its second
        // argument in every case.
        SsrNavProcessorNode node = new SsrNavProcessorNode(new ProcessorContext());
        assertTrue(node.filter(new Intent(Intent.ACTION_VIEW, Uri.parse("https://h5.m.shop.example/ssr/page.htm?a=1")), null));
        assertTrue(node.filter(new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:someone")), null));
        // This intent has a component but no data URI, which is the case the filter rejects.
        Intent explicit = new Intent().setComponent(new ComponentName("com.taobao.kepler", "com.taobao.Other"));
        assertFalse(node.filter(explicit, null));
    }
}
