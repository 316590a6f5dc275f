/*
 * Covers the video editor page under Robolectric. The open helper grants read storage permission,
 * builds the page from the edit page URL with one fake-metadata video, and lets the caller put
 * extra query parameters before elements. The tests check the tab titles and pager fragments,
 * where next goes in a social scene, and filter loading from a local fake server. They also check
 * that an empty elements list is rejected. ControllerHolder is released after every test so state
 * kept there does not carry into the next one.
 */
package com.taobao.taopai.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.taobao.drabelor.custom.imp.defaultCustom.customizer.videoedit.module.hub.HubFragment;
import com.taobao.kepler.R;
import com.taobao.kepler.host.LocalMtop;
import com.taobao.taopai.business.edit.CutFeatureFragment;
import com.taobao.taopai.business.edit.EditMusicFragment;
import com.taobao.taopai.business.edit.FilterFeatureFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;

import app.common.CameraPermissionHelper;
import app.common.DrabelorUrls;
import app.controller.ControllerHolder;
import project.compat.ProjectCompat;

/**
 * tp-3: the video editor opened by its page URL with one local video shows its feature tabs (cut,
 * music and filter by default) over the preview, each tab holding its feature fragment; its next
 * step opens the page after editing.
 */
@RunWith(RobolectricTestRunner.class)
public class TPEditVideoActivityTest {

    @After
    public void tearDown() {
        // An @After method runs even when the test body throws, so a failing test still releases
        // what the editor left in the holder.
        ControllerHolder.release();
    }

