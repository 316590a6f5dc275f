/*
 * Registers the app's camera plugin, creates it by name through the plugin manager, and checks
 * that takePhoto starts a pick intent or an image-capture intent, depending on the mode in its
 * JSON parameters.
 */
package com.taobao.kepler2.windvane;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVPluginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** k2wv-1: "WVCamera" resolves to the app's override, which opens the picker or the camera as the page asks. */
@RunWith(RobolectricTestRunner.class)
public class MamaWVCameraTest {

    @Test
    public void takePhotoOpensPickerOrCamera() {
        // Registration must come before createPlugin, which looks the plugin up by the same name.
        MamaWVCamera.register();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WVApiPlugin plugin = WVPluginManager.createPlugin("WVCamera");
        assertTrue(plugin instanceof MamaWVCamera);
        // Binds the plugin to this activity, so the intents it starts show up on the activity's
        // shadow.
        plugin.initialize(activity, null);

        plugin.execute("takePhoto", "{\"mode\":\"photo\"}", null);
        // Each getNextStartedActivity call removes one intent, so the second check sees only the
        // camera start.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        plugin.execute("takePhoto", "{\"mode\":\"camera\"}", null);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
