/*
 * Drives the mini-app image bridge in a Robolectric activity and collects every answer it sends,
 * in order, in one list. chooseImage is checked in two steps: first the gallery intent it starts
 * and the shared picker config, then the picker's complete or cancel broadcast, with the main
 * looper idled so the receiver runs. Other tests cover refused arguments, the preview screen with
 * its paths, and a failed save. The tests index into the answers by position, so each step assumes
 * that every earlier call answered exactly once.
 */
package com.taobao.android.miniimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.pissarro.PissarroSdk;
import com.taobao.android.pissarro.album.ImageGalleryActivity;
import com.taobao.android.pissarro.external.Image;
import com.taobao.android.pissarro.helper.BroadcastHelper;
import com.taobao.android.miniimage.ui.SimpleImagePreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import localid.LocalIdManager;

/**
 * The mini-app image bridge: chooseImage opens the image SDK's gallery with the page's options and answers with
 * local ids of the pictures the gallery hands back (or a cancel); bad arguments are refused.
 */
@RunWith(RobolectricTestRunner.class)
public class TalrenorImageExtensionTest {
    /**
     * Each test starts with an empty list, since JUnit builds a new instance of the class for
     * every test method.
     */
    private final List<Object> answers = new ArrayList<>();
    /**
     * All three send methods add to the same list, so the asserts cast each entry by its position
     * to the type they expect.
     */
    private final BridgeCallback callback = new BridgeCallback() {
        @Override
        public void sendJSONResponse(JSONObject jsonObject) {
            answers.add(jsonObject);
        }

        @Override
        public void sendJSONResponse(JSONObject jsonObject, boolean keep) {
            answers.add(jsonObject);
        }

        @Override
        public void sendBridgeResponse(BridgeResponse bridgeResponse) {
            answers.add(bridgeResponse);
        }
    };

    @Test
    public void chooseImageOpensGalleryAndAnswersWithLocalIds() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        ApiContext api = new ApiContext(page, null, "app", null);
        TalrenorImageExtension extension = new TalrenorImageExtension();

        // Album source with a maximum of 2, so the picker must be set to multiple with a select
        // count of 2.
        extension.chooseImage(api, new String[]{"album"}, null, 2, false, null, callback);
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(ImageGalleryActivity.class.getName(), opened.getComponent().getClassName());
        // The options are read from the process-wide SDK config, not from the intent.
        assertTrue(PissarroSdk.instance().getConfig().isMultiple());
        assertEquals(2, PissarroSdk.instance().getConfig().getMaxSelectCount());

        Image picked = new Image();
        picked.setPath("/sdcard/DCIM/a.jpg");
        // Sends the broadcast the gallery sends when it finishes; the bridge's receiver runs only
        // once the main looper is idled.
        BroadcastHelper.sendCompleteBroadcast(page, Arrays.asList(picked));
        shadowOf(Looper.getMainLooper()).idle();
        JSONObject answer = (JSONObject) answers.get(0);
        // The picked path comes back as a local id that carries a fixed prefix and decodes to the
        // original path.
        String id = answer.getJSONArray("apFilePaths").getString(0);
        assertTrue(id.startsWith(LocalIdManager.PREFIX));
        assertEquals("/sdcard/DCIM/a.jpg", LocalIdManager.get().decodeToPath(id));

        // a second call that the user cancels answers with the cancel code
        extension.chooseImage(api, new String[]{"album"}, null, 1, false, null, callback);
        // No started activity is checked this time, only the answer to the cancel broadcast.
        BroadcastHelper.sendCancelBroadcast(page);
        shadowOf(Looper.getMainLooper()).idle();
        JSONObject cancel = (JSONObject) answers.get(1);
        assertEquals(11, cancel.getIntValue("error"));
        assertEquals("WX_USER_CANCELED", cancel.getString("status"));
        // Exactly two answers after two calls, so neither broadcast answered any call a second
        // time.
        assertEquals(2, answers.size());
    }

    @Test
    public void badArgumentsAreRefusedAndPreviewOpens() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        ApiContext api = new ApiContext(page, null, "app", null);
        TalrenorImageExtension extension = new TalrenorImageExtension();

        // A count of -1 is answered at once with a BridgeResponse error instead of opening the
        // gallery.
        extension.chooseImage(api, new String[]{"album"}, null, -1, false, null, callback);
        assertEquals(1, ((BridgeResponse.Error) answers.get(0)).getErrorCode());

        // The value 5 passed to compressImage is refused with the WX_PARAM_ERR status.
        extension.compressImage(api, new String[]{"/x.jpg"}, 5, null, callback);
        assertEquals("WX_PARAM_ERR", ((JSONObject) answers.get(1)).getString("status"));

        // Two paths with a start index of 1; the preview activity is then built from the very
        // intent the extension started.
        extension.imageViewer(api, new String[]{"/x.jpg", "/y.jpg"}, 1, null, callback);
        Intent preview = shadowOf(page).getNextStartedActivity();
        assertEquals(SimpleImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        SimpleImagePreviewActivity shown = Robolectric.buildActivity(SimpleImagePreviewActivity.class, preview).setup().get();
        // The pager holds one page per path and opens at the given index.
        assertEquals(2, shown.mViewPager.getAdapter().getCount());
        assertEquals(1, shown.mViewPager.getCurrentItem());
        // imageViewer answers too, so three calls leave three answers.
        assertEquals(3, answers.size());
    }

    /** A file name with '#', '&' or '%' reaches the preview whole. */
    @Test
    public void previewKeepsPathsWithSpecialCharacters() {
        // The file names hold characters that have a meaning in URIs and queries, and the
        // preview's path list must still equal the input, in order.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        new TalrenorImageExtension().imageViewer(new ApiContext(page, null, "app", null),
                new String[]{"/sdcard/a#1.jpg", "/sdcard/b&c 50%.jpg"}, 0, null, callback);
        Intent preview = shadowOf(page).getNextStartedActivity();
        SimpleImagePreviewActivity shown = Robolectric.buildActivity(SimpleImagePreviewActivity.class, preview).setup().get();
        assertEquals(Arrays.asList("/sdcard/a#1.jpg", "/sdcard/b&c 50%.jpg"), shown.mPaths);
    }

    /** Saving a picture that can't be downloaded answers the page with the failure. */
    @Test
    public void saveImageAnswersWhenTheDownloadFails() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // The storage write permission is granted so that the answer comes from the failed
        // download.
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        new TalrenorImageExtension().saveImageToPhotosAlbum(new ApiContext(page, null, "app", null),
                "http://127.0.0.1:9/a.png", null, callback);
        // The assert runs right after the call with no waiting, so the failure was answered before
        // saveImageToPhotosAlbum returned.
        assertEquals(1, answers.size());
        assertEquals("WX_EXCEPTION", ((JSONObject) answers.get(0)).getString("status"));
    }
}
