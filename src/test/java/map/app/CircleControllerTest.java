/*
 * Builds a map container under Robolectric and takes its wrapper and the PlainMap SDK node behind
 * it. It then calls setCircles three times, with two circles, one circle and null, and checks the
 * SDK's circle list after each call. The first call also checks colour, width and centre on the
 * first circle.
 */
package map.app;

import com.alibaba.ariver.commonability.map.app.data.Circle;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.sdk.api.MapWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import mapsdk.PlainMap;

import static org.junit.Assert.assertEquals;

/** Circles: each setCircles replaces the map's circles; RGBA page colours become ARGB, widths dp to px. */
@RunWith(RobolectricTestRunner.class)
public class CircleControllerTest {

    /**
     * Every circle shares longitude 120, fill "#00FF00" and radius 50. Only latitude and stroke
     * colour vary, so the assertions can tell circles apart by latitude. The six-digit fill has no
     * alpha and is expected as opaque 0xFF00FF00.
     */
    private static Circle circle(double lat, String color) {
        Circle c = new Circle();
        c.latitude = lat;
        c.longitude = 120;
        c.color = color;
        c.fillColor = "#00FF00";
        c.radius = 50;
        return c;
    }

    @Test
    public void setCirclesReplacesTheSet() {
        H5MapContainer container = new H5MapContainer(RuntimeEnvironment.getApplication(), null);
        MapWrapper map = container.getMap();
        PlainMap sdk = (PlainMap) map.getSDKNode();

        // "#FF000080" is read as RGBA: red FF, green 00, blue 00, alpha 80. The SDK should
        // therefore receive ARGB 0x80FF0000.
        Circle stroked = circle(30, "#FF000080");
        stroked.strokeWidth = 2;
        container.circleController.setCircles(map, Arrays.asList(stroked, circle(31, "#0000FF")));
        assertEquals(2, sdk.circles.size());
        PlainMap.Circle first = sdk.circles.get(0);
        assertEquals(0x80FF0000, first.strokeColor);
        assertEquals(0xFF00FF00, first.fillColor);
        // Expected width comes from the container's own dp conversion, so the check holds at
        // whatever density Robolectric reports.
        assertEquals((float) container.metricsController.convertDp(2), first.strokeWidth, 0f);
        assertEquals(30, first.center.latitude(), 1e-9);

        container.circleController.setCircles(map, Collections.singletonList(circle(32, "#0000FF")));
        assertEquals(1, sdk.circles.size());
        assertEquals(32, sdk.circles.get(0).center.latitude(), 1e-9);

        // A null list clears every circle.
        container.circleController.setCircles(map, null);
        assertEquals(0, sdk.circles.size());
    }
}
