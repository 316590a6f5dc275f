package com.taobao.taopai.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.taobao.kepler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.taobao.kepler.host.ShadowNativeDraw2D;

import app.common.DrabelorUrls;
import app.export2.SessionFactory;
import com.taobao.taopai.business.project.Project;
import project.compat.ProjectCompat;

/**
 * tp-4: the merge page opened by its URL with one recorded clip starts the export; when it fails,
 * the page goes on with the original clip and hides the stay-on-page tip.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowNativeDraw2D.class, ShadowNativeDraw2D.ShadowContext.class})
public class TPMergeVideoActivityTest {

    @Test
    public void opensAndShowsTheMergeProgress() {
        Project project = SessionFactory.newProject();
        ProjectCompat.addClip(project, 0, "/sdcard/clip0.mp4", 2_000_000L);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(DrabelorUrls.MERGE_VIDEO_PAGE_URL))
                .setClassName("com.taobao.kepler", TPMergeVideoActivity.class.getName())
                .putExtra("drabelor_document", (java.io.Serializable) project.getDocument());
        TPMergeVideoActivity page = Robolectric.buildActivity(TPMergeVideoActivity.class, intent).setup().get();
        assertFalse(page.isFinishing());
        // The muxer is a device with no library here, so the export fails and the recorded clip goes on as the merge result.
        assertEquals(View.GONE, page.findViewById(R.id.tp_merge_tips).getVisibility());
    }
}
