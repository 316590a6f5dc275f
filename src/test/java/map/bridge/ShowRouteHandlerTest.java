/*
 * Sends showRoute with a drive search and page start and end coordinates, then runs the main
 * looper. It checks that the route controller's renderer holds both end points as GeoPoints.
 * clearRoute then runs with the same response list and drops the renderer.
 */
package map.bridge;

import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.runtime.GeoPoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** map-1: showRoute plans a route between the page's end points through the route controller; clearRoute drops it and answers. */
@RunWith(RobolectricTestRunner.class)
public class ShowRouteHandlerTest {

    @Test
    public void showThenClearRoute() {
        H5MapContainer container = new H5MapContainer(RuntimeEnvironment.getApplication(), null);
        List<BridgeResponse> got = new ArrayList<>();
        JSONObject param = JSON.parseObject("{\"searchType\":\"drive\",\"startLat\":30.25,\"startLng\":120.125,\"endLat\":30.5,\"endLng\":120.5}");
        new ShowRouteHandler().call(container, param, got::add);
        // Runs tasks posted to the main looper so the renderer is in place before the assertions.
        ShadowLooper.idleMainLooper();

        // GeoPoint is compared with equals, by value.
        assertEquals(new GeoPoint(30.25, 120.125), container.routeSearchController.routeRenderer.startPoint);
        assertEquals(new GeoPoint(30.5, 120.5), container.routeSearchController.routeRenderer.endPoint);

        new ClearRouteExtension().call(container, new JSONObject(), got::add);
        // got is shared by both calls, so a single entry means showRoute has not answered at this
        // point and the entry is clearRoute's.
        assertEquals(1, got.size());
        assertNull(container.routeSearchController.routeRenderer);
    }
}
