/*
 * Checks that NetworkChangeReceiver, on a connectivity broadcast, pauses audio playing in
 * MediaAudioPlayerService and shows a dialog on the FeatureTestActivity in front. It also checks
 * that resumePlayback restarts the audio and dismisses that dialog. Playback is simulated by
 * registering media info for the URL with ShadowMediaPlayer before the service prepares it.
 */
package com.taobao.kepler.receiver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.blankj.utilcode.util.Utils;
import com.taobao.kepler.MediaAudioPlayerService;
import com.taobao.kepler.audio.AudioItem;
import com.taobao.kepler.debug.FeatureTestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import appinfo.AppConfig;

/** k-receiver-1 (and k-debug-3 as the screen in front): off Wi-Fi, playing course audio is paused and the user is asked whether to go on; "go on" resumes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NetworkChangeReceiverTest {

    @Test
    public void pausesAudioOffWifiAndResumesOnRequest() {
        Application app = RuntimeEnvironment.getApplication();
        // AppConfig and Utils are given the Application before the service and the receiver are
        // used.
        AppConfig.setApplication(app);
        Utils.init(app);
        // setup() takes the activity through create, start and resume, so it is the screen in
        // front when the dialog appears.
        ActivityController<FeatureTestActivity> screen = Robolectric.buildActivity(FeatureTestActivity.class).setup();

        String url = "http://media.example/lesson.mp3";
        // The MediaInfo arguments are a duration of 60000 ms and a preparation delay of 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        MediaAudioPlayerService player = Robolectric.buildService(MediaAudioPlayerService.class).create().get();
        player.prepareSong(new AudioItem(url, "lesson"));
        // Runs the prepare completion posted to the main looper, so start has a prepared player.
        ShadowLooper.idleMainLooper();
        player.start();
        assertTrue(player.isPlaying());

        NetworkChangeReceiver receiver = new NetworkChangeReceiver();
        // onReceive is called directly with the system connectivity action and no extras.
        receiver.onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertFalse(player.isPlaying());
        assertTrue(screen.get().getDialog().isShowing());

        // Stands in for the "go on" answer; afterwards both playback and the dialog state are
        // checked.
        receiver.resumePlayback();
        assertTrue(player.isPlaying());
        assertFalse(screen.get().getDialog().isShowing());
    }
}
