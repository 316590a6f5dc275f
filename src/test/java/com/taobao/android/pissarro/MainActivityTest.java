/*
 * Uses the image SDK's demo screen as a user would. The form's radio button, checkbox and count
 * field set the launch config. The album button starts the gallery, a complete broadcast puts the
 * picked path into the text view, and edit starts the editor on that image. The config lives in
 * the process-wide SDK instance, so tearDown clears it after each test.
 */
package com.taobao.android.pissarro;

import static com.taobao.android.pissarro.album.PissarroTestSupport.useConfig;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.taobao.android.pissarro.album.ImageGalleryActivity;
import com.taobao.android.pissarro.album.ImageMultipleEditActivity;
import com.taobao.android.pissarro.external.Image;
import com.taobao.android.pissarro.helper.BroadcastHelper;
import com.taobao.kepler.R;
import com.taobao.kepler.host.Finger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The image SDK's demo screen: the form builds the launch config, "album" opens the gallery with it, the picked
 * images show on the screen, and "edit" opens the editor on the first of them.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void tearDown() {
        useConfig(null);
    }

    @Test
    public void formConfiguresThePickerAndShowsThePick() {
        MainActivity demo = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Multi mode, no cropper and a maximum of 3 are all set before album is clicked, and the
        // config is then checked against them.
        demo.findViewById(R.id.radio_multi).performClick();
        ((CheckBox) demo.findViewById(R.id.check_cropper)).setChecked(false);
        ((EditText) demo.findViewById(R.id.multi_max)).setText("3");

        demo.findViewById(R.id.album).performClick();
        Intent gallery = shadowOf(demo).getNextStartedActivity();
        assertEquals(ImageGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertTrue(PissarroSdk.instance().getConfig().isMultiple());
        assertFalse(PissarroSdk.instance().getConfig().isEnableClip());
        assertEquals(3, PissarroSdk.instance().getConfig().getMaxSelectCount());
        // The form sets no sticker maximum; 5 is the value the demo's config ends up with.
        assertEquals(5, PissarroSdk.instance().getConfig().getMaxStickerCount());

        Image picked = new Image();
        picked.setPath("/sdcard/DCIM/b.jpg");
        // Sends the complete broadcast the gallery would send; idling the main looper lets the
        // demo's receiver show the path.
        BroadcastHelper.sendCompleteBroadcast(demo, Arrays.asList(picked));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TextView) demo.findViewById(R.id.text)).getText().toString().contains("/sdcard/DCIM/b.jpg"));

        // Edit opens the editor on the picked image, passed as the IMAGE_PATH extra.
        demo.findViewById(R.id.edit).performClick();
        Intent editor = shadowOf(demo).getNextStartedActivity();
        assertEquals(ImageMultipleEditActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("/sdcard/DCIM/b.jpg", editor.getStringExtra("IMAGE_PATH"));
    }

    /** With the max-select field left empty, "album" still opens the gallery. */
    @Test
    public void emptyMaxFieldStillOpensTheAlbum() {
        // An empty maximum field must not stop album from starting the gallery.
        MainActivity demo = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) demo.findViewById(R.id.multi_max)).setText("");

        View album = demo.findViewById(R.id.album);
        // Asks for the button to be scrolled into view, then idles so that pending layout has run
        // before the tap.
        album.requestRectangleOnScreen(new Rect(0, 0, album.getWidth(), album.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        // Unlike the first test, the button gets a tap through Finger instead of performClick, and
        // the tap must report true.
        assertTrue(Finger.tap(album));
        Intent gallery = shadowOf(demo).getNextStartedActivity();
        assertEquals(ImageGalleryActivity.class.getName(), gallery.getComponent().getClassName());
    }
}
