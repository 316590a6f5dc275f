/*
 * Checks six detectors of the tools extension against the Robolectric application, turning one
 * condition at a time from failing to passing. The conditions are the process name and running
 * processes, a top activity from the registered environment service, a declared container
 * activity, location permission and providers, a registered config service and the debuggable
 * flag. Each assertion builds a fresh detector through code(). tearDown clears both RVProxy
 * services and resets the process name, since the tests change that global state.
 */
package com.alibaba.triver.tools.detector;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.location.LocationManager;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.triver.container.TriverSubActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;


/** The container, proxy and config checks of the tools extension, each rule with its failing and passing side. */
@RunWith(RobolectricTestRunner.class)
public class ContainerDetectorsTest {

    /**
     * The same Robolectric application object for every step of a test, so changes to its package
     * manager, flags or process name stay in place until undone.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        RVProxy.set(RVEnvironmentService.class, null);
        RVProxy.set(RVConfigService.class, null);
        // Other tests assume the main process name, which subProcessNeedsTheMainProcessRunning
        // changes.
        ShadowApplication.setProcessName(app.getPackageName());
    }

    /**
     * Runs detect and then reads only the code; the message and tag are not checked in this class.
     */
    private static String code(Detector detector, Application app) {
        detector.detect(app);
        return detector.getResult().code;
    }

    @Test
    public void subProcessNeedsTheMainProcessRunning() {
        ShadowApplication.setProcessName(app.getPackageName());
        // Running in the main process itself, the check passes without any running-process list.
        assertEquals("SUCCESS", code(new MainProcessDetector(), app));

        // From the ":garbero" sub-process the detector needs the main process among the running
        // ones; with only the sub-process listed it reports FAIL_INIT.
        ShadowApplication.setProcessName(app.getPackageName() + ":garbero");
        ActivityManager am = (ActivityManager) app.getSystemService(Application.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo sub = new ActivityManager.RunningAppProcessInfo();
        sub.processName = app.getPackageName() + ":garbero";
        shadowOf(am).setProcesses(Collections.singletonList(sub));
        assertEquals("FAIL_INIT", code(new MainProcessDetector(), app));

        ActivityManager.RunningAppProcessInfo main = new ActivityManager.RunningAppProcessInfo();
        main.processName = app.getPackageName();
        main.pid = 4321;
        // Once a process named exactly after the package is also listed, the result turns to
        // SUCCESS.
        shadowOf(am).setProcesses(Arrays.asList(main, sub));
        assertEquals("SUCCESS", code(new MainProcessDetector(), app));
    }

    @Test
    public void topActivityComesFromTheHostsEnvironmentService() {
        // With no environment service registered there is no top activity, so the result is
        // FAIL_INIT.
        assertEquals("FAIL_INIT", code(new AppLifeCycleManager(), app));

        final Activity top = Robolectric.buildActivity(Activity.class).create().get();
        // The Default implementation is extended only so that getTopActivity returns a live
        // activity.
        RVProxy.set(RVEnvironmentService.class, new RVEnvironmentService.Default() {
            @Override
            public WeakReference<Activity> getTopActivity() {
                return new WeakReference<>(top);
            }
        });
        assertEquals("SUCCESS", code(new AppLifeCycleManager(), app));
    }

    @Test
    public void containerActivityMustBeDeclared() {
        // The test manifest declares no container activity.
        assertEquals("FAIL_EMPTY", code(new ActivityComponent(), app));

        ActivityInfo container = new ActivityInfo();
        container.packageName = app.getPackageName();
        // The declared name must be the nested GarberoSubActivityX class for the result to turn to
        // SUCCESS.
        container.name = TriverSubActivity.GarberoSubActivityX.class.getName();
        shadowOf(app.getPackageManager()).addOrUpdateActivity(container);
        assertEquals("SUCCESS", code(new ActivityComponent(), app));
    }

    @Test
    public void locationNeedsPermissionDeclaredAndProviderOn() {
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // INTERNET is not a location permission, so the result is FAIL_EMPTY before the providers
        // are looked at.
        info.requestedPermissions = new String[]{Manifest.permission.INTERNET};
        assertEquals("FAIL_EMPTY", code(new LocalEnabledDetector(), app));

        // ACCESS_COARSE_LOCATION alone satisfies the permission part.
        info.requestedPermissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION};
        LocationManager lm = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        // Location is on but both the GPS and network providers are off, which gives FAIL_INIT;
        // enabling network alone at the next step is enough for SUCCESS.
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        assertEquals("FAIL_INIT", code(new LocalEnabledDetector(), app));

        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        assertEquals("SUCCESS", code(new LocalEnabledDetector(), app));
    }

    @Test
    public void extensionsNeedTheHostsConfigService() {
        assertEquals("FAIL_EMPTY", code(new ExtensionConfigDetector(), app));

        // A proxy whose every method returns null counts as a registered config service.
        RVProxy.set(RVConfigService.class, (RVConfigService) Proxy.newProxyInstance(RVConfigService.class.getClassLoader(),
                new Class[]{RVConfigService.class}, (proxy, method, args) -> null));
        assertEquals("SUCCESS", code(new ExtensionConfigDetector(), app));
    }

    @Test
    public void devToolsSwitchConflictsWithReleasePackage() {
        // Clearing FLAG_DEBUGGABLE makes the app a release build, for which the detector reports
        // FAIL_CONFLICT; setting the flag again passes.
        app.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        assertEquals("FAIL_CONFLICT", code(new ExtensionConfigConflictDetector(), app));

        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        assertEquals("SUCCESS", code(new ExtensionConfigConflictDetector(), app));
    }
}
