/*
 * Drives the social preview page end to end under Robolectric. A temp file is given fake video
 * metadata, and its path goes into the page URL's elements query as a JSON list. The test clicks
 * hub tools by view tag and idles the main looper after each step so fragment transactions and
 * posted work finish. It checks which fragment the edit container holds, exits each module before
 * the next tool, and finally reads the intent the done button started.
 */
package com.taobao.taopai.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.taobao.drabelor.container.edit.impl.modules.cut.CutPanelFragment;
import com.taobao.drabelor.custom.imp.defaultCustom.customizer.videoedit.module.hub.HubFragment;
import com.taobao.kepler.R;

import com.taobao.drabelor.container.edit.impl.modules.filter.FilterPanelFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;

import app.common.DrabelorUrls;

/**
 * tp-5: the preview page opened by its page URL with one local video shows the editor hub; its cut
 * tool opens the cut panel in the edit container, and done goes on to the merge page.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialVideoPreviewActivityRefactorTest {

    @Test
    public void cutToolOpensItsPanelAndDoneGoesToMerge() throws Exception {
        // The file stays empty; ShadowMediaMetadataRetriever answers metadata queries by path, so
        // the page reads a 720x1280 clip of 10000 ms without decoding anything.
        File clip = File.createTempFile("clip", ".mp4");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
        // Uri.encode escapes the quotes, brackets and slashes of the JSON so the whole list
        // survives as the single query value named elements.
        Uri uri = Uri.parse(DrabelorUrls.SOCIAL_VIDEO_PREVIEW_PAGE_REFACTOR_URL + "?elements="
                + Uri.encode("[{\"fileUrl\":\"" + clip.getPath() + "\"}]"));
        // setClassName pins the intent to this activity, so building it does not depend on
        // resolving the URL through intent filters.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri)
                .setClassName("com.taobao.kepler", SocialVideoPreviewActivityRefactor.class.getName());

        // setup() runs create, start, postCreate, resume and visible; the idle afterwards lets
        // work the page posted during startup finish before the hub is looked up.
        SocialVideoPreviewActivityRefactor page = Robolectric.buildActivity(SocialVideoPreviewActivityRefactor.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        HubFragment hub = (HubFragment) page.getSupportFragmentManager().findFragmentById(R.id.drabelor_hub_container);
        // findViewWithTag searches the tool layout by tag, so "Cut" and "Filter" must equal the
        // tags on the hub's tool views or the lookup returns null.
        View cutTool = hub.toolSetLayout.findViewWithTag("Cut");
        cutTool.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The idle before this check is what lets the click's fragment transaction commit; without
        // it the container could still report its earlier fragment.
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.edit_container) instanceof CutPanelFragment);
        // the cut panel's timeline keeps the clip page's 60dp instead of filling the screen
        View timeline = ((CutPanelFragment) page.getSupportFragmentManager().findFragmentById(R.id.edit_container)).seekLineLayout;
        // 60dp converted to pixels with the display density and rounded; at a density of 2.0 the
        // expected height is 120 px.
        assertEquals(Math.round(60 * page.getResources().getDisplayMetrics().density), timeline.getHeight());

        // Closing the cut module first makes the edit container free for the filter module's
        // fragment opened next.
        hub.exitModule(true);
        shadowOf(Looper.getMainLooper()).idle();
        hub.toolSetLayout.findViewWithTag("Filter").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.edit_container) instanceof FilterPanelFragment);

        hub.exitModule(true);
        // No idle separates the exit from the click; the single idle after the click runs what
        // both posted.
        hub.previewDoneButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity pops the earliest recorded intent; only URL paths are compared,
        // so query parameters on the started merge URL do not affect the check.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(Uri.parse(DrabelorUrls.MERGE_VIDEO_PAGE_URL).getPath(), next.getData().getPath());
    }
}
