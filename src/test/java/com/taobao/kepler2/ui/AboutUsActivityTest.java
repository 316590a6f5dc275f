/*
 * Drives the about screen under Robolectric. It checks one cell's title, clicks two cells in turn
 * and reads each started intent from the application's shadow, then builds the intro activity from
 * the second intent to check its back icon. Each getNextStartedActivity call takes the oldest
 * queued intent, so each click must be followed by its own read.
 */
package com.taobao.kepler2.ui;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.activity.IntroActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** k2ui-16: the about page's cells open the feature intro web page and the welcome slides (kua-2, showcase mode). */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void cellsOpenIntroPageAndWelcomeSlides() {
        Application app = RuntimeEnvironment.getApplication();
        AboutUsActivity activity = Robolectric.setupActivity(AboutUsActivity.class);
        // The title is a tv_title nested inside the cell, so the lookup is scoped to the cell; a
        // lookup on the activity would return the first tv_title in the whole layout.
        assertEquals("欢迎页", ((TextView) activity.findViewById(R.id.cell_welcome_page).findViewById(R.id.tv_title)).getText().toString());

        activity.findViewById(R.id.cell__new_version_intro).performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertNotNull(web);
        // The URI text is also passed as the failure message, so a mismatch prints the whole
        // intent.
        assertTrue(web.toUri(0), web.toUri(0).contains("release-notes"));

        activity.findViewById(R.id.cell_welcome_page).performClick();
        Intent intro = shadowOf(app).getNextStartedActivity();
        assertEquals("com.taobao.kepler.ui.activity.IntroActivity", intro.getComponent().getClassName());

        // kua-2: the slides open in showcase mode with a back icon that closes them.
        IntroActivity slides = Robolectric.buildActivity(IntroActivity.class, intro).setup().get();
        // The slides are built from the captured intent, so they get exactly the extras the about
        // page put on it, and the back icon's visibility depends on those.
        View back = slides.findViewById(R.id.iv_toolbar_back);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        // isFinishing turns true as soon as finish() is called, so no lifecycle step is needed
        // after the click.
        assertTrue(slides.isFinishing());
    }
}
