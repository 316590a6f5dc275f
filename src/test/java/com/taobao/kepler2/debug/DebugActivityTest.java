package com.taobao.kepler2.debug;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.widget.Button;
import android.widget.EditText;

import com.taobao.kepler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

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
        assertEquals("打开H5", open.getText().toString());

        ((EditText) activity.findViewById(R.id.debug_open_h5_text)).setText("https://page.example/debug");
        open.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertTrue(next.toUri(0), next.toUri(0).contains("page.example"));
    }

    /** Below Android 13 a scan result sent by another app opens nothing; the app's own opens it. */
    @Test
    public void belowAndroid13AnotherAppsScanResultOpensNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DebugActivity activity = Robolectric.setupActivity(DebugActivity.class);
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.S_V2);
        try {
            activity.findViewById(R.id.debug_open_h5_scan).performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertNotNull(shadowOf(app).getNextStartedActivity());
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        other.applicationInfo = new ApplicationInfo();
        other.applicationInfo.packageName = other.packageName;
        shadowOf(app.getPackageManager()).installPackage(other);
        Intent result = new Intent("com.taobao.kepler.activity.scan.action").putExtra("SCAN_RESULT", "https://page.example/scan");
        app.createPackageContext("com.example.other", 0).sendBroadcast(result);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedActivity());

        app.sendBroadcast(result);
        ShadowLooper.idleMainLooper();
        assertNotNull(shadowOf(app).getNextStartedActivity());
    }
}
