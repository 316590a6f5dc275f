/*
 * Builds an editor session the way the edit page does, and drives two sessions from one factory. A
 * media factory is bootstrapped and gives a session client and a player. The player is wrapped in
 * a callback hub and handed to a provider, and the session factory gets the client, the starting
 * project and the provider. A recording listener checks that an audio edit is reported. Rollback
 * and commit are checked by what the client's project is afterwards, and a registered plugin's
 * reply reaches observers through runCommand.
 */
package com.taobao.taopai.container.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.taobao.taopai.business.music2.request.list.MusicInfo;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.container.edit.comprovider.ProviderDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.export2.MediaFactory;
import app.export2.SessionClient;
import app.export2.SessionFactory;
import app.plugin.api.CustomPlugin;
import control.PlayerTrackAdapter;
import editor2.EditorStateListener;
import editor2.PlayerCallbackHub;
import project.compat.ProjectCompat;

/**
 * tp-17: an editor session made the way the edit page makes it (player hub, provider, session
 * factory): an edit reaches observers, rollback hands the session's start back to the client,
 * commit hands the edited project on, and a registered command answers its observers.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaEditorSessionTest {

    @Test
    public void editsCommitOrRollBackAndCommandsAnswer() {
        Context context = RuntimeEnvironment.getApplication();
        // An empty intent and a null third argument are enough for the session client to hold a
        // project.
        MediaFactory factory = SessionFactory.bootstrap(context, new Intent(), null);
        SessionClient client = factory.createSessionClient();
        // The start project is kept so later checks can compare the client's project against it by
        // identity.
        Project start = client.getProject();
        PlayerCallbackHub hub = new PlayerCallbackHub(factory.createPlayer(client, null));
        ProviderDelegate provider = new ProviderDelegate();
        provider.setSupply(new PlayerTrackAdapter(hub));
        MediaEditorSessionFactory sessions = new MediaEditorSessionFactory(client, start, provider);
        // The plugin answers through its callback with "echo:" plus the info it got, so "hi" comes
        // back as "echo:hi".
        sessions.registerPlugin(new CustomPlugin() {
            @Override
            public void excute(Object info, PluginResultCallback result) {
                result.callback("echo:" + info);
            }

            @Override
            public String getName() {
                return "echo";
            }
        });
        List<String> events = new ArrayList<>();
        // Data changes are recorded by status alone and command replies as status=data; play-state
        // changes are ignored.
        EditorStateListener listener = new EditorStateListener() {
            @Override
            public void onEditorDataChanged(String status) {
                events.add(status);
            }

            @Override
            public void onPlayStateChanged(String status, Object data) {
            }

            @Override
            public void onCommandResponse(String status, Object data) {
                events.add(status + "=" + data);
            }
        };
        MusicInfo music = new MusicInfo();
        music.musicId = "m1";
        music.name = "Rain Song";
        music.filePath = "/sdcard/rain.mp3";
        music.duration = 20000;

        MediaEditorSession first = sessions.createSession();
        first.addObserver(listener);
        assertNotNull(first.getVideoEditor());
        assertNotNull(first.getPlayController());
        // Setting external music is an edit, so the listener's first event is the external-source
        // status.
        first.getAudioEditor().setExternalSource(music);
        assertEquals("state_data_externalsource", events.get(0));
        // The edit is written into the start project itself, not into a copy.
        assertTrue(ProjectCompat.hasAudioTrack(start));
        // After rollback the client holds a different project object, and that project has no
        // audio track.
        first.rollback();
        assertNotSame(start, client.getProject());
        assertFalse(ProjectCompat.hasAudioTrack(client.getProject()));

        MediaEditorSession second = sessions.createSession();
        second.addObserver(listener);
        // The second session makes the same edit, which is then committed.
        second.getAudioEditor().setExternalSource(music);
        Project edited = client.getProject();
        second.commit();
        // Commit leaves the edited project in the client as the same instance, and the music is
        // still there.
        assertSame(edited, client.getProject());
        assertTrue(ProjectCompat.hasAudioTrack(client.getProject()));

        // Events are cleared so that only command replies are counted.
        events.clear();
        second.runCommand("echo", "hi");
        // An unknown command name gives no reply, so the event list holds the echo reply alone.
        second.runCommand("missing", "hi");
        assertEquals("[echo=echo:hi]", events.toString());
    }
}
