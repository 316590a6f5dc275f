/*
 * Registers three markers with collision type "marker" in the marker controller and sets a
 * collision distance of 30 on the render controller. onMarkersChanged then hands the set to the
 * collision controller. A camera move through MoveToLocationHandler follows, and the test checks
 * which markers stay visible and which are recorded as colliding.
 */
package map.bridge;

import com.alibaba.ariver.commonability.map.app.core.MapMarker;
import com.alibaba.ariver.commonability.map.app.data.Marker;
import com.alibaba.ariver.commonability.map.app.data.MarkerCollision;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.sdk.api.MapWrapper;
import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.map3.LatLngWrapper;
import app.map3.MarkerOptions2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** map-1: a camera move (moveToLocation) reworks marker collisions: of markers closer than the distance only the highest rank stays shown. */
@RunWith(RobolectricTestRunner.class)
public class MarkerCollisionOnMoveTest {

    /**
     * Builds Marker data with id, rank and collision type, and adds an SDK marker at the given
     * position through MarkerOptions2. The pair is stored under its id in h5MapMarkers, where the
     * controllers look markers up.
     */
    private static MapMarker add(H5MapContainer container, String id, int rank, double lat, double lng) {
        MapWrapper map = container.getMap();
        Marker data = new Marker();
        data.id = id;
        data.rank = rank;
        data.collision = "marker";
        MapMarker mapMarker = new MapMarker(data, map.addMarker(new MarkerOptions2(map).position(new LatLngWrapper(map, lat, lng))));
        container.markerController.h5MapMarkers.put(id, mapMarker);
        return mapMarker;
    }

    @Test
    public void closeMarkersCollideOnCameraMove() {
        H5MapContainer container = new H5MapContainer(RuntimeEnvironment.getApplication(), null);
        MarkerCollision collision = new MarkerCollision();
        // low and high are 0.00001° apart in each coordinate, and far is 0.5° away. Only the first
        // pair is expected to be within this distance.
        collision.collisionDistance = 30;
        container.renderController.markerCollision = collision;
        MapMarker low = add(container, "low", 1, 30.0, 120.0);
        MapMarker high = add(container, "high", 5, 30.00001, 120.00001);
        MapMarker far = add(container, "far", 0, 30.5, 120.5);
        // This runs after all three markers are registered, so the collision controller sees the
        // whole set before the move.
        container.markerCollisionController.onMarkersChanged();

        // The response is dropped by the no-op lambda; only the move's side effect is checked.
        new MoveToLocationHandler().call(container, JSON.parseObject("{\"latitude\":30.0,\"longitude\":120.0}"), r -> { });

        assertTrue(low.isCollision());
        assertFalse(low.marker2.isVisible());
        assertTrue(high.marker2.isVisible());
        assertTrue(far.marker2.isVisible());
        // Of the close pair only low, rank 1 against high's 5, is recorded as colliding. far
        // collides with nothing.
        assertEquals(1, container.markerCollisionController.collisionMarkers.size());
    }
}
