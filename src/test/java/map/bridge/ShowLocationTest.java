/*
 * The first test shows and renders the location, feeds two GPS fixes, and checks for one location
 * marker at the last fix and for LocationCache holding that same fix object. Hiding and rendering
 * again then removes the marker. The second test adds a rotation-vector sensor to the shadow
 * sensor manager, activates, deactivates and reactivates the location source, and checks that the
 * sensor tracker is again a registered listener.
 */
package map.bridge;

import com.alibaba.ariver.commonability.map.app.core.H5MapLocation;
import com.alibaba.ariver.commonability.map.app.core.LocationCache;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;

import java.util.List;

import app.map3.Marker2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** map-1: showLocation: a render with the location shown opens the map's location; each fix moves the location marker; hiding it removes the marker. */
@RunWith(RobolectricTestRunner.class)
public class ShowLocationTest {

    /**
     * Builds a fix with provider "gps" at the given coordinates.
     */
    private static H5MapLocation fix(double latitude, double longitude) {
        H5MapLocation fix = new H5MapLocation("gps");
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        return fix;
    }

    @Test
    public void fixesMoveTheLocationMarker() {
        H5MapContainer container = new H5MapContainer(RuntimeEnvironment.getApplication(), null);
        container.locationController.setShowLocation(true);
        // The test sets the flag and then renders.
        container.locationController.onRender();

        container.locationController.onLocationChange(fix(30.25, 120.5));
        H5MapLocation second = fix(30.5, 120.75);
        container.locationController.onLocationChange(second);

        List<Marker2> markers = container.getMap().getMapScreenMarkers();
        // Two fixes still give one marker: the second moves it rather than adding another.
        assertEquals(1, markers.size());
        assertEquals(30.5, markers.get(0).getPosition().getLatitude(), 1e-9);
        assertEquals(120.75, markers.get(0).getPosition().getLongitude(), 1e-9);
        // assertSame: the cache holds the very instance passed in.
        assertSame(second, LocationCache.INSTANCE.getLocation());

        container.locationController.setShowLocation(false);
        container.locationController.onRender();
        // The marker is gone only after the render that follows the hide.
        assertTrue(container.getMap().getMapScreenMarkers().isEmpty());
    }

    @Test
    public void reactivatedLocationFollowsTheHeadingAgain() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The sensor is added before the container is built and before any activation.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR));
        H5MapContainer container = new H5MapContainer(RuntimeEnvironment.getApplication(), null);
        // as the map SDK drives its location source: activated, deactivated, activated again
        container.locationController.activate(location -> { });
        container.locationController.deactivate();
        container.locationController.activate(location -> { });
        // After a deactivate, the second activate has registered the tracker again.
        assertTrue(shadowOf(sensors).hasListener(container.locationController.sensorTracker));
    }
}
