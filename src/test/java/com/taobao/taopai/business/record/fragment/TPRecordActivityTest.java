package com.taobao.taopai.business.record.fragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.kepler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.common.DrabelorUrls;

/**
 * tp-1: the recorder page opened by its page URL adds the record fragment over its camera layout;
 * without the native media library (the codec engine is absent here) it says the camera can't work
 * and closes, as the workflow launcher's fallback to the degrade recorder expects.
 */
@RunWith(RobolectricTestRunner.class)
public class TPRecordActivityTest {

    @Test
    public void recorderShowsItsFragmentAndClosesWithoutTheMediaLibrary() {
        Uri page = Uri.parse(DrabelorUrls.VIDEO_TP_RECORD_PAGE_URL);
        Intent intent = new Intent(Intent.ACTION_VIEW, page)
                .setClassName("com.taobao.kepler", TPRecordActivity.class.getName())
                .putExtra("drabelor_enter_param", DrabelorParams.from(page));

        TPRecordActivity activity = Robolectric.buildActivity(TPRecordActivity.class, intent).setup().get();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(fragment instanceof SocialRecordVideoFragment);
        assertNotNull(activity.findViewById(R.id.camera_view));
        assertTrue(ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(R.string.drabelor_camera_fun_error)));
        assertTrue(activity.isFinishing());
    }
}
