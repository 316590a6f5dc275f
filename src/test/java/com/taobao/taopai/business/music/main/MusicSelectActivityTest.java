package com.taobao.taopai.business.music.main;

import android.content.Intent;
import android.net.Uri;

import com.taobao.kepler.host.LocalMtop;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** tp-10: the music library lists the music the material server sends and answers back with what was done. */
@RunWith(RobolectricTestRunner.class)
public class MusicSelectActivityTest {
    private static final String PAGE = "{\"module\":[{\"id\":\"m1\",\"name\":\"Rain Song\",\"artists\":\"Ann\",\"duration\":15000}],"
            + "\"pageInfo\":{\"currentPage\":1,\"totalPage\":1}}";
    private LocalMtop server;

    @After
    public void tearDown() {
        if (server != null) server.close();
    }

    @Test
    public void theServersMusicIsListedAndCloseReportsNoChange() throws Exception {
        server = new LocalMtop(path -> path.contains("music.list") ? LocalMtop.ok(PAGE) : LocalMtop.ok("{}"));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://h5.app.example/drabelor/music.html?biz_line=video&biz_scene=music_test"));
        MusicSelectActivity activity = Robolectric.buildActivity(MusicSelectActivity.class, intent).setup().get();

        LocalMtop.waitUntil(() -> LocalMtop.shownTexts(activity).contains("Rain Song"));
        assertTrue(LocalMtop.shownTexts(activity).toString(), LocalMtop.shownTexts(activity).contains("Rain Song"));
        String sent = URLDecoder.decode(server.await("music.list"), "UTF-8");
        assertTrue(sent, sent.contains("music_test"));

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(android.app.Activity.RESULT_CANCELED, org.robolectric.Shadows.shadowOf(activity).getResultCode());
        assertEquals("none", org.robolectric.Shadows.shadowOf(activity).getResultIntent().getStringExtra("action_type"));
    }
}
