/*
 * Installs LocationBridge on the application context, then drives it through the LocationProvider
 * fetched back from LocationProviderHolder, feeding fixes through Robolectric's shadow
 * LocationManager.
 */
package com.uc.sdk_glue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import com.uc.webkit.LocationProvider;
import com.uc.webkit.LocationProviderHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The start-up installs the bridge as the core's location provider; a listener the core asks updates
 * for gets them until the core removes it (the same wrapper must be unregistered).
 */
@RunWith(RobolectricTestRunner.class)
public class LocationBridgeTest {
    @Test
    public void installedBridgeDeliversUntilRemoved() {
        Context context = RuntimeEnvironment.getApplication();
        LocationBridge.install(context);
        LocationProvider provider = LocationProviderHolder.getInstance().getLocationProvider();
        assertSame(LocationBridge.getInstance(), provider);

        List<Location> seen = new ArrayList<>();
        LocationListener listener = seen::add;
        // The same listener is registered twice; the later count of exactly one shows that the
        // second request does not add a second delivery.
        provider.requestUpdates(LocationManager.GPS_PROVIDER, listener);
        provider.requestUpdates(LocationManager.GPS_PROVIDER, listener);
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(new Location(LocationManager.GPS_PROVIDER));
        // Idling the main looper runs anything queued on it before the count is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(1, seen.size());

        // Removal passes the same listener object that was registered; the second simulated fix
        // must then leave the count at one.
        provider.removeUpdates(listener);
        shadowOf(manager).simulateLocation(new Location(LocationManager.GPS_PROVIDER));
        ShadowLooper.idleMainLooper();
        assertEquals(1, seen.size());
    }
}
