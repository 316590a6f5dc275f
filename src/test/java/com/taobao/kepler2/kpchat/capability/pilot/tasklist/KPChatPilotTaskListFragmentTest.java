/*
 * Robolectric test that pushes a task-list route through the container's router, opens a task from
 * the list, recreates the activity and presses back. It then checks that the list page the system
 * rebuilt is on screen and shows its failure text. The list container builds the list page for the
 * task-list route and an empty Fragment for any other route. The test relies on the registry
 * keeping the container that the activity rebound to its own router.
 */
package com.taobao.kepler2.kpchat.capability.pilot.tasklist;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.taobao.kepler.R;
import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler2.kpchat.capability.pilot.KPChatPilotRemoteService;
import com.taobao.kepler2.kpchat.data.KPChatMtopClient;
import com.taobao.kepler2.kpchat.entry.KPChatContainer;
import com.taobao.kepler2.kpchat.entry.KPChatContainerRegistry;
import com.taobao.kepler2.kpchat.entry.KPChatMainActivity;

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

import static org.junit.Assert.assertTrue;

/** The pilot task list opened from the chat, and the one the system rebuilds on the way back after a rotation. */
@RunWith(RobolectricTestRunner.class)
public class KPChatPilotTaskListFragmentTest {

    /**
     * Two running tasks. Each row is expected to show its item name, two spaces and the status in
     * lower case, as in 任务甲  running.
     */
    private static final String DATA = "{\"totalCount\":2,\"list\":["
            + "{\"pilotId\":\"1\",\"itemName\":\"任务甲\",\"status\":\"RUNNING\"},"
            + "{\"pilotId\":\"2\",\"itemName\":\"任务乙\",\"status\":\"RUNNING\"}]}";

    /** Task lists come from the gateway service; every other route is a blank page. */
    static class ListContainer implements KPChatContainer {
        final Router router;

        ListContainer(Router router) {
            this.router = router;
        }

        @Override public Router getRouter() { return router; }
        @Override public fx.ChatServices dependencies() { throw new UnsupportedOperationException(); }
        @Override public com.taobao.kepler2.kpchat.capability.pilot.PilotProvider pilotProvider() { return null; }

        @Override public Fragment createFragment(RouterAction route) {
            if (!(route instanceof RouterAction.TaskListRoute)) return new Fragment();
            // Only a task-list route gets the list page, built with a remote service and this
            // container's router; its two leading arguments are passed as null.
            return KPChatPilotTaskListFragment.Companion.newInstance(null, null,
                    new KPChatPilotRemoteService(new KPChatMtopClient(), () -> 7L), router);
        }

        @Override public KPChatContainer withRouter(Router router) {
            return new ListContainer(router);
        }
    }

    @After
    public void clearRegistry() {
        KPChatContainerRegistry.INSTANCE.takePendingContainer();
    }

    @Test
    public void listRebuiltOnTheWayBackAfterARotationSaysItFailed() throws Exception {
        try (LocalMtop mtop = new LocalMtop(path -> LocalMtop.ok(DATA))) {
            KPChatContainerRegistry.INSTANCE.putPendingContainer(new ListContainer(null));
            ActivityController<KPChatMainActivity> controller = Robolectric.buildActivity(KPChatMainActivity.class).setup();
            // The container taken back is the activity's rebound copy, whose router works, unlike
            // the router-less one put in. Putting it back keeps it pending for the recreation
            // below.
            KPChatContainer container = KPChatContainerRegistry.INSTANCE.takePendingContainer();
            KPChatContainerRegistry.INSTANCE.putPendingContainer(container);
            container.getRouter().push(new RouterAction.TaskListRoute(null));
            ShadowLooper.idleMainLooper();
            // Waits for the list to load before clicking its first row.
            LocalMtop.waitUntil(() -> LocalMtop.shownTexts(controller.get()).contains("任务甲  running"));

            // open a task, turn the device, go back to the list
            ArrayList<View> row = new ArrayList<>();
            controller.get().getWindow().getDecorView().findViewsWithText(row, "任务甲  running", View.FIND_VIEWS_WITH_TEXT);
            // Clicking the row opens a task above the list, so the list sits in the back stack
            // when the activity is recreated.
            row.get(0).performClick();
            ShadowLooper.idleMainLooper();
            controller.recreate();
            ShadowLooper.idleMainLooper();
            // Back, after recreation, pops the opened task and brings up the list page rebuilt
            // from saved state.
            controller.get().getOnBackPressedDispatcher().onBackPressed();
            ShadowLooper.idleMainLooper();

            Fragment shown = controller.get().getSupportFragmentManager().findFragmentById(R.id.kpchat_main_container);
            List<String> texts = LocalMtop.shownTexts(controller.get());
            assertTrue(String.valueOf(shown), shown instanceof KPChatPilotTaskListFragment);
            // The rebuilt list is expected to report 加载失败 even though the reply still holds both
            // tasks.
            assertTrue(texts.toString(), texts.contains("加载失败"));
            controller.pause().stop().destroy();
        }
    }
}
