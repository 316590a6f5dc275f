/*
 * Launches the H5 video screen with a url and a title, then builds it from the recorded intent.
 * The test checks that the WebView in the container loaded the url and that the title is among the
 * shown texts. It then calls the chrome client's file-chooser hook directly. The hook must return
 * false, so the page gets no picker, and no activity may be started.
 */
package com.taobao.kepler.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.taobao.kepler.R;
import com.taobao.kepler.host.LocalMtop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** kua-62: the video page loads its url under its title; its launcher opens no file picker. */
@RunWith(RobolectricTestRunner.class)
public class H5VideoActivityTest {

    @Test
    public void loadsTheLivePageAndRefusesFilePicking() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        H5VideoActivity.launchActivity(from, "https://live.example/room.html?id=3", "Live room");
        Intent started = shadowOf(from).getNextStartedActivity();
        H5VideoActivity video = Robolectric.buildActivity(H5VideoActivity.class, started).setup().get();

        WebView web = (WebView) ((ViewGroup) video.findViewById(R.id.h5_wv_container)).getChildAt(0);
        assertEquals("https://live.example/room.html?id=3", shadowOf(web).getLastLoadedUrl());
        // shownTexts gathers the screen's visible texts, so the title is found by its words rather
        // than by a view id.
        assertTrue(LocalMtop.shownTexts(video).toString(), LocalMtop.shownTexts(video).contains("Live room"));

        // The callback ignores its input and the params are null, so the hook has to refuse
        // without using either.
        assertFalse(shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> { }, null));
        // A null next intent shows the refusal did not launch a chooser screen instead.
        assertEquals(null, shadowOf(video).getNextStartedActivity());
    }
}
