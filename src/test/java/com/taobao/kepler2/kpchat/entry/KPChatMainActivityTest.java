/*
 * Robolectric tests for how the chat activity uses the container waiting in the registry: with
 * none it finishes at once, and with one it asks the container for a fragment per route. The
 * recording container keeps each requested route in a list shared with its rebound copies. That
 * lets the test follow the root route, a deep-linked task detail pushed onto the back stack, and a
 * debug route pushed through the rebound router. The test then pops back to the same root
 * fragment.
 */
package com.taobao.kepler2.kpchat.entry;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.taobao.kepler.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import fx.Router;
import fx.RouterAction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** k2chat-1: the chat host shows its injected container's screens by route, and closes without one. */
@RunWith(RobolectricTestRunner.class)
public class KPChatMainActivityTest {

    /** Records the routes it is asked for and hands out one fragment per route. */
    static class RecordingContainer implements KPChatContainer {
        /**
         * Shared by reference with every copy withRouter makes, so routes requested after
         * rebinding still land in the test's list.
         */
        final List<RouterAction> routes;
        final Router router;

        RecordingContainer(List<RouterAction> routes, Router router) {
            this.routes = routes;
            this.router = router;
        }

        @Override public Router getRouter() { return router; }
        @Override public fx.ChatServices dependencies() { throw new UnsupportedOperationException(); }
        @Override public com.taobao.kepler2.kpchat.capability.pilot.PilotProvider pilotProvider() { return null; }

        @Override public Fragment createFragment(RouterAction route) {
            // Records the route before answering, so the list order is the order of requests.
            routes.add(route);
            return new Fragment();
        }

        @Override public KPChatContainer withRouter(Router router) {
            return new RecordingContainer(routes, router);
        }
    }

    @After
    public void clearRegistry() {
        KPChatContainerRegistry.INSTANCE.takePendingContainer();
    }

    @Test
    public void withoutContainerTheHostCloses() {
        // No container is registered here, so the activity is expected to finish during setup.
        KPChatMainActivity activity = Robolectric.buildActivity(KPChatMainActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void hostShowsRoutesOfItsContainerAndGoesBack() {
        List<RouterAction> routes = new ArrayList<>();
        KPChatContainerRegistry.INSTANCE.putPendingContainer(new RecordingContainer(routes, null));
        ActivityController<KPChatMainActivity> controller = Robolectric.buildActivity(KPChatMainActivity.class).setup();
        KPChatMainActivity activity = controller.get();
        assertFalse(activity.isFinishing());
        // The first request is the default route, which becomes the root page tagged kpchat_root.
        assertSame(RouterAction.Default.INSTANCE, routes.get(0));
        Fragment root = activity.getSupportFragmentManager().findFragmentById(R.id.kpchat_main_container);
        assertEquals("kpchat_root", root.getTag());

        // A deep link to a task opens its detail on top of the chat, one back step away.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("kpchat://pilot/taskDetail?taskId=42")));
        // The deep link arrives as a new intent on the running activity; idling runs the resulting
        // fragment transaction.
        ShadowLooper.idleMainLooper();
        // The link's taskId becomes the route's id with no task object, and the detail is one
        // back-stack entry above the root.
        assertEquals(new RouterAction.TaskDetailRoute("42", null), routes.get(1));
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());

        // The container stays with the host, its router now working inside this activity.
        KPChatContainer rebound = KPChatContainerRegistry.INSTANCE.takePendingContainer();
        rebound.getRouter().push(RouterAction.DebugRoute.INSTANCE);
        ShadowLooper.idleMainLooper();
        assertSame(RouterAction.DebugRoute.INSTANCE, routes.get(routes.size() - 1));
        // The first two pops remove the debug page and then the detail. A third pop finds only the
        // root and returns false, leaving the original root fragment in place.
        assertTrue(rebound.getRouter().popIfPossible());
        assertTrue(rebound.getRouter().popIfPossible());
        ShadowLooper.idleMainLooper();
        assertFalse(rebound.getRouter().popIfPossible());
        assertSame(root, activity.getSupportFragmentManager().findFragmentById(R.id.kpchat_main_container));
    }
}
