/*
 * Checks the legal screen without any server or sign-in: the toolbar title, the URL its web view
 * loaded, that the asset ships in the app, and that the back control closes the screen. findWeb
 * locates the web view wherever it sits inside the container.
 */
package com.taobao.kepler.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.taobao.kepler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** kua-68: the legal screen shows its title and loads the bundled legal page; back closes it. */
@RunWith(RobolectricTestRunner.class)
public class LegalActivityTest {
    @Test
    public void loadsTheBundledLegalPage() throws Exception {
        LegalActivity activity = Robolectric.setupActivity(LegalActivity.class);
        assertEquals(activity.getString(R.string.title_legal), activity.toolbar.tvTitle.getText().toString());
        WebView web = findWeb(activity.findViewById(R.id.account_legal_wv_container));
        // Robolectric's shadow records the last URL loaded, here a page from the app's assets.
        assertEquals("file:///android_asset/legal.html", shadowOf(web).getLastLoadedUrl());
        // open throws if the asset is absent, failing the test; the stream is closed at once.
        activity.getAssets().open("legal.html").close(); // shipped with the app
        activity.toolbar.imgGoBack.performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Depth-first search that returns the first WebView found, or null when the subtree has none.
     */
    private static WebView findWeb(android.view.View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                WebView w = findWeb(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
