/*
 * Lays out the map as 1080x1920 and records the starting scale through GetScaleExtension. It then
 * sends includePoints first with one point and a padding, then with two points, reading the centre
 * back after each through GetCenterLocationExtension. Finally it checks that the render controller
 * counted both calls.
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

import java.util.ArrayList;
import java.util.List;

import model.BridgeCallback2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** map-1: includePoints fits the camera to the page's points. */
@RunWith(RobolectricTestRunner.class)
public class IncludePointsExtensionTest {

    /**
     * Collects every response so the helper can check that a handler answers once.
     */
    static class Answers implements BridgeCallback2 {
        final List<BridgeResponse> got = new ArrayList<>();
        @Override public void sendBridgeResponse(BridgeResponse response) { got.add(response); }
    }

    /**
     * Runs a handler on the container and returns its only response. Callers use identity to match
     * the status constants, or get() to read a body.
     */
    private static BridgeResponse call(MapBridgeExtension handler, H5MapContainer container, JSONObject param) {
        Answers answers = new Answers();
        handler.call(container, param, answers);
        assertEquals(1, answers.got.size());
        return answers.got.get(0);
    }

    @Test
    public void centresTheCameraOnThePoints() {
        H5MapContainer container = new H5MapContainer(RuntimeEnvironment.getApplication(), null);
        container.getMapView().layout(0, 0, 1080, 1920);
        // The scale is read before any includePoints call, as the baseline for the one-point case.
        float scale = call(new GetScaleExtension(), container, new JSONObject()).get().getFloatValue("scale");

        // One point: the centre moves there and the zoom stays.
        assertSame(BridgeResponse.SUCCESS, call(new IncludePointsExtension(), container,
                JSON.parseObject("{\"points\":[{\"latitude\":30.25,\"longitude\":120.125}],\"padding\":[10]}")));
        JSONObject center = call(new GetCenterLocationExtension(), container, new JSONObject()).get();
        assertEquals(30.25, center.getDoubleValue("latitude"), 1e-9);
        assertEquals(120.125, center.getDoubleValue("longitude"), 1e-9);
        // A single point has no extent to fit, so the scale must equal the baseline exactly.
        assertEquals(scale, center.getFloatValue("scale"), 0f);

        // Two points: the centre goes between them.
        assertSame(BridgeResponse.SUCCESS, call(new IncludePointsExtension(), container,
                JSON.parseObject("{\"points\":[{\"latitude\":30,\"longitude\":120},{\"latitude\":31,\"longitude\":121}]}")));
        center = call(new GetCenterLocationExtension(), container, new JSONObject()).get();
        // Only the longitude is pinned to the midpoint, 120.5. The latitude is only required to
        // lie between the two points.
        assertEquals(120.5, center.getDoubleValue("longitude"), 1e-6);
        assertTrue(center.getDoubleValue("latitude") > 30 && center.getDoubleValue("latitude") < 31);
        // One count per includePoints call: 2, even though the first call kept the zoom.
        assertEquals(2, container.renderController.includePointsChanges);
    }
}
