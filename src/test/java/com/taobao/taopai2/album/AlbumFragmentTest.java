/*
 * Opens the album through the gallery page URL over a media provider with three pictures, after
 * granting every read permission the page may ask for. It waits for the grid to load and lays it
 * out. It checks two cells and turns on the original toggle, then sends. The send button's text,
 * the toggle's label and the JSON media list in the result are each checked. A second check
 * formats a caller's send text with a percent sign through the finish-button helper.
 * ControllerHolder is released after each test.
 */
package com.taobao.taopai2.album;

import static com.taobao.kepler.host.LocalMtop.waitUntil;
import static com.taobao.kepler.host.LocalMtop.waitUntilFrames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

import java.util.List;


import app.common.DrabelorUrls;
import com.taobao.drabelor.business.image.album.fragment.UnityGalleryFragmentTest;
import app.controller.ControllerHolder;
import com.taobao.drabelor.business.common.model.DrabelorParams;
import drabelor.picker.FinishButtonHelper;

/**
 * The album page lists the media store's pictures (newest first); checking two counts them on the
 * send button, the original toggle shows their size, and send hands the checked pictures back.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumFragmentTest {

    @After
    public void tearDown() {
        // Releasing here keeps what one test put in ControllerHolder from reaching the next test.
        ControllerHolder.release();
    }

    @Test
    public void checkedPicturesAreSentBack() throws Exception {
        // Both the newer media permissions and the legacy storage permission are granted, so the
        // page finds access whichever set it asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // The provider stands in for the media store's authority and holds the three pictures the
        // grid waits for.
        Robolectric.setupContentProvider(UnityGalleryFragmentTest.Media.class, MediaStore.AUTHORITY);
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(DrabelorUrls.IMAGE_GALLERY_PAGE_URL + "?biz_scene=album_test&use_message_ui=true&photo_max=2"));
        ImageGalleryActivity activity = Robolectric.buildActivity(ImageGalleryActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("ImageGalleryContentFragment") instanceof AlbumFragment);

        RecyclerView grid = activity.findViewById(R.id.grid);
        // The pictures load off the main thread, so the grid is polled until its adapter holds all
        // three.
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3);
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 1600);
        shadowOf(Looper.getMainLooper()).idle();

        TextView send = activity.findViewById(R.id.ensure);
        // The unchecked text is kept so the count can be shown to be added after it.
        String plain = send.getText().toString();
        // Newest first puts id 3 in cell 0 and id 1 in cell 2; checking them in that order sets
        // the result's order.
        grid.getChildAt(0).findViewById(R.id.media_check).performClick();
        grid.getChildAt(2).findViewById(R.id.media_check).performClick();
        assertTrue(send.getText().toString(), send.getText().toString().contains("2"));
        assertTrue(send.getText().toString().startsWith(plain));

        CheckBox original = activity.findViewById(R.id.original);
        original.performClick();
        // With two pictures checked, the label gains their size in parentheses after "Original".
        assertTrue(original.getText().toString(), original.getText().toString().matches("Original \\(.+\\)"));

        send.performClick();
        // Send finishes the page after frames have run, so frames are stepped until it is
        // finishing.
        waitUntilFrames(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertTrue(result.getBooleanExtra("IS_ORIGIN", false));
        List<MediaBean> sent = JSON.parseArray(result.getStringExtra("MEDIA_LIST"), MediaBean.class);
        assertEquals(2, sent.size());
        // The list keeps the order in which the pictures were checked: 3, then 1.
        assertEquals(3, sent.get(0).getId());
        assertEquals(1, sent.get(1).getId());
    }

    /** A caller's own send text with a percent sign in it is shown as given, with the count after it. */
    @Test
    public void customSendTextWithAPercentSignCountsAsGiven() {
        DrabelorParams params = new DrabelorParams();
        params.finishButtonText = "满100%送";
        // The percent sign is shown as given rather than read as a format mark, and the count
        // follows in parentheses: "满100%送" with 2 gives "满100%送(2)".
        assertEquals("满100%送(2)", FinishButtonHelper.getFinishButtonText(RuntimeEnvironment.getApplication(), params, 2));
    }
}
