package app.map.base;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import app.map.adapter.LatLngWrapper;
import app.map.adapter.MarkerOptionsAdapter;
import app.map3.MapCameraPosition;
import app.map3.MarkerSdk;

import com.amap.api.maps.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The 3D map layer over the map SDK: markers and camera moves go through the wrappers' SDK objects. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AMapImplTest {

    @Test
    public void markerAndCameraMoveReachTheSdkMap() {
        AMapImpl map = new AMapImpl(new MapView(RuntimeEnvironment.getApplication()).getMap());

        MarkerSdk marker = map.addMarker(new MarkerOptionsAdapter().position(new LatLngWrapper(30.25, 120.16)).title("shop"));
        assertEquals("shop", marker.getTitle());
        assertEquals(30.25, marker.getPosition().latitude(), 0.0);
        assertEquals(1, map.getMapScreenMarkers().size());

        map.moveCamera(new CameraFactoryImpl(null).newLatLngZoom(new LatLngWrapper(31.2, 121.5), 15f));
        MapCameraPosition camera = map.getCameraPosition();
        assertEquals(15f, camera.zoom(), 0f);
        assertEquals(121.5, camera.target().longitude(), 0.0);

        marker.remove();
        assertEquals(0, map.getMapScreenMarkers().size());
    }
}
