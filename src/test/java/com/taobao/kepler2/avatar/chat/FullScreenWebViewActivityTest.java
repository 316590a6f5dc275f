/*
 * Opens the full-screen viewer the way the chat does, through Companion.launch, takes the intent
 * that launch recorded, builds the viewer from it, and checks its web view and back icon.
 */
package com.taobao.kepler2.avatar.chat;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.taobao.kepler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** k2av-2: the full-screen viewer loads the cached HTML file in its container; back closes it. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenWebViewActivityTest {

    @Test
    public void loadsCachedHtmlAndBackCloses() {
        // A plain activity is enough to launch from; its shadow records the started intent.
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        // Passes the HTML path, the data JSON path, the trace id t1, and null as the last
        // argument.
        FullScreenWebViewActivity.Companion.launch(chat, "/cache/card/index.html", "/cache/card/data.json", "t1", null);
        Intent started = shadowOf(chat).getNextStartedActivity();
        // The viewer is built from the very intent launch produced, so the test checks how that
        // intent's extras are read.
        FullScreenWebViewActivity activity = Robolectric.buildActivity(FullScreenWebViewActivity.class, started).setup().get();

        ViewGroup container = activity.findViewById(R.id.webViewContainer);
        // Exactly one web view must be added to the container.
        assertEquals(1, container.getChildCount());
        assertEquals("file:///cache/card/index.html", shadowOf((WebView) container.getChildAt(0)).getLastLoadedUrl());

        activity.findViewById(R.id.full_screen_activity_back_icon).performClick();
        // The back icon must finish the viewer.
        assertTrue(activity.isFinishing());
    }
}
