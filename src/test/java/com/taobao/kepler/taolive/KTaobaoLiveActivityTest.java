/*
 * Robolectric test that starts the live room through LiveLauncher.launchLive, builds
 * KTaobaoLiveActivity from the intent it recorded, and checks that the room opened as a replay. It
 * waits until the room-detail load fails with the failure toast, then checks the replay label, the
 * visible replay control and the hidden live bar and chat area. It then sets the receiver's static
 * networkStatus to WIFI, makes the active network null, and hands the same connectivity broadcast
 * to the activity's receiver twice, expecting a toast only the first time.
 */
package com.taobao.kepler.taolive;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.taobao.kepler.R;
import com.taobao.kepler.host.LocalMtop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** k-taolive-1: the live room opens by its route as a replay, and tells once when the network goes. */
@RunWith(RobolectricTestRunner.class)
public class KTaobaoLiveActivityTest {

    @Test
    public void replayRoomOpensAndReportsNetworkLossOnce() throws Exception {
        // The id 42 and the false flag come back below as liveId and isLive. The launch only
        // records an intent on the shadow application, so the activity is built by hand from that
        // intent.
        LiveLauncher.launchLive(42L, 0L, false);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(KTaobaoLiveActivity.class.getName(), started.getComponent().getClassName());

        // setup() runs create, start and resume, so the views looked up below exist.
        KTaobaoLiveActivity activity = Robolectric.buildActivity(KTaobaoLiveActivity.class, started).setup().get();
        assertEquals(42L, activity.liveId);
        assertTrue(!activity.isLive);
        // nothing answers the room's call: it fails (and ends) before the test goes on
        LocalMtop.waitUntil(() -> "直播间详情数据加载失败，请退出后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(LocalMtop.shownTexts(activity).contains("回放"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.reply_send_star).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.taolive_live_bar).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.chat_stub_layout).getVisibility());

        // The network goes away: one toast, and a repeat of the same news stays silent.
        KTaobaoLiveActivity.LiveReceiver.networkStatus = KTaobaoLiveActivity.LiveReceiver.NetStatus.WIFI;
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // WIFI is set first so that a null active network is a change the receiver can report.
        shadowOf(cm).setActiveNetworkInfo(null);
        Intent lost = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        // onReceive is called directly instead of sending a broadcast, so the toast is already
        // recorded when the next line reads it.
        activity.mLiveReceiver.onReceive(activity, lost);
        assertEquals("当前网络断开，请检查网络", ShadowToast.getTextOfLatestToast());
        // Clearing the recorded toasts lets the null check below prove that the repeat call showed
        // nothing.
        ShadowToast.reset();
        activity.mLiveReceiver.onReceive(activity, lost);
        assertNull(ShadowToast.getLatestToast());
        // The first call moved the shared status to NONE, which is why the second identical
        // broadcast counts as a repeat.
        assertEquals(KTaobaoLiveActivity.LiveReceiver.NetStatus.NONE, KTaobaoLiveActivity.LiveReceiver.networkStatus);
    }
}
