package com.alibaba.ariver.commonability.map.sdk.api;

import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

/** arv-2: RVMapView asks the factory of its SDK for the map view and hosts it as its child. */
@RunWith(RobolectricTestRunner.class)
public class RVMapViewTest {

    @Test
    public void viewFromTheOptionsSdkIsHosted() {
        RVMapView view = new RVMapView(RuntimeEnvironment.getApplication(), new MapOptions2(MapSDKContext.MapSDK.AMap3D));
        assertEquals(MapSDKContext.MapSDK.AMap3D, view.getMapSDK());
        assertEquals(1, view.getChildCount());
        assertSame(view.getSDKNode().getMapView(), view.getChildAt(0));
        assertNotNull(view.getSDKNode().getMap());
    }
}
