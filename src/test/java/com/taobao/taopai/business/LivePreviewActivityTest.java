/*
 * Builds a project with three clips and opens the preview page on the clip at index 1. The intent
 * carries the document, the page parameters and that index. The test then deletes the selected
 * clip and leaves the page. The thumbnail list must go from three items to two, and
 * LivePreviewActivity.getSelection must decode the result intent to the raw indices 0 and 2.
 */
package com.taobao.taopai.business;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.kepler.R;
import com.taobao.taopai.business.project.Project;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.common.DrabelorUrls;
import app.export2.SessionFactory;
import project.compat.ProjectCompat;

/**
 * tp-7: the clip preview opened with the recorded clips and the chosen one selected; deleting
 * it leaves the others, and leaving the page hands back the raw indices of the clips kept.
 */
@RunWith(RobolectricTestRunner.class)
public class LivePreviewActivityTest {

    @Test
    public void deletingTheSelectedClipReturnsTheClipsKept() {
        Project project = SessionFactory.newProject();
        // Clips at indices 0, 1 and 2; the assertions depend only on their order, not on their
        // paths or lengths.
        ProjectCompat.addClip(project, 0, "/sdcard/clip0.mp4", 2_000_000L);
        ProjectCompat.addClip(project, 1, "/sdcard/clip1.mp4", 3_000_000L);
        ProjectCompat.addClip(project, 2, "/sdcard/clip2.mp4", 1_000_000L);
        // The page reads its document, parameters and selected index from these extras;
        // media_index is passed as the string "1", not an int.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(DrabelorUrls.LIVE_PREVIEW_PAGE_URL))
                .setClassName("com.taobao.kepler", LivePreviewActivity.class.getName())
                .putExtra("drabelor_document", (java.io.Serializable) project.getDocument())
                .putExtra("drabelor_enter_param", DrabelorParams.from(Uri.parse(DrabelorUrls.LIVE_PREVIEW_PAGE_URL)))
                .putExtra("media_index", "1");

        ActivityController<LivePreviewActivity> controller = Robolectric.buildActivity(LivePreviewActivity.class, intent).setup();
        LivePreviewActivity page = controller.get();
        RecyclerView thumbs = page.findViewById(R.id.drabelor_thumb_list);
        assertEquals(3, thumbs.getAdapter().getItemCount());

        // The remove button acts on the selected clip, index 1, so clips 0 and 2 remain; idling
        // lets the adapter update before its count is read.
        page.findViewById(R.id.btn_remove_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, thumbs.getAdapter().getItemCount());

        page.findViewById(R.id.btn_exit).performClick();
        // The kept clips keep their original indices, so 0 and 2 come back rather than 0 and 1.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertArrayEquals(new int[]{0, 2}, LivePreviewActivity.getSelection(shadowOf(page).getResultIntent()));
    }
}
