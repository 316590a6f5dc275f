/*
 * Checks that a URL passed to CreativeExpertFragment.loadUrl before the fragment is attached is
 * loaded once its view exists. The fragment is committed synchronously into a plain
 * FragmentActivity, and its embed container must then hold exactly one WebView whose last loaded
 * URL is that one. hideLoading is then called, and the loading views and the container height are
 * checked.
 */
package com.taobao.kepler2.ui.main.creative;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.taobao.kepler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** k2ui-4: a URL given before the tab shows is the page the embedded assistant opens. */
@RunWith(RobolectricTestRunner.class)
public class CreativeExpertFragmentTest {

    @Test
    public void pendingUrlIsLoadedIntoEmbed() {
        CreativeExpertFragment fragment = new CreativeExpertFragment();
        fragment.loadUrl("https://assistant.example/mobile/agent?task=1");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction at once, so the fragment's view exists when it is read on
        // the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        ViewGroup container = fragment.requireView().findViewById(R.id.embedContainer);
        assertEquals(1, container.getChildCount());
        assertEquals("https://assistant.example/mobile/agent?task=1", shadowOf((WebView) container.getChildAt(0)).getLastLoadedUrl());

        fragment.hideLoading();
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.loadingContainer).getVisibility());
        // Advancing the main looper by 100 ms runs work due within that time before the icon's
        // visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(fragment.requireView().findViewById(R.id.ivLoading).isShown());
        assertTrue("the page fills the tab", container.getHeight() > 0);
    }
}
