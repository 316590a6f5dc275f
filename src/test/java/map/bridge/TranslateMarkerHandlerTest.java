/*
 * Adds an SDK marker at 30,120 and attaches Marker data with id "m1". It then sends
 * translateMarker to 30.5,120.25 with a 500 ms duration and autoRotate. The checks are one
 * SUCCESS, the marker already at the destination, the animation cache holding the end point and no
 * id left animating.
 */
package map.bridge;

import com.alibaba.ariver.commonability.map.app.data.Marker;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.sdk.api.MapWrapper;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.map3.LatLngWrapper;
import app.map3.Marker2;
import app.map3.MarkerOptions2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** map-1: translateMarker moves the page's marker through the marker-animation controller, keeps its end and answers. */
@RunWith(RobolectricTestRunner.class)
public class TranslateMarkerHandlerTest {

    @Test
    public void translateMovesMarker() {
        H5MapContainer container = new H5MapContainer(RuntimeEnvironment.getApplication(), null);
        MapWrapper map = container.getMap();
        Marker2 marker = map.addMarker(new MarkerOptions2(map).position(new LatLngWrapper(map, 30.0, 120.0)));
        Marker data = new Marker();
        data.id = "m1";
        // The attached data carries id "m1", the markerId the request names.
        marker.setObject(data);
        List<BridgeResponse> got = new ArrayList<>();

        new TranslateMarkerHandler().call(container, JSON.parseObject(
                "{\"markerId\":\"m1\",\"destination\":{\"latitude\":30.5,\"longitude\":120.25},\"duration\":500,\"autoRotate\":true}"),
                got::add);

        assertEquals(1, got.size());
        assertSame(BridgeResponse.SUCCESS, got.get(0));
        // The marker sits at the destination right after call although nothing advanced the looper
        // through the 500 ms.
        assertEquals(30.5, marker.getPosition().getLatitude(), 1e-9);
        assertEquals(120.25, marker.getPosition().getLongitude(), 1e-9);
        assertEquals(30.5, container.markerAnimController.getPositionFromAnimCache("m1").getLatitude(), 1e-9);
        // No id is recorded as animating once call returns.
        assertEquals(0, container.markerAnimController.animatingIds.size());
    }
}
