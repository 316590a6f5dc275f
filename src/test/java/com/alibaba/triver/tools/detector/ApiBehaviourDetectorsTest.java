/*
 * Runs four detectors against the Robolectric application and checks the code or message each one
 * reports. Each runs first in the default environment, then after the test adds what that detector
 * looks for: a manifest permission, an activity in a sub-process, registered proxy implementations
 * or a login session. Proxies and the login session are static state, so tearDown and a finally
 * block put them back for later tests.
 */
package com.alibaba.triver.tools.detector;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.ActivityInfo;

import com.alibaba.ariver.commonability.device.proxy.RVCommonAbilityProxy;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVAccountService;
import com.taobao.login4android.Login;
import com.taobao.login4android.session.ISession;
import com.taobao.login4android.session.SessionManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

/** The APIs-and-behaviour detectors decide on what the manifest declares and what the host registers. */
@RunWith(RobolectricTestRunner.class)
public class ApiBehaviourDetectorsTest {

    /**
     * RVProxy registrations are static; clearing both keeps the empty proxies set below from
     * reaching other test classes.
     */
    @After
    public void tearDown() {
        RVProxy.set(RVCommonAbilityProxy.class, null);
        RVProxy.set(RVAccountService.class, null);
    }

    /**
     * detect must run before getResult; each call site builds a fresh detector, so no result
     * carries over from an earlier run.
     */
    private static Detector.Result run(Detector detector) {
        detector.detect(RuntimeEnvironment.getApplication());
        return detector.getResult();
    }

    @Test
    public void vibrateApiNeedsTheVibratePermissionDeclared() {
        Application app = RuntimeEnvironment.getApplication();
        // The default Robolectric package declares no VIBRATE permission, so the detector reports
        // an empty result.
        assertEquals("FAIL_EMPTY", run(new VibrateApiDetector()).code);

        // Writes the requested permissions straight into the package info the shadow package
        // manager returns, where a manifest declaration would otherwise end up.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).requestedPermissions =
                new String[]{Manifest.permission.INTERNET, Manifest.permission.VIBRATE};
        assertEquals("SUCCESS", run(new VibrateApiDetector()).code);
    }

    @Test
    public void subProcessMustBeDeclared() {
        Application app = RuntimeEnvironment.getApplication();
        // No activity runs in a named sub-process yet.
        assertEquals("FAIL_EMPTY", run(new SubThreadProgressDetector()).code);

        ActivityInfo activity = new ActivityInfo();
        activity.packageName = app.getPackageName();
        activity.name = "com.taobao.kepler.MiniAppActivity";
        // The ":miniapp" suffix puts the activity in a separate process, which turns the result to
        // SUCCESS.
        activity.processName = app.getPackageName() + ":miniapp";
        shadowOf(app.getPackageManager()).addOrUpdateActivity(activity);
        assertEquals("SUCCESS", run(new SubThreadProgressDetector()).code);
    }

    @Test
    public void emptyApiNamesTheFirstProxyWithoutImplementation() {
        // With nothing registered, the message names the first proxy in the detector's order.
        assertEquals("请实现RVCommonAbilityProxy", run(new EmptyApiDetector()).message);

        // A do-nothing proxy counts as an implementation, so once the first one is set the failure
        // message moves on to the next service.
        RVProxy.set(RVCommonAbilityProxy.class, empty(RVCommonAbilityProxy.class));
        Detector.Result result = run(new EmptyApiDetector());
        assertEquals("FAIL_EMPTY", result.code);
        assertEquals("请实现RVAccountService", result.message);

        RVProxy.set(RVAccountService.class, empty(RVAccountService.class));
        assertEquals("SUCCESS", run(new EmptyApiDetector()).code);
    }

    @Test
    public void userInfoNeedsTheLoginSession() {
        ISession before = Login.session;
        try {
            // Login.session is static; the previous value goes back in finally even when an
            // assertion fails.
            Login.session = null;
            assertEquals("FAIL_UNINIT", run(new UserInfoDetector()).code);

            Login.session = SessionManager.getInstance(RuntimeEnvironment.getApplication());
            assertEquals("SUCCESS", run(new UserInfoDetector()).code);
        } finally {
            Login.session = before;
        }
    }

    /**
     * Builds an implementation of the given interface that does nothing and returns null from
     * every call, which EmptyApiDetector accepts as a registered service.
     */
    private static <T> T empty(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (p, m, a) -> null));
    }
}
