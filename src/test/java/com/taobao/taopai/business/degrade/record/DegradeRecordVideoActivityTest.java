/*
 * Runs the fallback recorder under Robolectric in three cases: photo mode without a camera frame,
 * a full recording on a shadow back camera with a high-quality profile, and a recording attempt
 * with no camera. Each test builds the activity from the recorder URL, taps the record button,
 * advances the looper clock and reads the intents the activity started. The recording case also
 * builds the edit activity from the started intent and checks that the video path reached its
 * fragment.
 */
package com.taobao.taopai.business.degrade.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.taobao.kepler.R;
import com.taobao.kepler.host.Finger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import app.common.DrabelorUrls;

import com.taobao.taopai.business.degrade.edit.DegradeVideoEditActivity;
import com.taobao.taopai.business.degrade.edit.DegradeVideoEditFragment;

/**
 * tp-2: the fallback recorder opened by its page URL for photos shows its camera page in picture mode; a shot
 * while the camera has no frame to give says the camera isn't ready; a finished recording opens the fallback video
 * editor page, which shows that video.
 */
@RunWith(RobolectricTestRunner.class)
public class DegradeRecordVideoActivityTest {

    @Test
    public void fallbackRecorderSaysWhenTheCameraIsNotReady() {
        // The media_type=photo query is what puts the recorder in picture mode, checked next
        // through the fragment's mode field.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(DrabelorUrls.DEGRADE_RECORD_VIDEO_URL + "?media_type=photo"))
                .setClassName("com.taobao.kepler", DegradeRecordVideoActivity.class.getName());
        DegradeRecordVideoActivity activity = Robolectric.buildActivity(DegradeRecordVideoActivity.class, intent).setup().get();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(fragment instanceof DegradeRecordVideoFragment);
        // Calling equals on mode_pic keeps the check from throwing if mode is null; it just fails.
        assertTrue(DegradeRecordVideoFragment.mode_pic.equals(((DegradeRecordVideoFragment) fragment).mode));

        // No camera info is registered in this test, so the shot finds no frame and the toast is
        // matched by its resource text.
        activity.findViewById(R.id.btn_record).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(R.string.drabelor_camera_not_ready)));
    }

    @Test
    public void finishedRecordingOpensTheVideoEditPage() {
        Camera.CameraInfo back = new Camera.CameraInfo(); // a device with a back camera the recorder can use
        // The camera and the profile are both registered under id 0 with QUALITY_HIGH, so a
        // profile lookup for the opened camera finds one.
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_HIGH,
                ShadowCamcorderProfile.createProfile(0, CamcorderProfile.QUALITY_HIGH, 2, 2, 4_000_000, 30, 1280, 720, 3, 96_000, 44_100, 1));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(DrabelorUrls.DEGRADE_RECORD_VIDEO_URL))
                .setClassName("com.taobao.kepler", DegradeRecordVideoActivity.class.getName());
        DegradeRecordVideoActivity activity = Robolectric.buildActivity(DegradeRecordVideoActivity.class, intent).setup().get();
        activity.findViewById(R.id.btn_record).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // a recording of two seconds
        // The second tap, two seconds of looper time after the first, stops the recording.
        activity.findViewById(R.id.btn_record).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Intents started for a result are popped one at a time and those without data are
        // skipped; if none carries data, next becomes null and next.intent throws, failing the
        // test.
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        while (next.intent.getData() == null) { // the permission requests come first
            next = shadowOf(activity).getNextStartedActivityForResult();
        }
        // The data string must equal the edit URL exactly, with no added query.
        assertEquals(DrabelorUrls.DEGRADE_VIDEO_EDIT_URL, next.intent.getDataString());
        // Resolving through the package manager checks that the URL is routed to the edit activity
        // by its declared filters.
        ResolveInfo page = activity.getPackageManager().resolveActivity(next.intent, 0);
        assertEquals(DegradeVideoEditActivity.class.getName(), page.activityInfo.name);

        // A copy of the started intent with the resolved class set, so its extras, including
        // VIDEO_PATH, reach the edit activity.
        DegradeVideoEditActivity edit = Robolectric.buildActivity(DegradeVideoEditActivity.class,
                new Intent(next.intent).setClassName("com.taobao.kepler", page.activityInfo.name)).setup().get();
        Fragment shown = edit.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(shown instanceof DegradeVideoEditFragment);
        // The path the recorder put in the intent must arrive unchanged as the fragment's
        // VIDEO_PATH argument.
        assertEquals(next.intent.getStringExtra("VIDEO_PATH"), shown.getArguments().getString("VIDEO_PATH"));
        // The ensure button must already have a listener once setup() returns.
        assertTrue(edit.findViewById(R.id.ensure).hasOnClickListeners());
    }

    @Test
    public void aRecordingThatCouldNotStartOpensNoEditPage() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(DrabelorUrls.DEGRADE_RECORD_VIDEO_URL))
                .setClassName("com.taobao.kepler", DegradeRecordVideoActivity.class.getName());
        DegradeRecordVideoActivity activity = Robolectric.buildActivity(DegradeRecordVideoActivity.class, intent).setup().get();
        // Each tap is asserted, so the test fails if Finger.tap reports false instead of silently
        // skipping the tap.
        assertTrue(Finger.tap(activity.findViewById(R.id.btn_record))); // no camera here, so the recorder cannot start
        // The same two seconds of looper time as the successful case, so only the missing camera
        // differs.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(Finger.tap(activity.findViewById(R.id.btn_record)));
        shadowOf(Looper.getMainLooper()).idle();
        // The loop drains every plain started intent and none may carry the edit URL; an empty
        // queue ends the loop at once and the test passes.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertNotEquals(DrabelorUrls.DEGRADE_VIDEO_EDIT_URL, next.getDataString());
        }
    }
}
