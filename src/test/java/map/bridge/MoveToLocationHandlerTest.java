/*
 * Two tests of moveToLocation. The first moves the camera to explicit points, reads centre and
 * scale back through GetCenterLocationExtension, and checks that an unparsable latitude is refused
 * without moving the camera. The second shows and renders the location first, then sends no point,
 * so the answer waits for the location controller's next fix. Missing that, a timeout fires,
 * driven by advancing Robolectric's main looper.
 */
package map.bridge;

import com.alibaba.ariver.commonability.map.app.core.H5MapLocation;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import model.BridgeCallback2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** map-1: moveToLocation moves the map's camera; the centre and scale handlers read it back. */
@RunWith(RobolectricTestRunner.class)
public class MoveToLocationHandlerTest {

    /**
     * Keeps every response so a test can check how many arrived and when.
     */
    static class Answers implements BridgeCallback2 {
        final List<BridgeResponse> got = new ArrayList<>();
        @Override public void sendBridgeResponse(BridgeResponse response) { got.add(response); }
    }

    /**
     * Returns the body of the single response, unlike helpers that return the response object
     * itself.
     */
    private static JSONObject call(MapBridgeExtension handler, H5MapContainer container, JSONObject param) {
        Answers answers = new Answers();
        handler.call(container, param, answers);
        assertEquals(1, answers.got.size());
        return answers.got.get(0).get();
    }

    /**
     * Builds {latitude, longitude} as doubles; tests can overwrite either key afterwards.
     */
    private static JSONObject at(double latitude, double longitude) {
        JSONObject param = new JSONObject();
        param.put("latitude", latitude);
        param.put("longitude", longitude);
        return param;
    }

    @Test
    public void movesToTheGivenPointKeepingTheScale() {
        H5MapContainer container = new H5MapContainer(RuntimeEnvironment.getApplication(), null);
        // The scale is read before any move, so later checks prove that moving keeps it.
        float scale = call(new GetScaleExtension(), container, new JSONObject()).getFloatValue("scale");

        call(new MoveToLocationHandler(), container, at(30.25, 120.125));
        JSONObject center = call(new GetCenterLocationExtension(), container, new JSONObject());
        assertEquals(30.25, center.getDoubleValue("latitude"), 1e-9);
        assertEquals(120.125, center.getDoubleValue("longitude"), 1e-9);
        assertEquals(scale, center.getFloatValue("scale"), 0f);

        // A southern and western point is a valid one.
        call(new MoveToLocationHandler(), container, at(-33.875, -70.5));
        center = call(new GetCenterLocationExtension(), container, new JSONObject());
        assertEquals(-33.875, center.getDoubleValue("latitude"), 1e-9);
        assertEquals(-70.5, center.getDoubleValue("longitude"), 1e-9);

        // An unparsable coordinate is refused and the camera stays.
        JSONObject unparsable = at(0, 120);
        // Only the latitude is made unparsable; longitude 120 is valid, so the refusal comes from
        // latitude alone.
        unparsable.put("latitude", "north");
        Answers answers = new Answers();
        new MoveToLocationHandler().call(container, unparsable, answers);
        assertSame(BridgeResponse.INVALID_PARAM, answers.got.get(0));
        // The centre still sits on the previous move's -33.875.
        assertEquals(-33.875, call(new GetCenterLocationExtension(), container, new JSONObject()).getDoubleValue("latitude"), 1e-9);
    }

    @Test
    public void withoutAPointItWaitsForTheNextFixOrTimesOut() {
        H5MapContainer container = new H5MapContainer(RuntimeEnvironment.getApplication(), null);
        // Shown and then rendered so the location controller is running and can deliver fixes to
        // the waiting handler.
        container.locationController.setShowLocation(true);
        container.locationController.onRender();

        Answers answers = new Answers();
        new MoveToLocationHandler().call(container, new JSONObject(), answers);
        // No fix has arrived, so the handler holds its answer rather than replying.
        assertEquals(0, answers.got.size());
        H5MapLocation fix = new H5MapLocation("gps");
        fix.setLatitude(31.5);
        fix.setLongitude(121.25);
        // Delivering a fix completes the pending call.
        container.locationController.onLocationChange(fix);
        assertSame(BridgeResponse.SUCCESS, answers.got.get(0));
        JSONObject center = call(new GetCenterLocationExtension(), container, new JSONObject());
        assertEquals(31.5, center.getDoubleValue("latitude"), 1e-9);
        // After moving to a fix the scale is the container default, not the one kept by explicit
        // moves.
        assertEquals(H5MapContainer.SCALE_DEFAULT, center.getFloatValue("scale"), 0f);
        // The timeout was cancelled with the answer.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        // Six seconds passes the five-second timeout, and no second answer arrives.
        assertEquals(1, answers.got.size());

        // No fix within 5 s: one "timeout" error.
        H5MapContainer waiting = new H5MapContainer(RuntimeEnvironment.getApplication(), null);
        // A new container that will receive no fix, so only the timer can answer.
        waiting.locationController.setShowLocation(true);
        waiting.locationController.onRender();
        Answers late = new Answers();
        new MoveToLocationHandler().call(waiting, new JSONObject(), late);
        // Running the main looper six seconds ahead fires the pending five-second timeout.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(1, late.got.size());
        // The cast requires the answer to be a BridgeResponse.Error; its message is "timeout".
        assertEquals("timeout", ((BridgeResponse.Error) late.got.get(0)).getErrorMessage());
    }
}
