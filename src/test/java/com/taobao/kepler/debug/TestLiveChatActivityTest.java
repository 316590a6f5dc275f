package com.taobao.kepler.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.taobao.taolive.sdk.model.RoomData;
import com.taobao.taolive.sdk.model.common.VideoInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** k-debug-4: the live test screen plays the stream of the room the engine reports, and nothing without video info. */
@RunWith(RobolectricTestRunner.class)
public class TestLiveChatActivityTest {

    @Test
    public void playsTheReportedStreamOnly() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestLiveChatActivity.class).putExtra("userId", 42L);
        TestLiveChatActivity activity = Robolectric.buildActivity(TestLiveChatActivity.class, intent).setup().get();
        ViewGroup frame = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        VideoView player = (VideoView) frame.getChildAt(0);

        activity.videoStatusChangeListener.onStatusChange(1, new RoomData());
        assertNull(shadowOf(player).getVideoURIString());

        RoomData room = new RoomData();
        room.mVideoInfo = new VideoInfo();
        room.mVideoInfo.liveUrl = "http://media.example/live/42.m3u8";
        activity.videoStatusChangeListener.onStatusChange(1, room);
        assertEquals("http://media.example/live/42.m3u8", shadowOf(player).getVideoURIString());
    }
}
