/*
 * Each test opens a LocationPickerDialog on a fresh activity, with a listener that stores results
 * and counts cancels, then clicks the dialog's views and idles the main looper. The rule checked
 * throughout: confirm reports a place and closes the dialog only while a picked place is still
 * current. The close image reports one cancel.
 */
package app.location.picker;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.garbero.basic.api.LocationManager2;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.pha.bridge.ViewIds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The location picker: a picked place is reported on confirm; closing reports one cancel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationPickerDialogTest {
    /**
     * Every result and cancel is kept, so tests check both how many arrived and what they held.
     */
    private final List<JSONObject> results = new ArrayList<>();
    private int cancels;
    private LocationPickerDialog picker;

    @Before
    public void open() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        picker = new LocationPickerDialog(activity);
        picker.setResultListener(new LocationPickerDialog.LocationResultListener() {
            @Override
            public void onUserCancel() {
                cancels++;
            }

            @Override
            public void onResult(JSONObject params) {
                results.add(params);
            }
        });
        picker.startChooseLocation();
        // Idling runs whatever startChooseLocation posted to the main looper, so the dialog is
        // showing before any test acts.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picker.dialog.isShowing());
    }

    /**
     * Runs after every test, so the client is released even when a test fails.
     */
    @After
    public void dropLocationClient() {
        // the picker's view took the process-wide location client on this test's application
        LocationManager2.getInstance().destroy();
    }

    @Test
    public void pickedPlaceIsReportedOnConfirm() {
        // Confirm with nothing picked neither reports nor closes.
        picker.dialog.findViewById(ViewIds.choose_location_confirm_button).performClick();
        assertTrue(results.isEmpty());
        assertTrue(picker.dialog.isShowing());

        // Picks a place through the view's own selection callback instead of the map UI.
        picker.locationView.onLocationSelected(new PoiItem("B01", new LatLonPoint(30.25, 120.16), "West Lake", "Hangzhou"));
        picker.dialog.findViewById(ViewIds.choose_location_confirm_button).performClick();
        // Idling lets the confirm handling finish before results are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, results.size());
        // The result is built from the picked item: its title, its snippet as address, its point's
        // latitude and its id as poiId.
        assertEquals("West Lake", results.get(0).getString("title"));
        assertEquals("Hangzhou", results.get(0).getString("address"));
        assertEquals(30.25, results.get(0).getDoubleValue("latitude"), 0);
        assertEquals("B01", results.get(0).getString("poiId"));
        assertFalse(picker.dialog.isShowing());
        assertEquals(0, cancels);
    }

    @Test
    public void movingTheMapAfterAPickDropsThePick() {
        picker.locationView.onLocationSelected(new PoiItem("B01", new LatLonPoint(30.25, 120.16), "West Lake", "Hangzhou"));
        TextureMapView map = picker.dialog.findViewById(ViewIds.choose_location_map);
        // Moving the camera after the pick is expected to drop it, so confirm again does nothing.
        map.getMap().moveCamera(CameraUpdateFactory.newLatLng(new LatLng(31.23, 121.47)));
        picker.dialog.findViewById(ViewIds.choose_location_confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(results.isEmpty());
        assertTrue(picker.dialog.isShowing());
    }

    @Test
    public void closeReportsOneCancel() {
        // Close reports exactly one cancel and no result, and dismisses the dialog.
        picker.dialog.findViewById(ViewIds.choose_location_close_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, cancels);
        assertTrue(results.isEmpty());
        assertFalse(picker.dialog.isShowing());
    }
}
