/*
 * Robolectric tests of AudioDetailActivity. setUp signs in and starts a LocalMtop stub that
 * answers every request with one course detail: videoId 42, a description, an update time and
 * replayCount 7. tearDown closes the stub and signs out. Both tests hand the activity an
 * MAudioCourseDTO as fastjson text under JSON0, with its class name under CLASS0. The first test
 * checks that the detail request carries 42 and that the fetched fields show. The second checks
 * that the activity starts MediaAudioPlayerService and that a click on play makes a service built
 * by the test play that course.
 */
package com.taobao.kepler.ui.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.taobao.kepler.MediaAudioPlayerService;
import com.taobao.kepler.R;
import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;
import com.taobao.kepler.network.model.MAudioCourseDTO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The audio course page fetches the handed-over course by id and shows its description, update time and play count. */
@RunWith(RobolectricTestRunner.class)
public class AudioDetailActivityTest {
    private LocalMtop server;

    @Before
    public void setUp() throws Exception {
        TestAccounts.signInStored();
        server = new LocalMtop(LocalMtop.ok("{\"videoId\":42,\"desc\":\"course desc\",\"updateTime\":\"2026-12-01\",\"replayCount\":7}"));
    }

    @After
    public void tearDown() throws Exception {
        server.close();
        TestAccounts.signOut();
    }

    @Test
    public void showsTheCourseDetailFetchedById() throws Exception {
        MAudioCourseDTO course = new MAudioCourseDTO();
        course.id = 42L;
        course.videoName = "audio course";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioDetailActivity.class);
        intent.putExtra("JSON0", JSON.toJSONString(course));
        intent.putExtra("CLASS0", MAudioCourseDTO.class.getName());
        AudioDetailActivity activity = Robolectric.buildActivity(AudioDetailActivity.class, intent).setup().get();

        // await returns the text of the request sent for that path, and the test checks it for the
        // id after the screen has updated.
        String sent = server.await("getcoursedetailbyid");
        LocalMtop.waitUntil(() -> LocalMtop.shownTexts(activity).contains("course desc"));
        List<String> shown = LocalMtop.shownTexts(activity);
        // The update time and play count appear inside labelled texts, so the full composed
        // strings are matched, not the raw values.
        assertTrue(shown.toString(), shown.contains("course desc") && shown.contains("上传时间：2026-12-01") && shown.contains("7次播放"));
        assertTrue(sent, sent.contains("42"));
    }

    /** k-2: the page starts the background audio service and plays its course through it. */
    @Test
    public void playsTheCourseThroughTheAudioService() {
        MAudioCourseDTO course = new MAudioCourseDTO();
        course.id = 42L;
        course.videoUrl = "http://media.example/course.mp3";
        // Registering media info for the url lets ShadowMediaPlayer prepare it, with a 60000 ms
        // duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(course.videoUrl), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioDetailActivity.class);
        intent.putExtra("JSON0", JSON.toJSONString(course));
        intent.putExtra("CLASS0", MAudioCourseDTO.class.getName());
        AudioDetailActivity activity = Robolectric.buildActivity(AudioDetailActivity.class, intent).setup().get();
        // Robolectric only records the started service and does not run it.
        assertEquals(MediaAudioPlayerService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());

        // Because the started service never runs, the test builds and creates one itself before
        // pressing play.
        ServiceController<MediaAudioPlayerService> service = Robolectric.buildService(MediaAudioPlayerService.class).create();
        activity.findViewById(R.id.audio_play).performClick();
        // Idling the main looper runs the work the click posted, so playback has started by the
        // next line.
        ShadowLooper.idleMainLooper();
        assertTrue(service.get().isPlaying());
        // getPlayingDto is cast to MAudioCourseDTO to compare its id with the 42 handed to the
        // page.
        assertEquals(Long.valueOf(42L), ((MAudioCourseDTO) service.get().getPlayingDto()).id);
        // Destroying the service built above ends its lifecycle at the close of the test.
        service.destroy();
    }
}
