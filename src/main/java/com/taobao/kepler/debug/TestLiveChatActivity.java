/*
 * Plays a live stream chosen by an id from the launching intent, and listens to that room's status
 * and chat messages. onCreate inflates the layout and calls init, which builds the video container
 * from a ViewStub, registers both listeners with the shared LiveRoomManager and only then starts
 * it. When the status callback reports code 1, setUpView plays the returned RoomData's stream URL.
 * The activity's resume, pause and destroy callbacks are passed on to the engine.
 */
package com.taobao.kepler.debug;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.ViewStub;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.activity.BaseActivity;
import com.taobao.taolive.sdk.business.ChatRoomInfoBusiness;
import com.taobao.taolive.sdk.core.LiveRoomManager;
import com.taobao.taolive.sdk.core.callback.StatusChangeListener;
import com.taobao.taolive.sdk.model.BaseChatSession;
import com.taobao.taolive.sdk.model.RoomData;
import com.taobao.taolive.sdk.model.message.MessageFilter;
import com.taobao.taolive.sdk.ui.video.LiveVideoContainer;
import com.taobao.taolive.sdk.util.TaoLog2;

public class TestLiveChatActivity extends BaseActivity {

    private RoomData mDataModel;
    private ChatRoomInfoBusiness mInteractBusiness;
    private LiveVideoContainer mVideoFrame;
    private LiveRoomManager mVideoEngine;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_live_video_char);
        init();

    }


    private void init() {
        // The id comes from the "userId" extra; when the extra is absent, -1 is used and passed on
        // as the string "-1".
        long  liveId= getIntent().getLongExtra("userId",-1);

        ViewStub stub = (ViewStub) findViewById(R.id.video_stub);

        mVideoFrame = new LiveVideoContainer(this);
        mVideoFrame.onCreateView(stub);

        mVideoEngine = LiveRoomManager.getInstance();
        //视频状态监听
        mVideoEngine.registerStatusChangeListener(videoStatusChangeListener);
        // The filter returns true for every type, so all messages reach msgListener.
        mVideoEngine.registerMessageListener(msgListener, new MessageFilter() {
            @Override
            public boolean filter(int msgType) {
                return true;
            }
        });

        //开启播放
        mVideoEngine.setParams(null, String.valueOf(liveId));
        // The listeners are registered before start so that early status changes are not missed.
        mVideoEngine.start();
    }


    @Override
    protected void onResume() {
        mVideoEngine.resume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mVideoEngine.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
       mVideoEngine.destroy();
        super.onDestroy();
    }

    /**
     * Field initializers run during construction, before onCreate, so both listeners already exist
     * when init registers them.
     */
    StatusChangeListener videoStatusChangeListener = new StatusChangeListener() {
        @Override
        public void onStatusChange(int status, Object obj) {
            switch (status) {
                // Of codes 0, 1 and 2, only 1 has obj handled, as RoomData; other codes are
                // ignored.
                case 0:
                    TaoLog2.Logi("keplerActivity", "STATUS_INIT");
                    break;
                case 1:
                    TaoLog2.Logi("keplerActivity", "STATUS_INIT_SUCCESS");
                    setUpView((RoomData) obj);
                    break;
                case 2:
                    TaoLog2.Logi("keplerActivity", "STATUS_INIT_FAIL");
                    break;
            }
        }
    };

    private void setUpView(RoomData data) {

        // A null room or missing video info leaves the player idle and mDataModel unchanged.
        if (data == null || data.mVideoInfo == null) {
            return;
        }
        mDataModel = data;
        mVideoFrame.playStreamUrl(mDataModel.mVideoInfo.liveUrl);

    }

    BaseChatSession.ChatSessionListener msgListener = new BaseChatSession.ChatSessionListener() {
        @Override
        public void onMessageReceived(int msgType, Object obj) {
            //处理消息

            String msgLog = "onMessageReceived---- msgType = " + msgType + " msg = " + obj;
            String typeLog="msg type"+msgType;
            switch (msgType) {

                case 1002:
                    // For type 1002, obj must be a Long, or the cast throws ClassCastException.
                    long endTime = (Long) obj;

                    break;

            }
        }

    };
}