    /** Opens the editor by its page URL (with the given query before the elements) on one local video. */
    private static TPEditVideoActivity open(String query) throws Exception {
        // The temp file stays empty; the shadow retriever reports 720x1280 and 10000 ms for its
        // path.
        File clip = File.createTempFile("clip", ".mp4");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
        // Granted on the shadow application before the activity is built, so the permission is
        // already held when the page starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CameraPermissionHelper.getReadStoragePermission());
        // query must be empty or end with '&' so elements stays its own parameter;
        // "biz_scene=social&" yields ?biz_scene=social&elements=... and "" yields ?elements=...
        Uri uri = Uri.parse(DrabelorUrls.EDIT_PAGE_URL + "?" + query + "elements="
                + Uri.encode("[{\"fileUrl\":\"" + clip.getPath() + "\"}]"));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setClassName("com.taobao.kepler", TPEditVideoActivity.class.getName());

        // The idle after setup() lets startup work posted to the main looper finish before the
        // caller inspects the page.
        TPEditVideoActivity page = Robolectric.buildActivity(TPEditVideoActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void opensWithCutAndMusicTabs() throws Exception {
        TPEditVideoActivity page = open("");

        TabLayout tabs = page.findViewById(R.id.tab_layout);
        // The tab count and titles at 0 to 2 are checked, and the adapter items are then checked
        // at the same indexes, so tab order and page order are tested together.
        assertEquals(3, tabs.getTabCount());
        assertEquals(page.getString(R.string.tp_edit_cut), tabs.getTabAt(0).getText().toString());
        assertEquals(page.getString(R.string.tp_edit_music), tabs.getTabAt(1).getText().toString());
        assertEquals(page.getString(R.string.tp_edit_filter), tabs.getTabAt(2).getText().toString());
        ViewPager pager = page.findViewById(R.id.viewpager);
        // getItem is called on the adapter directly, so the check covers the fragment class the
        // adapter returns for each position.
        assertTrue(((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0) instanceof CutFeatureFragment);
        assertTrue(((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1) instanceof EditMusicFragment);
        assertTrue(((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(2) instanceof FilterFeatureFragment);
        // the cut tab's timeline has the timeline's 60dp instead of filling the tab
        assertEquals(Math.round(60 * page.getResources().getDisplayMetrics().density),
                page.findViewById(R.id.edit_cut_seeklinelayout).getHeight());
    }

    /** 下一步 in a social scene opens the video preview page (social_preview.html) on the edited session. */
    @Test
    public void nextInASocialSceneOpensThePreviewPage() throws Exception {
        // The biz_scene=social parameter sets the scene; the trailing '&' separates it from
        // elements.
        TPEditVideoActivity page = open("biz_scene=social&");
        page.findViewById(R.id.img_goto_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(page).getNextStartedActivity();
        // The whole data string is compared, so any query the editor appends to the preview URL
        // would fail this check.
        assertEquals(DrabelorUrls.VIDEO_PREVIEW_AND_EDIT_URL, next.getDataString());
        // resolveActivity matches the intent against declared filters instead of a set class, so
        // this proves the URL routes to the preview activity.
        assertEquals(SocialVideoPreviewActivityRefactor.class.getName(), RuntimeEnvironment.getApplication()
                .getPackageManager().resolveActivity(next, 0).activityInfo.name);
        // The started intent is passed unchanged, so the preview must open a hub from exactly what
        // the editor hands it.
        SocialVideoPreviewActivityRefactor preview = Robolectric.buildActivity(SocialVideoPreviewActivityRefactor.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(preview.getSupportFragmentManager().findFragmentById(R.id.drabelor_hub_container) instanceof HubFragment);
    }

    /** The filter tab lists the none filter first and the three answered filters, on screen; a tap puts one in the project. */
    @Test
    public void filterTabListsTheFiltersAndATapAppliesOne() throws Exception {
        // The fake server answers by request path: a path containing "category" gets one category
        // with id 11, any other path gets materials f1, f2 and f3; try-with-resources closes it
        // when the test ends.
        try (LocalMtop server = new LocalMtop(path -> LocalMtop.ok(path.contains("category") ? "{\"module\":[{\"categoryId\":\"11\"}]}"
                : "{\"materialList\":[{\"id\":1,\"name\":\"f1\"},{\"id\":2,\"name\":\"f2\"},{\"id\":3,\"name\":\"f3\"}]}"))) {
            TPEditVideoActivity page = open("");
            ((TabLayout) page.findViewById(R.id.tab_layout)).getTabAt(2).select();
            // Filters arrive asynchronously, so the test polls until f3 appears among the page's
            // shown texts before reading the list.
            LocalMtop.waitUntil(() -> LocalMtop.shownTexts(page).contains("f3"));
            FilterFeatureFragment tab = (FilterFeatureFragment) ((androidx.fragment.app.FragmentPagerAdapter)
                    ((ViewPager) page.findViewById(R.id.viewpager)).getAdapter()).getItem(2);
            android.widget.LinearLayout items = tab.filterView.itemsLayout;
            // The texts of the first four children are joined; with the none filter named N the
            // expected string is N + "f1f2f3", which fixes both the none item first and the
            // server's order.
            assertEquals(page.getString(R.string.drabelor_null_filter_name) + "f1f2f3", java.util.stream.IntStream.range(0, 4)
                    .mapToObj(i -> ((android.widget.TextView) items.getChildAt(i)).getText()).collect(java.util.stream.Collectors.joining()));
            assertTrue(LocalMtop.onScreen(page, "f3"));

            // Index 2 is f2, because index 0 holds the none filter and index 1 holds f1.
            items.getChildAt(2).performClick();
            // The chosen filter is read back from the session client's project, so the tap must
            // have written to the project, not just changed the selection on screen.
            assertEquals("f2", ProjectCompat.getEditorFilterName(tab.getComponent().getSessionClient().getProject()));
        }
    }

    @Test
    public void anEmptyElementsListIsRejected() {
        // The elements value is an empty JSON list, so the page has no video to edit.
        Uri uri = Uri.parse(DrabelorUrls.EDIT_PAGE_URL + "?elements=" + Uri.encode("[]"));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setClassName("com.taobao.kepler", TPEditVideoActivity.class.getName());
        // Only create() runs, so isFinishing being true shows the page called finish during
        // creation.
        TPEditVideoActivity page = Robolectric.buildActivity(TPEditVideoActivity.class, intent).create().get();
        assertTrue(page.isFinishing());
    }
}
