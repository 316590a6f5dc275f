/*
 * Writes a small PNG to a temp file and launches the splash screen through launchActivity with
 * that file, a promotion url and an activity id. It waits on LocalMtop for the addFirstLoaded
 * report carrying the id. Tapping the image must start H5Activity with a page_url made from the
 * promotion url plus activityId and extMap parameters, and must finish the splash. The temp file
 * is deleted whatever the outcome.
 */
package com.taobao.kepler.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.taobao.kepler.R;
import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** kua-1: once the splash image arrives the screen reports it shown; a tap opens the promotion page with the activity id. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @After
    public void signOut() throws Exception {
        TestAccounts.signOut();
    }

    @Test
    public void imageTapOpensThePromotionPage() throws Exception {
        TestAccounts.signInStored();
        File png = File.createTempFile("splash", ".png");
        // A black 4 by 4 RGB image is enough to be a decodable PNG.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        try (LocalMtop mtop = new LocalMtop(LocalMtop.ok("{}"))) {
            Activity home = Robolectric.buildActivity(Activity.class).setup().get();
            // A file url lets the image load from disk without any network fetch.
            SplashActivity.launchActivity(home, "file://" + png.getPath(), "https://promo.example/act.html", "A9");
            Intent started = shadowOf(home).getNextStartedActivity();
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, started).setup().get();
            // await returns the recorded request, so the report's contents can be checked for the
            // id.
            String report = mtop.await("addFirstLoaded");
            assertTrue(report, report.contains("A9"));

            ((ImageView) splash.findViewById(R.id.splash_main)).performClick();
            Intent page = shadowOf(splash).getNextStartedActivity();
            assertNotNull(page);
            assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
            String url = page.getStringExtra("page_url");
            // Only the prefix is fixed: the extMap value that follows is not checked.
            assertTrue(url, url.startsWith("https://promo.example/act.html?activityId=A9&extMap="));
            assertTrue(splash.isFinishing());
        } finally {
            // In finally so the temp file goes even when an assertion throws.
            png.delete();
        }
    }
}
