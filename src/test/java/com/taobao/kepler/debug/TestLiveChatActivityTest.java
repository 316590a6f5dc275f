/*
 * Serves one canned backend answer through LocalMtop and starts TestLiveChatActivity with a userId
 * extra. It then checks the request sent and the stream URL handed to the VideoView. The answer
 * arrives on another thread, so the test waits for the recorded request and polls the player until
 * a URI is set before asserting.
 */
package com.taobao.kepler.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.taobao.kepler.host.LocalMtop;
import com.taobao.taolive.sdk.model.RoomData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** k-debug-4: the live test screen asks the engine for the user's room and plays its stream; a room without video info changes nothing. */
@RunWith(RobolectricTestRunner.class)
public class TestLiveChatActivityTest {

    @Test
    public void playsTheStreamOfTheEnteredRoom() throws Exception {
        String url = "http://media.example/live/42.m3u8";
        // The answer carries the live URL under mVideoInfo plus a room id; try-with-resources
        // closes the local server even when an assertion fails.
        try (LocalMtop mtop = new LocalMtop(LocalMtop.ok("{\"mVideoInfo\":{\"liveUrl\":\"" + url + "\"},\"mRoomInfo\":{\"roomId\":\"r1\"}}"))) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestLiveChatActivity.class).putExtra("userId", 42L);
            TestLiveChatActivity activity = Robolectric.buildActivity(TestLiveChatActivity.class, intent).setup().get();
            ViewGroup frame = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            VideoView player = (VideoView) frame.getChildAt(0);
            // await returns the recorded request data URL-encoded, so it is decoded first; the
            // long extra 42 goes out as the string "42".
            assertTrue(java.net.URLDecoder.decode(mtop.await("VideoEngine.start"), "UTF-8").contains("\"userId\":\"42\""));

            LocalMtop.waitUntil(() -> shadowOf(player).getVideoURIString() != null);
            assertEquals(url, shadowOf(player).getVideoURIString());
            // A RoomData with no video info; the player must keep the URL it already has.
            activity.videoStatusChangeListener.onStatusChange(1, new RoomData());
            assertEquals(url, shadowOf(player).getVideoURIString());
        }
    }
}
