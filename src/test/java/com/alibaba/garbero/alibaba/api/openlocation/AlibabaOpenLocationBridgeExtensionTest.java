/*
 * Tests openLocation with a real activity in the ApiContext, an App proxy whose context is the
 * application, and shadowed location and permission state. With permissions denied, the expected
 * result is a toast and a permission request, with no map screen. Once permissions are granted and
 * a network fix is set as last known, the expected result is an intent to
 * AlibabaOpenLocationActivity carrying both the target and the current coordinates. The static
 * permissionGranted flag is reset first, because it lives on the class rather than on an instance.
 */
package com.alibaba.garbero.alibaba.api.openlocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.AppContext;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class AlibabaOpenLocationBridgeExtensionTest {

    private static App app(Context context) {
        // The app context answers only getContext, with the given context.
        AppContext appContext = (AppContext) Proxy.newProxyInstance(AppContext.class.getClassLoader(), new Class[]{AppContext.class},
                (proxy, method, args) -> "getContext".equals(method.getName()) ? context : null);
        // Boolean App methods answer false and all others null, so the App exposes nothing but its
        // context.
        return (App) Proxy.newProxyInstance(App.class.getClassLoader(), new Class[]{App.class},
                (proxy, method, args) -> "getAppContext".equals(method.getName()) ? appContext
                        : method.getReturnType() == boolean.class ? false : null);
    }

    private static void openLocation(Activity activity, Application application) {
        // Arguments after the context are name, longitude, latitude, address and scale, so
        // longitude comes before latitude here.
        new AlibabaOpenLocationBridgeExtension().openLocation(new ApiContext(activity, null, "3000000001", null),
                "West Lake", "120.15", "30.27", "1 Lake Road", "17", app(application));
    }

    @Test
    public void opensTheMapScreenWithTheUsersFixOnceLocationIsAllowed() {
        Application application = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LocationManager manager = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
        // The location service is on, so the outcome of the denied run comes from the missing
        // permission and not from a disabled service.
        shadowOf(manager).setLocationEnabled(true);
        // A static flag shared by every instance; resetting it keeps a grant from an earlier test
        // out of this one.
        AlibabaOpenLocationBridgeExtension.permissionGranted = false;

        // no location permission: the platform asks for it, the caller gets a toast and no map screen
        shadowOf(application).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        openLocation(activity, application);
        assertEquals("定位服务未打开", ShadowToast.getTextOfLatestToast());
        // The permission request is started on the application; the null that follows shows no map
        // screen was launched along with it.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(application).getNextStartedActivity().getAction());
        assertNull(shadowOf(application).getNextStartedActivity());

        // allowed: the platform's fix goes to the map screen with the target place
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(30.25);
        fix.setLongitude(120.10);
        // The fix comes from the network provider's last known location.
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        openLocation(activity, application);
        Intent started = shadowOf(application).getNextStartedActivity();
        assertEquals(AlibabaOpenLocationActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("30.27", started.getStringExtra("latitude"));
        assertEquals("West Lake", started.getStringExtra("name"));
        assertEquals("30.25", started.getStringExtra("currentLatitude"));
        // The current coordinates are doubles turned into strings, so 120.10 arrives as "120.1",
        // while the target's "30.27" is passed on as given.
        assertEquals("120.1", started.getStringExtra("currentLongitude"));
        // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
