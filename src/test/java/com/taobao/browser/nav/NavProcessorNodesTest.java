/*
 * Checks two nav nodes that match on URI scheme, host and path, and one node that matches on the
 * explicit component's class name. Each check calls filter directly with null as the second
 * argument.
 */
package com.taobao.browser.nav;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.taobao.ask.nav.AskPublishNavProcessorNode;
import com.taobao.vividsocial.upgrade.CommentDetailUpgradeNavProcessorNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import nav.framework.processor.base.ProcessorContext;
import nav.framework.processor.base.ProcessorNode;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NavProcessorNodesTest {

    /**
     * Wraps the URL in an ACTION_VIEW intent with no component, so only URI matching can accept
     * it.
     */
    private static boolean takes(ProcessorNode node, String url) {
        return node.filter(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), null);
    }

    @Test
    public void uriNodesTakeTheirPageOnly() {
        ProcessorNode ask = new AskPublishNavProcessorNode(new ProcessorContext());
        // A query string after the page path does not stop the match.
        assertTrue(takes(ask, "https://h5.m.shop.example/ask-everyone/publish.htm?id=1"));
        assertFalse(takes(ask, "https://h5.m.shop.example/other.htm"));
        // The scheme is part of the match: the same host and path under ftp are refused.
        assertFalse(takes(ask, "ftp://h5.m.shop.example/ask-everyone/publish.htm"));

        ProcessorNode comment = new CommentDetailUpgradeNavProcessorNode(new ProcessorContext());
        // A non-http scheme is accepted on the comment detail page.
        assertTrue(takes(comment, "shopapp://h5.m.shop.example/comment/comment_detail.htm"));
        assertFalse(takes(comment, "https://h5.m.shop.example/comment/list.htm"));
        // A scheme it does not serve is refused.
        assertFalse(takes(comment, "mailto:someone"));
    }

    @Test
    public void componentNodeTakesItsActivityOnly() {
        ProcessorNode browser = new BrowserActivityProcessorNode(new ProcessorContext());
        // An explicit intent with no data is matched by the class name in its component.
        Intent explicit = new Intent().setComponent(new ComponentName("com.taobao.taobao", "com.taobao.browser.BrowserActivity"));
        assertTrue(browser.filter(explicit, null));
        Intent other = new Intent().setComponent(new ComponentName("com.taobao.taobao", "com.taobao.Other"));
        // A class in the same package that is not the browser activity is refused.
        assertFalse(browser.filter(other, null));
        // Its URI list is empty: an implicit intent never matches.
        assertFalse(takes(browser, "https://h5.m.shop.example/ask-everyone/publish.htm"));
    }
}
