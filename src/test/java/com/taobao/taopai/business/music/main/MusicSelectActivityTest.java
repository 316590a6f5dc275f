/*
 * Opens the music picker activity against a local server whose replies depend on the API path, and
 * in the second test on the request data too. The first test checks that the served song is shown,
 * that the list request carries the scene from the page URL, and that back finishes with
 * RESULT_CANCELED and action_type none. The second drives the main panel's music page through
 * paging by calling its scroll handler. A failed page 2 is asked for again on the next scroll, and
 * an empty page 3 leaves the rows already shown.
 */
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
import java.util.concurrent.atomic.AtomicInteger;

import panel.MainPanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** tp-10: the music library lists the music the material server sends and answers back with what was done. */
@RunWith(RobolectricTestRunner.class)
public class MusicSelectActivityTest {
    /**
     * One song on page 1 of 1; the second test rewrites totalPage to 3 so that more pages exist.
     */
    private static final String PAGE = "{\"module\":[{\"id\":\"m1\",\"name\":\"Rain Song\",\"artists\":\"Ann\",\"duration\":15000}],"
            + "\"pageInfo\":{\"currentPage\":1,\"totalPage\":1}}";
    /**
     * Kept in a field so tearDown closes it even when an assertion fails partway.
     */
    private LocalMtop server;

    @After
    public void tearDown() {
        if (server != null) server.close();
    }

    @Test
    public void theServersMusicIsListedAndCloseReportsNoChange() throws Exception {
        // Only music.list paths get the page, and every other call gets an empty ok body.
        server = new LocalMtop(path -> path.contains("music.list") ? LocalMtop.ok(PAGE) : LocalMtop.ok("{}"));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://h5.app.example/drabelor/music.html?biz_line=video&biz_scene=music_test"));
        MusicSelectActivity activity = Robolectric.buildActivity(MusicSelectActivity.class, intent).setup().get();

        LocalMtop.waitUntil(() -> LocalMtop.shownTexts(activity).contains("Rain Song"));
        assertTrue(LocalMtop.shownTexts(activity).toString(), LocalMtop.shownTexts(activity).contains("Rain Song"));
        // await returns the recorded music.list request, which is URL-decoded before checking that
        // it carries music_test from biz_scene.
        String sent = URLDecoder.decode(server.await("music.list"), "UTF-8");
        assertTrue(sent, sent.contains("music_test"));

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(android.app.Activity.RESULT_CANCELED, org.robolectric.Shadows.shadowOf(activity).getResultCode());
        // Closing without a pick still sets a result intent, with action_type none.
        assertEquals("none", org.robolectric.Shadows.shadowOf(activity).getResultIntent().getStringExtra("action_type"));
    }

    @Test
    public void aFailedNextPageIsAskedForAgainAndAnEmptyOneKeepsTheList() throws Exception {
        AtomicInteger secondPageAsks = new AtomicInteger();
        AtomicInteger lastPageAsks = new AtomicInteger();
        // This handler also receives the request data, so it can answer according to the page
        // number found in the JSON.
        server = new LocalMtop((path, data) -> {
            if (!path.contains("music.list")) return LocalMtop.ok("{}");
            String ofThree = PAGE.replace("\"totalPage\":1", "\"totalPage\":3");
            if (data.contains("\"page\":1")) return LocalMtop.ok(ofThree);
            // getAndIncrement returns 0 only on the first page-2 request, so only that one gets
            // the FAIL_SYS reply.
            if (data.contains("\"page\":2") && secondPageAsks.getAndIncrement() == 0) {
                return "{\"api\":\"x\",\"v\":\"1.0\",\"ret\":[\"FAIL_SYS::down\"],\"data\":{}}";
            }
            if (data.contains("\"page\":3")) lastPageAsks.incrementAndGet();
            // A successful page 2 renames the row to m2 and Wind Song at currentPage 2; page 3 is
            // empty, at currentPage 3 of 3.
            return LocalMtop.ok(data.contains("\"page\":2")
                    ? ofThree.replace("m1", "m2").replace("Rain", "Wind").replace("\"currentPage\":1", "\"currentPage\":2")
                    : "{\"module\":[],\"pageInfo\":{\"currentPage\":3,\"totalPage\":3}}");
        });
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://h5.app.example/drabelor/music.html"));
        MusicSelectActivity activity = Robolectric.buildActivity(MusicSelectActivity.class, intent).setup().get();
        // The presenter's panel is reached directly so the test can call its scroll handler and
        // read its paging state.
        MainPanel.MusicPage page = activity.mPresenter.mainPanel.musicPage;
        // A pageCount of 3 shows that the first page's totalPage was taken in.
        LocalMtop.waitUntil(() -> page.pageCount == 3);

        // Page 2 fails the first time; the next scroll to the bottom asks for it again.
        page.onScrollToBottom();
        // Waits until the failed request has been fully handled before scrolling again, so the
        // next scroll starts a fresh request.
        LocalMtop.waitUntil(() -> secondPageAsks.get() == 1 && !page.requester.isListRequesting());
        page.onScrollToBottom();
        LocalMtop.waitUntil(() -> LocalMtop.shownTexts(activity).contains("Wind Song"));
        // Exactly two page-2 requests: the failure and the retry.
        assertEquals(2, secondPageAsks.get());

        // An empty last page leaves the rows shown.
        page.onScrollToBottom();
        // One request for page 3 plus an idle requester means the empty reply has been processed.
        LocalMtop.waitUntil(() -> lastPageAsks.get() == 1 && !page.requester.isListRequesting());
        assertTrue(LocalMtop.shownTexts(activity).toString(), LocalMtop.shownTexts(activity).contains("Wind Song"));
    }
}
