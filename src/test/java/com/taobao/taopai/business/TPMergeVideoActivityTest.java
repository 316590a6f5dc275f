package com.taobao.taopai.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.taobao.kepler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.ShadowTaopaiMediaMuxer;

import app.common.DrabelorUrls;
import app.export2.SessionFactory;
import com.taobao.taopai.business.project.Project;
import project.compat.ProjectCompat;

/**
 * tp-4: the merge page opened by its URL with one recorded clip starts the export, which runs past the muxer: the
 * muxer opens its output file and the page stays on its progress with the stay-on-page tip (a failed export would
 * hand the clip on and hide the tip).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowTaopaiMediaMuxer.class)
public class TPMergeVideoActivityTest {

    @Test
    public void opensAndShowsTheMergeProgress() throws Exception {
        Project project = SessionFactory.newProject();
        ProjectCompat.addClip(project, 0, "/sdcard/clip0.mp4", 2_000_000L);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(DrabelorUrls.MERGE_VIDEO_PAGE_URL))
                .setClassName("com.taobao.kepler", TPMergeVideoActivity.class.getName())
                .putExtra("drabelor_document", (java.io.Serializable) project.getDocument());
        TPMergeVideoActivity page = Robolectric.buildActivity(TPMergeVideoActivity.class, intent).setup().get();
        java.io.File[] output = new java.io.File[1];
        LocalMtop.waitUntil(() -> (output[0] = exported(page.getCacheDir())) != null);
        assertNotNull("no export output", output[0]);
        assertFalse(page.isFinishing());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tp_merge_tips).getVisibility());
    }

    private static java.io.File exported(java.io.File dir) {
        java.io.File[] files = dir.listFiles();
        for (java.io.File file : files == null ? new java.io.File[0] : files) {
            java.io.File found = file.isDirectory() ? exported(file) : file.getName().startsWith("video-") ? file : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
