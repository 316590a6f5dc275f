/*
 * Calls CenterOffsetHandler before and after the map view is laid out as 1080x1920. It then reads
 * the camera centre with GetCenterLocationExtension and projects it to screen with
 * LocationToScreenExtension to see where it lands. Each handler runs through one helper that
 * demands exactly one response.
 */
package map.bridge;

import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.fastjson.JSONArray;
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

/** map-1: setCenterOffset puts the map's centre at the given fraction of its view. */
@RunWith(RobolectricTestRunner.class)
public class CenterOffsetHandlerTest {

    /**
     * Collects every response so the helper can prove a handler answered exactly once.
     */
    static class Answers implements BridgeCallback2 {
        final List<BridgeResponse> got = new ArrayList<>();
        @Override public void sendBridgeResponse(BridgeResponse response) { got.add(response); }
    }

    /**
     * Returns the sole response. Callers compare it by identity with shared constants such as
     * SUCCESS, or read its body with get().
     */
    private static BridgeResponse call(MapBridgeExtension handler, H5MapContainer container, JSONObject param) {
        Answers answers = new Answers();
        handler.call(container, param, answers);
        assertEquals(1, answers.got.size());
        return answers.got.get(0);
    }

    /**
     * Builds {"offset":[x,y]}. The Object parameters accept any JSON value.
     */
    private static JSONObject offset(Object x, Object y) {
        JSONObject param = new JSONObject();
        JSONArray offset = new JSONArray();
        offset.add(x);
        offset.add(y);
        param.put("offset", offset);
        return param;
    }

    @Test
    public void movesTheCentrePointOfTheLaidOutMap() {
        H5MapContainer container = new H5MapContainer(RuntimeEnvironment.getApplication(), null);
        // Not laid out yet: no size to take the fraction of.
        assertSame(BridgeResponse.UNKNOWN_ERROR, call(new CenterOffsetHandler(), container, offset(0.5, 0.25)));
        // The layout gives the view a size for the fraction to apply to; the call just before it
        // failed without one.
        container.getMapView().layout(0, 0, 1080, 1920);

        assertSame(BridgeResponse.SUCCESS, call(new CenterOffsetHandler(), container, offset(0.5, 0.25)));
        JSONObject center = call(new GetCenterLocationExtension(), container, new JSONObject()).get();
        JSONObject point = call(new LocationToScreenExtension(), container, center).get();
        // The expected point is x = 0.5 × 1080 = 540 and y = 0.25 × 1920 = 480.
        assertEquals(540, point.getIntValue("x"));
        assertEquals(480, point.getIntValue("y"));

        // A fraction outside [0, 1] is refused and the centre stays.
        assertSame(BridgeResponse.INVALID_PARAM, call(new CenterOffsetHandler(), container, offset(1.5, 0.25)));
        // centerOffsetX still holds the 0.5 from the accepted call after 1.5 was refused.
        assertEquals(0.5, container.renderController.centerOffsetX, 0);
    }
}
