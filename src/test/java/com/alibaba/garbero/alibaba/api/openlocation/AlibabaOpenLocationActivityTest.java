/*
 * Starts the activity with an intent holding the target place, zoom, labels and the caller's
 * position, all as strings. It then checks the map camera, the info window texts, the my-location
 * button and the navigation chooser. The package manager shadow decides which map apps count as
 * installed, so the same info-window tap gives a toast first and a chooser after a package is
 * added.
 */
package com.alibaba.garbero.alibaba.api.openlocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.TextureMapView;
import com.taobao.kepler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AlibabaOpenLocationActivityTest {

    /**
     * Every extra is a string, so the activity has to parse the numbers itself; setup() drives the
     * activity to resumed before the test looks at it.
     */
    private static AlibabaOpenLocationActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlibabaOpenLocationActivity.class)
                .putExtra("latitude", "30.27").putExtra("longitude", "120.15").putExtra("scale", "17")
                .putExtra("name", "West Lake").putExtra("address", "1 Lake Road")
                .putExtra("currentLatitude", "30.25").putExtra("currentLongitude", "120.10");
        return Robolectric.buildActivity(AlibabaOpenLocationActivity.class, intent).setup().get();
    }

    /**
     * The map view is found by type among the layout container's children, and the test fails with
     * an AssertionError if there is none.
     */
    private static TextureMapView mapOf(AlibabaOpenLocationActivity activity) {
        ViewGroup container = activity.findViewById(R.id.open_location_map_layout);
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof TextureMapView) return (TextureMapView) container.getChildAt(i);
        }
        throw new AssertionError("no map view");
    }

    @Test
    public void showsThePlaceAndOffersNavigationByInstalledMapApps() {
        AlibabaOpenLocationActivity activity = open();
        TextureMapView map = mapOf(activity);
        // The camera starts on the "latitude" extra, 30.27, compared within 1e-9.
        assertEquals(30.27, map.getMap().getCameraTarget().latitude, 1e-9);
        // The string scale "17" becomes zoom 17f exactly, so the delta is zero.
        assertEquals(17f, map.getMap().getCameraZoom(), 0f);
        // The info window views are looked up under the map view, not under the activity root.
        TextView name = map.findViewById(R.id.open_location_name);
        assertEquals("West Lake", name.getText().toString());
        assertEquals("1 Lake Road", ((TextView) map.findViewById(R.id.open_location_address)).getText().toString());

        // the my-location button moves the camera to the caller's position
        activity.findViewById(R.id.garbero_open_location_mylocation).performClick();
        // After the tap the camera target is the currentLatitude extra, 30.25.
        assertEquals(30.25, map.getMap().getCameraTarget().latitude, 1e-9);

        // no map app installed: a tap on the info window only tells so
        ((android.view.View) name.getParent()).performClick();
        // The toast text is compared exactly, so any change to that message breaks this assertion.
        assertEquals("没有找到地图应用", ShadowToast.getTextOfLatestToast());

        // Registering a package with this name makes the chooser offer it as its first item.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(activity.getPackageManager()).installPackage(amap);
        ((android.view.View) name.getParent()).performClick();
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("高德地图", dialog.getItems()[0].toString());
        // Picking the item starts an intent aimed at that package whose data includes the target
        // longitude 120.15.
        dialog.clickOnItem(0);
        Intent navigation = shadowOf(activity).getNextStartedActivity();
        assertNotNull(navigation);
        assertEquals("com.autonavi.minimap", navigation.getPackage());
        assertTrue(navigation.getDataString().contains("120.15"));
    }
}
