/*
 * Robolectric tests that drive the scan bridge call from start to finish. scan starts the scan
 * activity, the test builds that activity and feeds it a result through processResult, and the
 * recording callback shows what the bridge answered. Every check idles the main looper first. The
 * tests cover four cases: one call gets one answer, an empty code comes back as an error response,
 * a broadcast sent by another app below Android 13 is ignored, and the app's own result still
 * arrives afterwards.
 */
package com.taobao.kepler2.common.talrenor;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.mascanengine.MaScanResult;
import com.alipay.mobile.mascanengine.MaScanType;
import com.taobao.kepler.host.OtherApp;
import com.taobao.kepler.scancode.ScanComponentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** k2com-4: the mini-app scan call opens the scan screen and answers with the code it sends back, once. */
@RunWith(RobolectricTestRunner.class)
public class KPScanBridgeExtensionTest {

    /**
     * Records every answer in arrival order, whichever overload the bridge uses, so a test can
     * count answers and cast each one to the type it expects: JSON for a result,
     * BridgeResponse.Error for a cancel.
     */
    static class Answers implements BridgeCallback {
        final List<Object> got = new ArrayList<>();
        @Override public void sendJSONResponse(JSONObject jsonObject) { got.add(jsonObject); }
        /**
         * The keep flag is ignored, so an answer counts once whether or not the bridge asks to
         * keep the callback.
         */
        @Override public void sendJSONResponse(JSONObject jsonObject, boolean keep) { got.add(jsonObject); }
        @Override public void sendBridgeResponse(BridgeResponse bridgeResponse) { got.add(bridgeResponse); }
    }

    @Test
    public void scanAnswersWithTheScannedCode() {
        Application app = RuntimeEnvironment.getApplication();
        Answers answers = new Answers();
        // The first argument is passed as null, and the started activity is then read from the
        // application's shadow, so this call must be able to start the screen without it.
        new KPScanBridgeExtension().scan(null, "qrCode", answers);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ScanComponentActivity.class.getName(), started.getComponent().getClassName());

        // Built from the intent the bridge started, as the real launch would be; get() without
        // setup leaves the activity uncreated, and processResult is called on it as it is.
        ScanComponentActivity scan = Robolectric.buildActivity(ScanComponentActivity.class, started).get();
        scan.processResult(new MaScanResult(MaScanType.QR, "https://m.example/item?id=7"));
        // Runs anything the result posted to the main looper before the answers are counted.
        ShadowLooper.idleMainLooper();
        assertEquals(1, answers.got.size());
        JSONObject answer = (JSONObject) answers.got.get(0);
        // A QR result fills both code and qrCode with the scanned text and leaves barCode unset.
        assertEquals("https://m.example/item?id=7", answer.getString("code"));
        assertEquals("https://m.example/item?id=7", answer.getString("qrCode"));
        assertNull(answer.get("barCode"));

        // The receiver is gone after its answer: a second result reaches nobody.
        scan.processResult(new MaScanResult(MaScanType.PRODUCT, "6901234567892"));
        // Idled again so a second delivery would have had its chance to arrive before the count is
        // checked to still be one.
        ShadowLooper.idleMainLooper();
        assertEquals(1, answers.got.size());
    }

    @Test
    public void emptyResultIsACancel() {
        Answers answers = new Answers();
        new KPScanBridgeExtension().scan(null, "barCode", answers);
        // Built without the started intent, yet the result below still reaches the pending call.
        ScanComponentActivity scan = Robolectric.buildActivity(ScanComponentActivity.class).get();
        // An empty code string is answered as an error, not as a result with an empty code.
        scan.processResult(new MaScanResult(MaScanType.PRODUCT, ""));
        ShadowLooper.idleMainLooper();
        BridgeResponse.Error error = (BridgeResponse.Error) answers.got.get(0);
        // The cast above fails the test if a JSON answer arrived instead, and the error code must
        // be exactly 10.
        assertEquals(10, error.getErrorCode());
    }

    /** Below Android 13 a scan action sent by another app is not taken as the scan's result. */
    @Test
    public void belowAndroid13AnotherAppsResultIsNotTaken() throws Exception {
        Answers answers = new Answers();
        // Below Android 13 the platform offers no flag to register a receiver as not exported, so
        // the bridge itself has to turn away the other app's broadcast.
        OtherApp.belowAndroid13(() -> new KPScanBridgeExtension().scan(null, "qrCode", answers));
        // The broadcast uses the scan screen's own action and result key, so only its sender sets
        // it apart from a real result.
        OtherApp.sendBroadcast(new Intent(ScanComponentActivity.SCAN_BROADCAST_ACTION)
                .putExtra(ScanComponentActivity.KEY_SCAN_RESULT, "https://other.example/"));
        ShadowLooper.idleMainLooper();
        // No answer at all: the foreign result is taken neither as the code nor as a cancel.
        assertEquals(0, answers.got.size());

        // A result from the app's own scan screen still reaches the same pending call, so the
        // foreign broadcast did not use up or drop the receiver.
        Robolectric.buildActivity(ScanComponentActivity.class).get().processResult(new MaScanResult(MaScanType.QR, "7"));
        ShadowLooper.idleMainLooper();
        assertEquals("7", ((JSONObject) answers.got.get(0)).getString("code"));
    }
}
