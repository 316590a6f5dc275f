/*
 * Robolectric test that opens the chat activity on the debug deep link, with a container that
 * builds the debug panel only for the debug route. It checks that the panel is the fragment in the
 * main container, that it is visible, and that it is drawn on the chat background color.
 */
package com.taobao.kepler2.kpchat.debug;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.taobao.kepler.R;
import com.taobao.kepler2.kpchat.entry.KPChatContainer;
import com.taobao.kepler2.kpchat.entry.KPChatContainerRegistry;
import com.taobao.kepler2.kpchat.entry.KPChatMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fx.Router;
import fx.RouterAction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** k2chat-6: the chat host's debug deep link shows the debug panel on the chat background. */
@RunWith(RobolectricTestRunner.class)
public class KPChatDebugPanelFragmentTest {

    /** A container that shows the debug panel for the debug route and a plain page otherwise. */
    static class DebugContainer implements KPChatContainer {
        final Router router;

        DebugContainer(Router router) { this.router = router; }

        @Override public Router getRouter() { return router; }
        @Override public fx.ChatServices dependencies() { throw new UnsupportedOperationException(); }
        @Override public com.taobao.kepler2.kpchat.capability.pilot.PilotProvider pilotProvider() { return null; }

        @Override public Fragment createFragment(RouterAction route) {
            // DebugRoute is compared by identity with its single instance; every other route,
            // including the chat root, gets an empty Fragment.
            return route == RouterAction.DebugRoute.INSTANCE ? new KPChatDebugPanelFragment() : new Fragment();
        }

        @Override public KPChatContainer withRouter(Router router) { return new DebugContainer(router); }
    }

    @After
    public void clearRegistry() {
        KPChatContainerRegistry.INSTANCE.takePendingContainer();
    }

    @Test
    public void debugLinkOpensThePanel() {
        // The container starts without a router; the activity supplies one through withRouter.
        KPChatContainerRegistry.INSTANCE.putPendingContainer(new DebugContainer(null));
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("kpchat://pilot/debug"));
        KPChatMainActivity activity = Robolectric.buildActivity(KPChatMainActivity.class, link).setup().get();

        // The panel must be the fragment currently held by the main container.
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.kpchat_main_container);
        assertTrue(shown instanceof KPChatDebugPanelFragment);
        // isShown also requires every ancestor to be visible, so a panel that is added but hidden
        // fails here.
        assertTrue(shown.requireView().isShown());
        // The background must be a ColorDrawable; the cast throws if the panel uses any other
        // drawable.
        assertEquals(activity.getColor(R.color.kpchat_background),
                ((ColorDrawable) shown.requireView().getBackground()).getColor());
    }
}
