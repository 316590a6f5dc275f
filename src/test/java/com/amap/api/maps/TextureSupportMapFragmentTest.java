/*
 * Drives the map fragment through a real activity lifecycle under Robolectric. It is built from
 * options, added to an activity, and then checked for its root view, the map it hands out, its
 * response to the visibility hint and its map after destroy. The asserts depend on that order,
 * since getMap is compared across two calls before the activity is destroyed.
 */
package com.amap.api.maps;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** amap-1: the map fragment shows its delegate's map view, hands out one map while shown, and drops it on destroy. */
@RunWith(RobolectricTestRunner.class)
public class TextureSupportMapFragmentTest {

    @Test
    public void showsMapViewAndFollowsLifecycle() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        TextureSupportMapFragment fragment = TextureSupportMapFragment.newInstance(new AMapOptions());
        // newInstance stores the options as a byte array under the "MapOptions" argument key; the
        // assert checks only that it is there.
        assertNotNull(fragment.getArguments().getByteArray("MapOptions"));
        // commitNow adds the fragment synchronously, so its view exists for the asserts that
        // follow.
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        assertTrue(fragment.getView() instanceof TextureMapView);
        AMapWrapper map = fragment.getMap();
        assertNotNull(map);
        // Reference comparison: two calls while the fragment is shown must give the very same map
        // object.
        assertTrue(map == fragment.getMap());

        // The hint switches the fragment's root view between GONE and VISIBLE.
        fragment.setUserVisibleHint(false);
        assertEquals(View.GONE, fragment.getView().getVisibility());
        fragment.setUserVisibleHint(true);
        assertEquals(View.VISIBLE, fragment.getView().getVisibility());

        // Running the activity through pause, stop and destroy takes the fragment with it, after
        // which getMap answers null.
        controller.pause().stop().destroy();
        assertNull(fragment.getMap());
    }
}
