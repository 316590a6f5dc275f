package com.taobao.taolivesdktest;

import android.content.Intent;

import com.taobao.kepler.R;
import com.taobao.taolive.sdk.model.LiveDataModel;
import com.taobao.taolive.sdk.model.common.RoomInfo;
import com.taobao.taolive.sdk.model.common.VideoInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** srctest-1: the live test room sends a message only once the engine's success status brought a room with video. */
@RunWith(RobolectricTestRunner.class)
public class TBLiveActivityTest {

    @Test
    public void sendMessageWaitsForRoomWithVideo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TBLiveActivity.class)
                .putExtra(TBLiveActivity.USERID_EXTRA, 7L);
        TBLiveActivity activity = Robolectric.buildActivity(TBLiveActivity.class, intent).setup().get();

        activity.findViewById(R.id.send_message).performClick();
        assertNull(ShadowToast.getLatestToast());

        LiveDataModel model = new LiveDataModel();
        model.mRoomInfo = new RoomInfo();
        model.mRoomInfo.roomId = "r1";
        activity.onStatusChange(1, model);   // no video info: the model is not kept
        activity.findViewById(R.id.send_message).performClick();
        assertNull(ShadowToast.getLatestToast());

        model.mVideoInfo = new VideoInfo();
        model.mVideoInfo.liveUrl = "http://localhost/live.flv";
        activity.onStatusChange(1, model);
        activity.findViewById(R.id.send_message).performClick();
        assertEquals("send message ok !", ShadowToast.getTextOfLatestToast());
    }
}
