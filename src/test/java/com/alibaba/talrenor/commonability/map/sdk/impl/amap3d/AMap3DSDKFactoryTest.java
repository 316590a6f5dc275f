/*
 * Checks that RVProxy, asked with its second argument true, gives AMap3DSDKFactory for
 * IAMap3DSDKFactory. The texture map view it builds wraps a TextureMapView whose map takes a
 * camera move and reports it back. The camera update is built from the factory's own static update
 * factory and its LatLng maker.
 */
package com.alibaba.talrenor.commonability.map.sdk.impl.amap3d;

import com.alibaba.ariver.commonability.map.api.sdk.amap3d.IAMap3DSDKFactory;
import com.alibaba.ariver.commonability.map.sdk.api.MapApi;
import com.alibaba.ariver.commonability.map.sdk.api.TextureMapViewApi;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.amap.api.maps.TextureMapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.map3.MapCameraPosition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The 3D map SDK factory named by IAMap3DSDKFactory's default implementation makes a texture map view whose map moves its camera. */
@RunWith(RobolectricTestRunner.class)
public class AMap3DSDKFactoryTest {

    @Test
    public void defaultFactoryMakesAMapThatMovesItsCamera() {
        IAMap3DSDKFactory factory = RVProxy.get(IAMap3DSDKFactory.class, true);
        assertTrue(factory instanceof AMap3DSDKFactory);
        TextureMapViewApi view = factory.newTextureMapView(RuntimeEnvironment.getApplication());
        assertTrue(view.getMapView() instanceof TextureMapView);

        MapApi map = view.getMap();
        // Both coordinates are exact binary fractions, so they are compared to 1e-9 after the
        // round trip, and zoom 12 must come back with no tolerance at all.
        map.moveCamera(factory.staticCameraUpdateFactory().newLatLngZoom(factory.newLatLng(30.25, 120.125), 12f));
        MapCameraPosition position = map.getCameraPosition();
        assertEquals(30.25, position.target().latitude(), 1e-9);
        assertEquals(120.125, position.target().longitude(), 1e-9);
        assertEquals(12f, position.zoom(), 0f);
    }
}
