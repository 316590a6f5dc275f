/*
 * Sends calculateDistance a three-point WKT line along latitude 30 with one target distance of
 * 1000, asking for the total and the exported polylines. Responses are collected into a list. The
 * single response is then read for the total distance, the placed target point and the first
 * exported polyline.
 */
package map.bridge;

import com.alibaba.ariver.commonability.map.app.data.ExportPoint;
import com.alibaba.ariver.commonability.map.app.data.ExportPolyline;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** map-1: calculateDistance walks a WKT route, totals it and places a target distance on it. */
@RunWith(RobolectricTestRunner.class)
public class CalculateDistanceExtensionTest {

    @Test
    @SuppressWarnings("unchecked")
    public void placesTheTargetOnTheRoute() {
        H5MapContainer container = new H5MapContainer(RuntimeEnvironment.getApplication(), null);
        // With async false the answer arrives within call, which is why got is checked straight
        // afterwards.
        JSONObject param = JSON.parseObject("{\"async\":false,\"exportTotalDistance\":true,\"exportPolylines\":true,"
                + "\"wktPoints\":\"LINESTRING(120 30, 120.01 30, 120.02 30)\",\"targetDistances\":[1000]}");
        List<BridgeResponse> got = new ArrayList<>();
        new CalculateDistanceExtension().call(container, param, got::add);

        assertEquals(1, got.size());
        JSONObject result = got.get(0).get();
        double total = result.getDoubleValue("distance");
        // Each 0.01° of longitude at latitude 30 is roughly 963 m, so the two equal steps total
        // about 1926, checked to within 2.
        assertEquals(1926, total, 2);
        ExportPoint target = ((List<ExportPoint>) result.get("targetPoints")).get(0);
        // 1000 is past the first segment's roughly 963, so the target falls on segment index 1.
        assertEquals(1, target.targetLineIndex);
        assertEquals(30, target.latitude, 1e-9);
        // Both segments are equal and lie on one parallel, so the point sits (total − 1000)/total
        // of the 0.02° span back from the end. For total 1926 that is 120.02 − 0.02 × 926/1926 ≈
        // 120.0104.
        assertEquals(120.02 - 0.02 * (total - 1000) / total, target.longitude, 1e-6);
        ExportPolyline line = ((List<ExportPolyline>) result.get("targetPolylines")).get(0);
        // Coordinates come back formatted as doubles, such as "120.0 30.0". Only the first two
        // vertices are pinned, and the message argument shows the actual WKT on failure.
        assertTrue(line.wktPoints, line.wktPoints.startsWith("LINESTRING(120.0 30.0, 120.01 30.0, "));
    }
}
