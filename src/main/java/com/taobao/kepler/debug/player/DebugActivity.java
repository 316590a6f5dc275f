/*
 * Starts playback of one hard-coded stream and shows the player inside three nested frames. The
 * white outer frame holds a middle frame, which holds a black inner frame, which holds the player
 * view. Margins of 100 pixels at the top and bottom of each level make the nested frames show as
 * bands.
 */
package com.taobao.kepler.debug.player;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

import com.taobao.kepler.video.player.AbsVPlayer;
import com.taobao.kepler.video.player.PlayerListenerRelay;
import com.taobao.kepler.video.player.VideoPlayer;

/**
 * Activity for debugging
 */
public class DebugActivity extends Activity{
    private static final String TAG = DebugActivity.class.getSimpleName();
    private String debugUrl = "http://media.example/play/sample.m3u8";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        debugUrl = "http://media.example/play/sample.m3u8";

        // Each LayoutParams gets its own instance because each one is attached to a different
        // view.
        final LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        param.topMargin = 100;
        param.bottomMargin = 100;
        FrameLayout.LayoutParams param5 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        param5.topMargin = 100;
        param5.bottomMargin = 100;
        FrameLayout.LayoutParams param6 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        param6.topMargin = 100;
        param6.bottomMargin = 100;

        FrameLayout frame6 = new FrameLayout(this);
        FrameLayout frame4 = new FrameLayout(this);
        FrameLayout frame2 = new FrameLayout(this);
        // The colour is ARGB, so 0xff000000 is opaque black behind the video, and 0xffffffff below
        // is opaque white.
        frame2.setBackgroundColor(0xff000000);
        frame4.addView(frame2, param);
        frame6.addView(frame4, param5);
        frame6.setBackgroundColor(0xffffffff);

        VideoPlayer player = new VideoPlayer(this, AbsVPlayer.VType.VP_UC);
        player.registerListener(new PlayerListenerRelay());
        // The listener is registered before playback starts.
        player.playVideo(debugUrl);

        // The player's view is placed in the innermost black frame, so the video is inset by both
        // levels of margins.
        frame2.addView(player.getView());

        // Passing param6 here also insets the outer frame by 100 pixels at the top and bottom of
        // the content area.
        setContentView(frame6, param6);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
