/*
 * Opens the map screen with a venue name and coordinates, lets the main looper settle, then works
 * the navigation button inside the marker's info window. The test takes that window to be the map
 * view's last child. The first test grants no location, so navigation only shows a toast and
 * starts nothing. The second grants fine location and feeds a last-known GPS fix through the
 * shadow LocationManager. It checks the web route first and, after installing the map app's
 * package, the app route. Before each test the process-wide location helper is destroyed so an
 * earlier test's application isn't carried over.
 */
package com.taobao.kepler.ui.activity;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.taobao.kepler.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** kua-57: the training venue shows as a marker window on the map; navigation needs the own position and picks an installed map app, else the web route. */
@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

    @Before
    public void dropLocationHelperOfEarlierTests() {
        // the helper is process-wide: one an earlier test built holds that test's application
        com.taobao.kepler.utils.LocationHelper.getInstance(RuntimeEnvironment.getApplication()).destroy();
    }

    /**
     * Builds and sets up the activity with the two extras the screen reads, then idles the main
     * looper so work posted during setup has run before any view lookup.
     */
    private MapActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, MapActivity.class)
                .putExtra(MapActivity.POI_NAME, "Venue A")
                .putExtra(MapActivity.POI_LATLNG, new com.amap.api.maps.model.LatLng(30.25, 120.15));
        MapActivity activity = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Depends on the info window being the map view's last child; any view added after it would
     * make the R.id.navi lookup miss.
     */
    private static void clickNavi(MapActivity activity) {
        MapView map = activity.findViewById(R.id.map);
        map.getChildAt(map.getChildCount() - 1).findViewById(R.id.navi).performClick();
    }

    @Test
    public void showsTheVenueAndRefusesToNavigateWithoutAPosition() {
        MapActivity activity = open();
        MapView map = activity.findViewById(R.id.map);
        TextView name = map.getChildAt(map.getChildCount() - 1).findViewById(R.id.poi_name);
        assertEquals("Venue A", name.getText().toString());
        // A height above zero shows the button was laid out with room to tap, not merely present
        // in the tree.
        assertTrue("navigation can be tapped", map.getChildAt(map.getChildCount() - 1).findViewById(R.id.navi).getHeight() > 0);
        // Delta 0.0 demands an exact match: the camera must centre on the 30.25 latitude passed in
        // open.
        assertEquals(30.25, map.getMap().getCameraTarget().latitude, 0.0);

        clickNavi(activity);
        assertEquals("无法获取当前位置，不能进行导航，请先授权后再试", ShadowToast.getTextOfLatestToast());
        // Null means no intent at all was started, neither an app route nor a web route.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void navigatesWithAnInstalledMapAppElseOnTheWeb() {
        Application app = RuntimeEnvironment.getApplication();
        // Permission and the fix are set before open, so the screen finds them from its first
        // start.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.0);
        here.setLongitude(120.0);
        // The fix at 30.0,120.0 becomes the own position, which is the "from" end of the route
        // checked below.
        here.setTime(1000L);
        LocationManager manager = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        MapActivity activity = open();
        clickNavi(activity);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // The expected fragment pairs the own fix 30.0,120.0 as from and the venue 30.25,120.15 as
        // to; the url is the failure message so a mismatch shows it whole.
        assertTrue(web.getDataString(), web.getDataString().contains("from=30.0,120.0(from)&to=30.25,120.15(to)"));

        // With a package of this name installed, the same tap on the same activity takes the app
        // branch; each getNextStartedActivity call consumes one intent, so this reads the second.
        PackageInfo amapApp = new PackageInfo();
        amapApp.packageName = "com.autonavi.minimap";
        shadowOf(app.getPackageManager()).installPackage(amapApp);
        clickNavi(activity);
        Intent route = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", route.getPackage());
        assertTrue(route.getDataString(), route.getDataString().startsWith("androidamap://route?"));
    }
}
