/*
 * Checks that H5MapContainer's route controller answers a drive route it cannot draw with exactly
 * one BridgeResponse.Error.
 */
package com.alibaba.ariver.commonability.map.app.core.controller;

import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MapRouteControllerTest {

    /** A route that can't be drawn (a through point that is no point) answers the page with an error. */
    @Test
    public void aRouteThatFailsAnswersWithAnError() {
        H5MapContainer container = new H5MapContainer(RuntimeEnvironment.getApplication(), null);
        List<BridgeResponse> got = new ArrayList<>();
        // throughPoints holds the number 1 rather than a point object, which makes the route fail;
        // every answer is collected through got::add.
        container.routeSearchController.showRoute(JSON.parseObject("{\"searchType\":\"drive\",\"startLat\":30.25,\"startLng\":120.125,"
                + "\"endLat\":30.5,\"endLng\":120.5,\"throughPoints\":[1]}"), got::add);

        // Exactly one answer: the failure is reported once and is not followed by any other
        // response.
        assertEquals(1, got.size());
        assertTrue(got.get(0) instanceof BridgeResponse.Error);
    }
}
