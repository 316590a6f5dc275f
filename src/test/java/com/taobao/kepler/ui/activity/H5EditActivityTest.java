/*
 * Launches the H5 edit screen through its static launcher with a page name and a url, then builds
 * the screen from the recorded intent. The test checks that the WebView in the container loaded
 * that url. It also checks that tapping the toolbar confirm evaluates JavaScript that fires a
 * confirm event in the page, while the screen stays open.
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** kua-61: the edit page loads its url under the yes/no toolbar; confirm is handed to the page, not closing it. */
@RunWith(RobolectricTestRunner.class)
public class H5EditActivityTest {

    @Test
    public void loadsThePageAndForwardsConfirmToIt() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        H5EditActivity.launchActivity(from, "Page_Edit", "https://edit.example/form.html");
        Intent started = shadowOf(from).getNextStartedActivity();
        H5EditActivity edit = Robolectric.buildActivity(H5EditActivity.class, started).setup().get();

        // The WebView is reached as the first child of the container.
        WebView web = (WebView) ((ViewGroup) edit.findViewById(R.id.h5_wv_container)).getChildAt(0);
        assertEquals("https://edit.example/form.html", shadowOf(web).getLastLoadedUrl());

        edit.findViewById(R.id.toolbar_confirm_tv).performClick();
        // Robolectric's shadow records the last script evaluated, so this reads what the confirm
        // click sent to the page.
        String js = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("fireEvent(\"confirm\""));
        // The click leaves closing to the page: the activity is not finishing afterwards.
        assertFalse(edit.isFinishing());
    }
}
