/*
 * Builds a real editor session on a 10 second project, hosts the cut panel in a bare activity and
 * calls the seek line's timeline callback directly. The order of setup matters. The player,
 * provider and session factory must exist before the module gets its session, and the panel is
 * made through the module so that it holds the module before it is attached. The callback is read
 * by reflection from the panel's seek line and called the way the range bar would. The call
 * passing true must leave the video uncut, and the one passing false must cut it.
 */
package com.taobao.drabelor.container.edit.impl.modules.cut;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.drabelor.business.module.seekLine.SeekLineLayout;
import com.taobao.taopai.business.R;
import com.taobao.taopai.container.edit.MediaEditorSession;
import com.taobao.taopai.container.edit.MediaEditorSessionFactory;
import com.taobao.taopai.container.edit.comprovider.ProviderDelegate;
import com.taobao.taopai.container.module.fragment.CustomFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import app.export2.MediaFactory;
import app.export2.SessionClient;
import app.export2.SessionFactory;
import control.PlayerTrackAdapter;
import editor2.PlayerCallbackHub;
import module.EditModule;

/**
 * The cut panel on an editor session of a 10 s clip: a restart that only refreshes the progress
 * seeks without cutting; a restart that ends a handle drag cuts the video to the selected range.
 */
@RunWith(RobolectricTestRunner.class)
public class CutPanelFragmentTest {

    @Test
    public void onlyAFinishedDragCutsTheVideo() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The factory is bootstrapped with an empty intent and a null third argument, and then
        // supplies both the session client and the player.
        MediaFactory factory = SessionFactory.bootstrap(context, new Intent(), null);
        SessionClient client = factory.createSessionClient();
        // A 10 second duration gives the panel a non-zero range to select.
        client.getProject().getDocument().setDuration(10f);
        PlayerCallbackHub hub = new PlayerCallbackHub(factory.createPlayer(client, null));
        ProviderDelegate provider = new ProviderDelegate();
        // The provider hands out a track adapter over the callback hub, which wraps the player
        // made above.
        provider.setSupply(new PlayerTrackAdapter(hub));
        MediaEditorSessionFactory sessions = new MediaEditorSessionFactory(client, client.getProject(), provider);
        MediaEditorSession session = sessions.createSession();

        // The module is an anonymous subclass so that createFragment can call setModule(this)
        // before the panel is attached.
        EditModule module = new EditModule() {
            @Override
            public CustomFragment createFragment() {
                CutPanelFragment fragment = new CutPanelFragment();
                fragment.setModule(this);
                return fragment;
            }
        };
        module.setEditorSession(session);
        module.setDrabelorParams(new DrabelorParams());
        CutPanelFragment panel = (CutPanelFragment) module.createFragment();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the seek line takes its colour from the editor's theme attribute
        activity.getTheme().applyStyle(R.style.Theme_Drabelor_Dialog_Bottom_Translucent, true);
        // commitNow attaches the panel synchronously, so seekLineLayout exists when it is read by
        // reflection.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();

        // the callback the panel set, as the seek line's range bar calls it
        Field field = SeekLineLayout.class.getDeclaredField("mSeekTimelineCallback");
        field.setAccessible(true);
        SeekLineLayout.SeekTimelineCallback callback =
                (SeekLineLayout.SeekTimelineCallback) field.get(panel.seekLineLayout);
        // true marks a restart that only refreshes progress, so the session must still report no
        // cut.
        callback.restart(0, true);
        assertFalse(sessions.isVideoCut());

        // false marks the end of a handle drag, which must cut the video to the selected range.
        callback.restart(0, false);
        assertTrue(sessions.isVideoCut());
    }
}
