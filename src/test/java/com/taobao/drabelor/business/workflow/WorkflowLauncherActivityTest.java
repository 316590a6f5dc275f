/*
 * Tests the launcher activity that turns an incoming page URL into the start of its scene's
 * workflow page. Each test builds the launcher only up to create. The shadow records the
 * startActivityForResult request made there instead of starting anything, and the test reads the
 * target URI from that record. The first test also feeds a result back through the shadow, checks
 * that it is passed on to the caller, and checks that destroying the launcher clears the session
 * flag set while it runs.
 */
package com.taobao.drabelor.business.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

import app.common.DrabelorUrls;
import session.TaopaiSession;

/**
 * A record URL goes to the recorder of its scene's workflow (the compression library loads) with the original query; a scene starts
 * at the entry page of the workflow the app ships for it; the started page's result goes back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkflowLauncherActivityTest {

    /**
     * Only create() is run, so the assertions see the state right after the launcher has
     * forwarded; the later lifecycle steps are left to each test.
     */
    private static ActivityController<WorkflowLauncherActivity> launch(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        return Robolectric.buildActivity(WorkflowLauncherActivity.class, intent).create();
    }

    @Test
    public void recordUrlStartsTheRecorderOfItsScene() {
        ActivityController<WorkflowLauncherActivity> controller =
                launch(DrabelorUrls.SOCIAL_VIDEO_RECORD_PAGE_URL + "?biz_scene=shop&max_duration=30");
        WorkflowLauncherActivity activity = controller.get();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        Uri target = started.intent.getData();
        assertTrue(target.toString().startsWith(DrabelorUrls.SOCIAL_VIDEO_RECORD_REFACTOR_PAGE_URL));
        assertEquals("shop", target.getQueryParameter("biz_scene"));
        assertEquals("30", target.getQueryParameter("max_duration"));
        // A set package and no component mean the target is resolved implicitly, by its URL,
        // within this app.
        assertEquals(activity.getPackageName(), started.intent.getPackage());
        assertNull(started.intent.getComponent());
        assertEquals(0, started.requestCode);
        // The session reports being inside the flow while the launcher lives; the check after
        // destroy expects false.
        assertTrue(TaopaiSession.getManager().isInDrabelor());

        Intent result = new Intent().putExtra("video", "/sdcard/a.mp4");
        // receiveResult matches the recorded request by its intent and calls the launcher's
        // onActivityResult, as the recorder returning would.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("/sdcard/a.mp4", shadowOf(activity).getResultIntent().getStringExtra("video"));
        // Destroying the launcher is what must clear the session flag.
        controller.destroy();
        assertFalse(TaopaiSession.getManager().isInDrabelor());
    }

    @Test
    public void sceneStartsAtTheEntryOfItsShippedWorkflow() {
        // The requested scene is replaced by the shipped workflow's name: imageEdit leads to the
        // gallery page with scene imageEditOld, and publish leads to the recorder with scene
        // olddefaultpublish.
        WorkflowLauncherActivity activity = launch("http://h5.app.example/drabelor/tpdefault.html?biz_scene=shop&scene=imageEdit").get();
        Uri target = shadowOf(activity).getNextStartedActivityForResult().intent.getData();
        assertTrue(target.toString().startsWith(DrabelorUrls.IMAGE_GALLERY_PAGE_URL));
        assertEquals("imageEditOld", target.getQueryParameter("scene"));

        activity = launch("http://h5.app.example/drabelor/tpdefault.html?biz_scene=shop&scene=publish").get();
        target = shadowOf(activity).getNextStartedActivityForResult().intent.getData();
        assertTrue(target.toString().startsWith(DrabelorUrls.SOCIAL_VIDEO_RECORD_REFACTOR_PAGE_URL));
        assertEquals("olddefaultpublish", target.getQueryParameter("scene"));
    }
}
