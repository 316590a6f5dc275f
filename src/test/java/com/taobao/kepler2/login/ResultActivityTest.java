/*
 * Robolectric tests for the sign-on result activity, run under a plain Application. Built with an
 * empty intent, the activity is expected to toast a failure and finish. A local broadcast probe
 * then shows which results passed to onActivityResult make the activity broadcast the login fail
 * action. Each result is an intent carrying a LoginParam whose ext map holds the action under
 * _ap_action.
 */
package com.taobao.kepler2.login;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ali.user.mobile.model.LoginParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** k2login-1: the one-tap sign-on result page answers the result and closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResultActivityTest {

    @Test
    public void failedSignOnResultToastsAndCloses() {
        // An intent with no result data is expected to count as a failed sign-on.
        Activity activity = Robolectric.buildActivity(ResultActivity.class, new Intent()).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals("手淘免登失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyContinueLoginResultResumesLogin() {
        Context app = RuntimeEnvironment.getApplication();
        final List<String> actions = new ArrayList<>();
        BroadcastReceiver probe = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                actions.add(intent.getAction());
            }
        };
        // The probe records each fail-action broadcast sent through the local broadcast manager.
        LocalBroadcastManager.getInstance(app).registerReceiver(probe, new IntentFilter("com.ali.user.sdk.login.FAIL"));
        ActivityController<ResultActivity> controller = Robolectric.buildActivity(ResultActivity.class, new Intent()).setup();
        ResultActivity activity = controller.get();

        // Request 257 with another action and request 100 with continueLogin, both with result
        // 258, are expected to send no broadcast.
        activity.onActivityResult(257, 258, resultWith("other"));
        activity.onActivityResult(100, 258, resultWith("continueLogin"));
        // Local broadcasts are delivered on the main looper, so it is idled before counting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, actions.size());

        // Request 257 with a canceled result and continueLogin is expected to send exactly one
        // broadcast.
        activity.onActivityResult(257, Activity.RESULT_CANCELED, resultWith("continueLogin"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, actions.size());
        LocalBroadcastManager.getInstance(app).unregisterReceiver(probe);
    }

    /**
     * Builds a result intent whose LoginParam carries the given action in its ext map under
     * _ap_action.
     */
    private static Intent resultWith(String action) {
        LoginParam param = new LoginParam();
        param.ext = new HashMap<>();
        param.ext.put("_ap_action", action);
        return new Intent().putExtra("loginParam", param);
    }
}
