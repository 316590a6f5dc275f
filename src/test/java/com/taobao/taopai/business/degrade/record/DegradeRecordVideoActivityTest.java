package com.taobao.taopai.business.degrade.record;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.taobao.kepler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.common.DrabelorUrls;

/**
 * tp-2: the fallback recorder opened by its page URL for photos shows its camera page in picture mode; a shot
 * while the camera has no frame to give says the camera isn't ready.
 */
@RunWith(RobolectricTestRunner.class)
public class DegradeRecordVideoActivityTest {

    @Test
    public void fallbackRecorderSaysWhenTheCameraIsNotReady() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(DrabelorUrls.DEGRADE_RECORD_VIDEO_URL + "?media_type=photo"))
                .setClassName("com.taobao.kepler", DegradeRecordVideoActivity.class.getName());
        DegradeRecordVideoActivity activity = Robolectric.buildActivity(DegradeRecordVideoActivity.class, intent).setup().get();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(fragment instanceof DegradeRecordVideoFragment);
        assertTrue(DegradeRecordVideoFragment.mode_pic.equals(((DegradeRecordVideoFragment) fragment).mode));

        activity.findViewById(R.id.btn_record).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(R.string.drabelor_camera_not_ready)));
    }
}
