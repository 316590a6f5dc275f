/*
 * Opens the live test activity for user 7 against a LocalMtop that answers with a video and a
 * room, and checks that the engine start request carried that user id. It then clicks send until a
 * toast appears and expects the success text.
 */
package com.taobao.taolivesdktest;

import android.content.Intent;

import com.taobao.kepler.R;
import com.taobao.kepler.host.LocalMtop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** srctest-1: the live test room asks the engine for the user's room and, once it entered, sends a message in it. */
@RunWith(RobolectricTestRunner.class)
public class TBLiveActivityTest {

    @Test
    public void sendMessageOnceEngineEnteredRoom() throws Exception {
        try (LocalMtop mtop = new LocalMtop(LocalMtop.ok(
                "{\"mVideoInfo\":{\"liveId\":\"9\",\"liveUrl\":\"http://localhost/live.flv\",\"broadCaster\":{\"accountName\":\"a\"}},\"mRoomInfo\":{\"roomId\":\"r1\"}}"))) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), TBLiveActivity.class)
                    .putExtra(TBLiveActivity.USERID_EXTRA, 7L);
            TBLiveActivity activity = Robolectric.buildActivity(TBLiveActivity.class, intent).setup().get();
            // The recorded request is URL-encoded, so it is decoded before the user id is searched
            // for; the activity sends that id as a string.
            assertTrue(java.net.URLDecoder.decode(mtop.await("VideoEngine.start"), "UTF-8").contains("\"userId\":\"7\""));

            // The click repeats inside the wait because no toast appears before the room is
            // entered; the first click that produces a toast ends the loop.
            LocalMtop.waitUntil(() -> {
                activity.findViewById(R.id.send_message).performClick();
                return ShadowToast.getLatestToast() != null;
            });
            assertEquals("send message ok !", ShadowToast.getTextOfLatestToast());
        }
    }
}
