/*
 * Tests GarberoNavProcessorNode.filter on view intents built from urls, with a node made from
 * null. The node takes two IDE debug hosts, matched case by case as written, and urls that carry
 * either of two query params, even with an empty value. Other query params, other schemes and an
 * explicit component intent with no data are left alone.
 */
package com.alibaba.garbero.bundle.nav;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GarberoNavProcessorNodeTest {
    private final GarberoNavProcessorNode node = new GarberoNavProcessorNode(null);

    /**
     * Each url becomes an ACTION_VIEW intent, and null is passed as filter's second argument.
     */
    private boolean takes(String url) {
        return node.filter(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), null);
    }

    @Test
    public void takesIdeDebugHostsAndMiniAppQueries() {
        assertTrue(takes("appscheme://openMiniAppIdeDebugInfo?x=1"));
        assertTrue(takes("appscheme://miniAppIDEDebug"));
        assertTrue(takes("https://m.example.test/app?_talrenor_appid=123"));
        // An empty value still counts: only the presence of the parameter matters.
        assertTrue(takes("https://m.example.test/app?_talrenor_appid="));
        assertTrue(takes("https://m.example.test/shop?_wml_code=abc"));
    }

    @Test
    public void leavesOtherUrisAndComponentIntents() {
        assertFalse(takes("https://m.example.test/app?appid=123"));
        // The lower-case form of an accepted host is refused, so the host match is case-sensitive.
        assertFalse(takes("appscheme://miniappidedebug"));
        assertFalse(takes("tel:12345"));
        assertFalse(takes("mailto:someone@example.test"));
        // An explicit component with no data url is not taken.
        Intent explicit = new Intent().setComponent(new ComponentName("com.taobao.kepler", "com.taobao.kepler.Any"));
        assertFalse(node.filter(explicit, null));
    }
}
