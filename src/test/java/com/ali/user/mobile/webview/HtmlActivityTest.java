/*
 * Opens HtmlActivity with a URL and the title Help, then checks the URL the web view loaded and
 * the title shown in the title bar. It also checks the web client's answer for an https link
 * against a tel: link, and that back with no history finishes the page.
 */
package com.ali.user.mobile.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ali.user.mobile.security.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The login SDK's web page: loads the given url under its title, hands other schemes out, back closes it. */
@RunWith(RobolectricTestRunner.class)
public class HtmlActivityTest {

    /**
     * Each test builds a fresh activity through setup(), so the web view has already been given
     * its URL by the time this returns.
     */
    private static HtmlActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HtmlActivity.class)
                .putExtra(HtmlActivity.URL, url).putExtra(HtmlActivity.TITLE, "Help");
        return Robolectric.buildActivity(HtmlActivity.class, intent).setup().get();
    }

    @Test
    public void loadsTheUrlUnderItsTitle() {
        HtmlActivity page = open("https://example.com/help");
        assertEquals("https://example.com/help", shadowOf(page.webView).getLastLoadedUrl());
        ViewGroup bar = page.findViewById(R.id.title_bar);
        boolean titled = false;
        for (int i = 0; i < bar.getChildCount(); i++) {
            View child = bar.getChildAt(i);
            // Button children are skipped, so only a plain text child showing Help counts as the
            // title.
            titled |= !(child instanceof Button) && "Help".contentEquals(((TextView) child).getText());
        }
        assertTrue(titled);
    }

    @Test
    public void otherSchemesGoToAnAppAndCloseThePage() {
        HtmlActivity page = open("https://example.com/help");
        // false lets the web view load an https link itself, and the page stays open.
        assertFalse(shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, "https://example.com/more"));
        assertFalse(page.isFinishing());
        // true means the page handled tel: itself: it starts an ACTION_VIEW for the same URI and
        // finishes.
        assertTrue(shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, "tel:10086"));
        Intent out = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("tel:10086", out.getDataString());
        assertTrue(page.isFinishing());
    }

    @Test
    public void backWithoutHistoryClosesThePage() {
        HtmlActivity page = open("https://example.com/help");
        ViewGroup bar = page.findViewById(R.id.title_bar);
        // Child 0 of the title bar is clicked as the back control; with no history to go back to,
        // the page finishes.
        bar.getChildAt(0).performClick();
        assertTrue(page.isFinishing());
    }
}
