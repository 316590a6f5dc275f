/*
 * Robolectric tests of the debug panel's H5 controls. One test types an address and clicks the
 * open button. The other starts a scan, then sends the same scan-result broadcast first as another
 * app and then as this app, checking after each send whether an activity was started.
 */
package com.taobao.kepler2.debug;

import android.app.Application;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.taobao.kepler.R;
import com.taobao.kepler.host.OtherApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** k2dbg-1: the panel's labelled open button opens the typed URL. */
@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

    @Test
    public void labelledOpenButtonOpensTypedUrl() {
        DebugActivity activity = Robolectric.setupActivity(DebugActivity.class);
        Button open = activity.findViewById(R.id.debug_open_h5_btn);
        // The label is checked so the test fails if the id points at a different button.
        assertEquals("打开H5", open.getText().toString());

        ((EditText) activity.findViewById(R.id.debug_open_h5_text)).setText("https://page.example/debug");
        open.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        // Checks only that the typed host appears in the intent's URI form, not which screen
        // handles it.
        assertTrue(next.toUri(0), next.toUri(0).contains("page.example"));
    }

    /** Below Android 13 a scan result sent by another app opens nothing; the app's own opens it. */
    @Test
    public void belowAndroid13AnotherAppsScanResultOpensNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DebugActivity activity = Robolectric.setupActivity(DebugActivity.class);
        // The scan button is clicked under the below-Android-13 setup, where the platform cannot
        // mark a receiver as not exported.
        OtherApp.belowAndroid13(() -> activity.findViewById(R.id.debug_open_h5_scan).performClick());
        // Consumes the scan screen's start, so the later getNextStartedActivity calls see only
        // what a result opens.
        assertNotNull(shadowOf(app).getNextStartedActivity());
        // The action and the extra key are written out as literal strings, so the panel must match
        // them exactly.
        Intent result = new Intent("com.taobao.kepler.activity.scan.action").putExtra("SCAN_RESULT", "https://page.example/scan");
        OtherApp.sendBroadcast(result);
        ShadowLooper.idleMainLooper();
        // Null: the foreign broadcast started no activity.
        assertNull(shadowOf(app).getNextStartedActivity());

        // The same intent sent from this app's own context is accepted and starts an activity.
        app.sendBroadcast(result);
        ShadowLooper.idleMainLooper();
        assertNotNull(shadowOf(app).getNextStartedActivity());
    }
}
