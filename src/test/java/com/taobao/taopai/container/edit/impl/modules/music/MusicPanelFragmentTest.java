/*
 * Puts the music panel on a live editor session and hosts it in a plain fragment activity. The
 * session is built from a bootstrapped factory, client, player hub and provider. An anonymous edit
 * module holds that session and makes the panel. Results are fed into onActivityResult by hand,
 * first cancelled and then OK with the same data. The check is that only the OK result sets the
 * audio editor's source and switches the layouts, and that after a layout pass the seek line is
 * 60dp tall.
 */
package com.taobao.taopai.container.edit.impl.modules.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.business.R;
import com.taobao.taopai.business.music2.request.list.MusicInfo;
import com.taobao.taopai.container.edit.MediaEditorSession;
import com.taobao.taopai.container.edit.MediaEditorSessionFactory;
import com.taobao.taopai.container.edit.comprovider.ProviderDelegate;
import com.taobao.taopai.container.module.fragment.CustomFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.export2.MediaFactory;
import app.export2.SessionClient;
import app.export2.SessionFactory;
import control.PlayerTrackAdapter;
import editor2.PlayerCallbackHub;
import module.EditModule;

/**
 * The music panel on an editor session: a cancelled pick leaves the panel without music; a picked
 * music reaches the session's audio editor and the panel switches to its with-music layout, its timeline 60dp high.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicPanelFragmentTest {

    @Test
    public void pickedMusicReachesSessionAndShowsWithMusicLayout() {
        Context context = RuntimeEnvironment.getApplication();
        MediaFactory factory = SessionFactory.bootstrap(context, new Intent(), null);
        SessionClient client = factory.createSessionClient();
        PlayerCallbackHub hub = new PlayerCallbackHub(factory.createPlayer(client, null));
        ProviderDelegate provider = new ProviderDelegate();
        provider.setSupply(new PlayerTrackAdapter(hub));
        // The session edits the client's current project, which is the project the panel's music
        // will land in.
        MediaEditorSession session =
                new MediaEditorSessionFactory(client, client.getProject(), provider).createSession();

        // The module makes the panel and binds it back to itself, so the panel reaches the session
        // through its module.
        EditModule module = new EditModule() {
            @Override
            public CustomFragment createFragment() {
                MusicPanelFragment fragment = new MusicPanelFragment();
                fragment.setModule(this);
                return fragment;
            }
        };
        // The session and params are set before the panel is made, since the panel only reaches
        // them through the module.
        module.setEditorSession(session);
        module.setDrabelorParams(new DrabelorParams());
        MusicPanelFragment panel = (MusicPanelFragment) module.createFragment();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the seek line takes its colour from the editor's theme attribute
        activity.getTheme().applyStyle(R.style.Theme_Drabelor_Dialog_Bottom_Translucent, true);
        // commitNow attaches the panel at once, so getView() below already has the inflated views.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();

        View view = panel.getView();
        // With no music set, the no-music layout is shown along with the add-music label.
        assertEquals(View.VISIBLE, view.findViewById(R.id.rl_no_music).getVisibility());
        assertEquals("添加音乐", ((TextView) view.findViewById(R.id.tv_add_music)).getText().toString());

        MusicInfo music = new MusicInfo();
        music.musicId = "m1";
        music.filePath = "/sdcard/rain.mp3";
        music.duration = 20000;
        // Both results below carry the same data, so only the result code decides whether the
        // music is taken.
        Intent data = new Intent().putExtra("music_info", music);
        // Request code 5 with a cancelled result leaves the audio editor without an external
        // source.
        panel.onActivityResult(5, Activity.RESULT_CANCELED, data);
        assertNull(session.getAudioEditor().getExternalSource());

        // The same data with RESULT_OK sets the source, hides the no-music layout and shows the
        // with-music one.
        panel.onActivityResult(5, Activity.RESULT_OK, data);
        assertEquals("/sdcard/rain.mp3", session.getAudioEditor().getExternalSource().filePath);
        assertEquals(View.GONE, view.findViewById(R.id.rl_no_music).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.rl_with_music).getVisibility());
        // the music's timeline keeps the clip page's 60dp instead of filling the panel
        shadowOf(Looper.getMainLooper()).idle();
        // 60dp in pixels is rounded from the density: at density 1 it is 60, and at 2.625 it is
        // 157.5, which rounds to 158.
        assertEquals(Math.round(60 * activity.getResources().getDisplayMetrics().density), panel.seekLineLayout.getHeight());
    }
}
