/*
 * Tests the music sub-category page, both opened directly with a category in its intent and
 * reached from the music picker. Each test sets up a local server that answers by API path. The
 * first test checks that the category's song and name show, that the list request sends the id as
 * type 42, and that close finishes with RESULT_CANCELED and like_change false. The second finds
 * the category's row in the picker by its text with find, clicks it, and checks the intent it
 * starts.
 */
package com.taobao.taopai.business.music.subtype;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taobao.kepler.host.LocalMtop;
import com.taobao.taopai.business.music.main.MusicSelectActivity;
import com.taobao.taopai.material.bean.MusicCategoryBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.net.URLDecoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** tp-10 sub-category page: the category's music is asked for by its id, listed under its name, and back hands on the like state. */
@RunWith(RobolectricTestRunner.class)
public class MusicSubTypeActivityTest {
    private static final String PAGE = "{\"module\":[{\"id\":\"m7\",\"name\":\"Sea Song\",\"artists\":\"Bo\",\"duration\":12000}],"
            + "\"pageInfo\":{\"currentPage\":1,\"totalPage\":1}}";
    private LocalMtop server;

    @After
    public void tearDown() {
        if (server != null) server.close();
    }

    @Test
    public void theCategorysMusicIsListedUnderItsName() throws Exception {
        // Any call that is not music.list gets an empty ok reply.
        server = new LocalMtop(path -> path.contains("music.list") ? LocalMtop.ok(PAGE) : LocalMtop.ok("{}"));
        MusicCategoryBean category = new MusicCategoryBean();
        category.id = "42";
        category.name = "Summer";
        // The category travels as a serializable extra under tp_music_category; this page is
        // opened without a data URI.
        Intent intent = new Intent().putExtra("tp_music_category", category);
        MusicSubTypeActivity activity = Robolectric.buildActivity(MusicSubTypeActivity.class, intent).setup().get();

        LocalMtop.waitUntil(() -> LocalMtop.shownTexts(activity).contains("Sea Song"));
        assertTrue(LocalMtop.shownTexts(activity).toString(), LocalMtop.shownTexts(activity).contains("Sea Song"));
        assertTrue(LocalMtop.shownTexts(activity).contains("Summer"));
        String sent = URLDecoder.decode(server.await("music.list"), "UTF-8");
        // The string id "42" must appear in the request JSON as the bare number 42, without
        // quotes.
        assertTrue(sent, sent.contains("\"type\":42"));

        activity.mPresenter.onCloseBtnClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(activity).getResultCode());
        // The default here is true, so a false result can only come from an extra the page set.
        assertFalse(Shadows.shadowOf(activity).getResultIntent().getBooleanExtra("like_change", true));
    }

    @Test
    public void thePickersCategoryOpensItsMusicPage() throws Exception {
        // Category requests get one category, id 42 and name Summer, and list requests get the
        // song page.
        server = new LocalMtop(path -> path.contains("music.category")
                ? LocalMtop.ok("{\"module\":[{\"id\":\"42\",\"name\":\"Summer\"}]}")
                : path.contains("music.list") ? LocalMtop.ok(PAGE) : LocalMtop.ok("{}"));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://h5.app.example/drabelor/music.html"));
        MusicSelectActivity picker = Robolectric.buildActivity(MusicSelectActivity.class, intent).setup().get();

        LocalMtop.waitUntil(() -> LocalMtop.shownTexts(picker).contains("Summer"));
        // Searching from the decor view finds the row wherever the picker's layout puts it.
        View item = find(picker.getWindow().getDecorView(), "Summer");
        item.performClick();

        Intent started = Shadows.shadowOf(picker).getNextStartedActivity();
        assertEquals(MusicSubTypeActivity.class.getName(), started.getComponent().getClassName());
        // The category handed on carries the id the server sent.
        assertEquals("42", ((MusicCategoryBean) started.getSerializableExtra("tp_music_category")).id);
    }

    private static View find(View view, String text) {
        // contentEquals compares against the CharSequence, so styled or non-String text still
        // matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        // Depth-first over the children: returns the first exact match in tree order, or null when
        // no view has that text.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
