/*
 * Drives the MapLocationClient singleton against the LocationServer singleton. postLocation stores
 * a point, and requestLocation answers through a callback that request() turns into a blocking
 * call with a latch. Every test starts from a cleared server cache and zeroed times.
 */
package app.location;

import android.app.Application;
import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import v4.LocationPoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** app-location-1: the client posts and asks for the location through the IPC handler and the server's cache and store. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapLocationClientTest {
    /**
     * Written in the callback; the latch's countDown and await make that write visible to the test
     * thread.
     */
    private LocationPoint answer;

    @Before
    public void setUp() {
        LocationServer.INSTANCE.cachedLocation = null;
        LocationServer.INSTANCE.lastSetTime = 0;
        LocationServer.INSTANCE.lastSyncTime = 0;
    }

    private static LocationPoint point(double x, double y) {
        LocationPoint p = new LocationPoint();
        p.x = x;
        p.y = y;
        return p;
    }

    private LocationPoint request() throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        // The App argument is null; the tests expect both calls to work without one.
        MapLocationClient.INSTANCE.requestLocation((com.alibaba.ariver.app.api.App) null, p -> {
            answer = p;
            done.countDown();
        });
        // The thirty-second bound makes a lost callback fail the test instead of hanging it.
        assertTrue(done.await(30, TimeUnit.SECONDS));
        return answer;
    }

    @Test
    public void postedPointComesBack() throws Exception {
        MapLocationClient.INSTANCE.postLocation((com.alibaba.ariver.app.api.App) null, point(120.1, 30.2));
        LocationPoint p = request();
        assertEquals(120.1, p.x, 0);
        assertEquals(30.2, p.y, 0);
    }

    @Test
    public void invalidPointIsNotStored() throws Exception {
        MapLocationClient.INSTANCE.postLocation((com.alibaba.ariver.app.api.App) null, point(-1, 30.2));
        // An x of -1 is expected to be rejected: nothing is cached, the request returns x as -1,
        // and lastSyncTime becomes -1.
        assertNull(LocationServer.INSTANCE.cachedLocation);
        LocationPoint p = request();
        assertEquals(-1, p.x, 0);
        assertEquals(-1, LocationServer.INSTANCE.lastSyncTime);
    }

    @Test
    public void storedPointIsReadFromPreferences() throws Exception {
        // Seeds the preferences with a JSON point under l and 42 under lt, using commit so the
        // write is done before the request. With no cached point, the request is expected to
        // return these values.
        RuntimeEnvironment.getApplication().getSharedPreferences("h5map_sp_storage_109915", Context.MODE_PRIVATE)
                .edit().putString("l", "{\"x\":121.5,\"y\":31.2}").putLong("lt", 42L).commit();
        LocationPoint p = request();
        assertEquals(121.5, p.x, 0);
        assertEquals(31.2, p.y, 0);
        assertEquals(42L, LocationServer.INSTANCE.lastSyncTime);
    }
}
