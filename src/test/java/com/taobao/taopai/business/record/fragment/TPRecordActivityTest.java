package com.taobao.taopai.business.record.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.kepler.R;
import com.taobao.taopai.custom.imp.defaultCustom.customizer.record.module.hub.RecordHubFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.common.DrabelorUrls;

/**
 * tp-1, app-plugin-1: the recorder page opened by its page URL adds the record fragment over its camera layout; with
 * the media library loaded (its natives and the GL device answer as stand-ins here) the recorder builds, the page
 * stays open, and the plugins it registers carry the hub's ratio offsets through the curtain plugin to the recorder's
 * paddings (three offsets, the fourth 0).
 */
@RunWith(RobolectricTestRunner.class)
public class TPRecordActivityTest {

    @Test
    public void recorderOpensAndItsPluginsCarryTheCurtain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Uri page = Uri.parse(DrabelorUrls.VIDEO_TP_RECORD_PAGE_URL);
        Intent intent = new Intent(Intent.ACTION_VIEW, page)
                .setClassName("com.taobao.kepler", TPRecordActivity.class.getName())
                .putExtra("drabelor_enter_param", DrabelorParams.from(page));

        ActivityController<TPRecordActivity> controller = Robolectric.buildActivity(TPRecordActivity.class, intent).setup();
        TPRecordActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(fragment instanceof SocialRecordVideoFragment);
        assertNotNull(activity.findViewById(R.id.camera_view));
        assertFalse(ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(R.string.drabelor_camera_fun_error)));
        assertFalse(activity.isFinishing());

        RecordHubFragment hub = (RecordHubFragment) fragment.getChildFragmentManager().findFragmentById(R.id.drabelor_hub_container);
        Resources res = activity.getResources();
        int[] offsets = {res.getDimensionPixelOffset(R.dimen.drabelor_ratio_3_4),
                res.getDimensionPixelOffset(R.dimen.drabelor_ratio_1_1), res.getDimensionPixelOffset(R.dimen.drabelor_ratio_16_9), 0};
        assertArrayEquals(offsets, hub.module.recorderModel.ratioPadding);
        controller.pause().stop().destroy();
    }
}
