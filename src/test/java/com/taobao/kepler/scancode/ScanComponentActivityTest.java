/*
 * Checks ScanComponentActivity in two ways. First, onScanResult with two codes sends one broadcast
 * on SCAN_BROADCAST_ACTION, carrying the first code's type and text, and then finishes the
 * activity. Second, the back button also finishes it. A receiver registered on the application
 * collects the broadcasts so they can be counted and read.
 */
package com.taobao.kepler.scancode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.alipay.mobile.mascanengine.MaScanResult;
import com.alipay.mobile.mascanengine.MaScanType;
import com.alipay.mobile.mascanengine.MultiMaScanResult;
import com.taobao.kepler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** k-scancode-1: a scan sends its first code (kind and text) to the scan bridge by broadcast and closes; back closes too. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ScanComponentActivityTest {

    @Test
    public void firstCodeIsBroadcastAndTheScreenCloses() {
        List<Intent> got = new ArrayList<>();
        // Registered on the application rather than an activity, so it stays registered after the
        // scan screen finishes.
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent);
            }
        }, new IntentFilter(ScanComponentActivity.SCAN_BROADCAST_ACTION), Context.RECEIVER_NOT_EXPORTED);

        ScanComponentActivity activity = Robolectric.buildActivity(ScanComponentActivity.class).setup().get();
        // Two codes in one result: a QR code first, then a product code.
        activity.onScanResult(new MultiMaScanResult(
                new MaScanResult(MaScanType.QR, "https://m.app.example/web?x=1"),
                new MaScanResult(MaScanType.PRODUCT, "6901234567892")));
        // The broadcast is delivered through the main looper, so idling it fills the list.
        ShadowLooper.idleMainLooper();

        // Only one intent arrives for two codes, so only the first code is sent.
        assertEquals(1, got.size());
        // The test expects 3 as the type value for the QR result; -1 is the fallback returned if
        // the extra is missing.
        assertEquals(3, got.get(0).getIntExtra(ScanComponentActivity.KEY_SCAN_TYPE, -1));
        assertEquals("https://m.app.example/web?x=1", got.get(0).getStringExtra(ScanComponentActivity.KEY_SCAN_RESULT));
        assertTrue(activity.isFinishing());

        // A fresh activity is needed because the first one is already finishing.
        ScanComponentActivity other = Robolectric.buildActivity(ScanComponentActivity.class).setup().get();
        other.findViewById(R.id.btn_back).performClick();
        assertTrue(other.isFinishing());
    }
}
