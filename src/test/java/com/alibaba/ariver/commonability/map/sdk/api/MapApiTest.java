/*
 * Builds a map view through the factory for MapSDK.AMap3D and wraps its map in MapWrapper. It
 * moves the camera to a point at zoom 12 and reads the same target and zoom back. A span-level
 * calculation with a null corner gives null.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.map3.CameraPosition2;
import app.map3.LatLngWrapper;
import map.sdk.MapSDKFactoryProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** arv-2: a map view made by the SDK's factory, driven through MapWrapper, moves its camera. */
@RunWith(RobolectricTestRunner.class)
public class MapApiTest {

    @Test
    public void cameraMovedThroughTheWrapperReadsBack() {
        MapFactory factory = MapSDKFactoryProvider.INSTANCE.getFactoryBySDK(MapSDKContext.MapSDK.AMap3D);
        MapViewApi view = factory.newMapView(RuntimeEnvironment.getApplication());
        MapWrapper map = new MapWrapper(view.getMap());

        // 30.25 and 120.125 are exact in binary floating point, so they are read back within 1e-9
        // and the zoom with no tolerance at all.
        map.moveCamera(CameraUpdateFactory2.newLatLngZoom(new LatLngWrapper(map, 30.25, 120.125), 12f));
        CameraPosition2 position = map.getCameraPosition();
        assertEquals(30.25, position.target.getLatitude(), 1e-9);
        assertEquals(120.125, position.target.getLongitude(), 1e-9);
        assertEquals(12f, position.zoom, 0f);

        // A missing corner gives no span level.
        assertNull(map.calculateZoomToSpanLevel(100, 100, 0, 0, null, position.target));
    }
}
