/*
 * Opens the album over the same three-picture provider, checks the middle cell and taps preview.
 * The preview intent is read back from the recorded started-for-result activity and resolved
 * through the package manager. The preview activity is then built from that intent. On the preview
 * page the first picture is checked too and sent. The check is that both checked pictures come
 * back in the order they were checked.
 */
package com.taobao.taopai2.album;

import static com.taobao.kepler.host.LocalMtop.waitUntil;
import static com.taobao.kepler.host.LocalMtop.waitUntilFrames;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.taobao.kepler.R;
import com.taobao.taopai.business.image.album.ImageGalleryActivity;
import com.taobao.taopai2.album.bean.MediaBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import app.common.DrabelorUrls;
import com.taobao.drabelor.business.image.album.fragment.UnityGalleryFragmentTest;
import app.controller.ControllerHolder;

/**
 * Preview from the album opens the preview page on all pictures with the checked one; checking the
 * shown picture there too and sending hands both back.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaPreviewActivityTest {

    @After
    public void tearDown() {
        // Releasing here keeps what one test put in ControllerHolder from reaching the next test.
        ControllerHolder.release();
    }

    @Test
    public void previewOfCheckedPicturesSendsThem() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(UnityGalleryFragmentTest.Media.class, MediaStore.AUTHORITY);
        Intent open = new Intent(Intent.ACTION_VIEW,
                Uri.parse(DrabelorUrls.IMAGE_GALLERY_PAGE_URL + "?biz_scene=album_test&use_message_ui=true"));
        ImageGalleryActivity album = Robolectric.buildActivity(ImageGalleryActivity.class, open).setup().get();
        RecyclerView grid = album.findViewById(R.id.grid);
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3);
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 1600);
        shadowOf(Looper.getMainLooper()).idle();
        // With newest first the middle cell is picture 2, and it is checked before preview opens.
        grid.getChildAt(1).findViewById(R.id.media_check).performClick();
        album.findViewById(R.id.preview).performClick();

        ShadowActivity.IntentForResult started = shadowOf(album).getNextStartedActivityForResult();
        // Preview is started for a result with request code 132, so its answer comes back to the
        // album.
        assertEquals(132, started.requestCode);
        assertEquals(DrabelorUrls.MEDIA_PREVIEW_PAGE_URL, started.intent.getDataString());
        // The preview URL in the intent resolves to MediaPreviewActivity through the manifest.
        assertEquals(MediaPreviewActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(started.intent, 0).activityInfo.name);

        // The preview page is built from the recorded intent, since Robolectric does not launch it
        // by itself.
        MediaPreviewActivity preview = Robolectric.buildActivity(MediaPreviewActivity.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = preview.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        // The pager holds all three pictures and opens at 1, the position of the picture checked
        // in the album.
        assertEquals(1, pager.getCurrentItem());

        // Page 0 is the newest picture, id 3, and it is checked from the preview page.
        pager.setCurrentItem(0);
        preview.findViewById(R.id.media_check).performClick();
        preview.findViewById(R.id.ensure).performClick();
        waitUntilFrames(preview::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        List<MediaBean> sent = JSON.parseArray(shadowOf(preview).getResultIntent().getStringExtra("MEDIA_LIST"), MediaBean.class);
        assertEquals(2, sent.size());
        // The result keeps check order: 2 from the album, then 3 from the preview.
        assertEquals(2, sent.get(0).getId());
        assertEquals(3, sent.get(1).getId());
    }
}
