/*
 * Runs a live-room test screen. onCreate fills three view stubs with chat, video and fav frames
 * and wires two buttons. It then registers this activity as status and message listener on the
 * shared VideoEngine and starts the engine with the user id from the intent. Room data arrives
 * later through onStatusChange: only status 1 leads setUpView to store mDataModel and play the
 * stream, and until then both button handlers do nothing. Lifecycle callbacks forward resume and
 * pause to the engine, and onDestroy unregisters the listeners before destroying the engine, the
 * video frame and the view manager.
 */
package com.taobao.taolivesdktest;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Toast;

import com.taobao.kepler.taolive.R;
import com.taobao.tao.powermsg.common.PowerMsgService;
import com.taobao.tao.powermsg.callback.ResultCallback;
import com.taobao.taolive.sdk.util.TaoLog2;
import com.taobao.taolive.sdk.business.InteractBusiness;
import com.taobao.taolive.sdk.core.VideoEngine;
import com.taobao.taolive.sdk.core.callback.StatusChangeListener;
import com.taobao.taolive.sdk.model.LiveDataModel;
import com.taobao.taolive.sdk.model.message.MessageListener;
import com.taobao.taolive.sdk.model.message.MessageFilter;
import com.taobao.taolive.sdk.ui.frame.VideoFrame;
import com.taobao.taolive.sdk.ui.view.LiveViewManager;
import com.taobao.taolivesdktest.component.ChatFrame;
import com.taobao.taolivesdktest.component.FavFrame;

import java.util.HashMap;
import java.util.Map;

public class TBLiveActivity extends Activity implements StatusChangeListener, MessageListener {

    private static final String TAG = "TBLiveActivity";

    /**
     * Intent extra key. It is read as a long, and setParams receives its decimal string.
     */
    public static final String USERID_EXTRA = "userId";
    private VideoEngine mVideoEngine;

    private VideoFrame mVideoFrame;
    private FavFrame mFavFrame;

    /**
     * Stays null until a status 1 callback carries data with video info, and both click handlers
     * check it before use.
     */
    private LiveDataModel mDataModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test);

        // When the extra is missing the id defaults to 0, so the engine gets the string "0".
        long userId = getIntent().getLongExtra(USERID_EXTRA, 0);

        findViewById(R.id.send_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before room info is loaded the click is ignored without any toast.
                if (mDataModel != null && mDataModel.mRoomInfo != null) {
                    // Created lazily on the first click that has room info, then reused for later
                    // clicks.
                    if (mInteractBusiness == null) {
                        mInteractBusiness = new InteractBusiness();
                    }
                    mInteractBusiness.sendMessage(mDataModel.mRoomInfo.roomId, "send a test message");
                    Toast.makeText(TBLiveActivity.this, "send message ok !", Toast.LENGTH_SHORT).show();
                }
            }
        });

        ChatFrame chatFrame = new ChatFrame(this);
        ViewStub stub = (ViewStub) findViewById(R.id.chat_frame_stub);
        chatFrame.onCreateView(stub);

        stub = (ViewStub) findViewById(R.id.video_stub);
        mVideoFrame = new VideoFrame(this);
        mVideoFrame.onCreateView(stub);

        stub = (ViewStub) findViewById(R.id.fav_stub);
        mFavFrame = new FavFrame(this);
        mFavFrame.onCreateView(stub);

        findViewById(R.id.send_fav).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDataModel == null || mDataModel.mRoomInfo == null) {
                    return;
                }
                // Sends a counter update for the current room with a single "dig" entry of 2.0;
                // the callback only builds a local string.
                PowerMsgService.countValue(1, mDataModel.mRoomInfo.roomId, new HashMap<String, Double>() {{
                    put("dig", 2d);
                }}, false, new ResultCallback() {
                    @Override
                    public void onResult(int code, Map<String, Object> map, Object... objects) {
                        String message = "i=" + code;
                    }
                });
            }
        });

        mVideoEngine = VideoEngine.getInstance();

        // Both listeners are registered before start(), so any status or message the engine
        // reports once started reaches this activity.
        mVideoEngine.registerStatusChangeListener(this);

        mVideoEngine.registerMessageListener(this, new MessageFilter() {
            @Override
            public boolean filter(int msgType) {
                // Returning true for every type means all message types are delivered to
                // onMessageReceived.
                return true;
            }
        });

        mVideoEngine.setParams(null, String.valueOf(userId));
        mVideoEngine.start();
    }

    /**
     * Shared by every send_message click, so only one InteractBusiness exists per activity.
     */
    private InteractBusiness mInteractBusiness;

    private void setUpView(LiveDataModel data) {
        // Null data or data without video info is ignored, so mDataModel stays null and the
        // buttons stay inactive.
        if (data != null && data.mVideoInfo != null) {
            mDataModel = data;
            mVideoFrame.playStreamUrl(mDataModel.mVideoInfo.liveUrl);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoEngine.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoEngine.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Listeners are removed before destroy() so this finished activity is not called back
        // afterwards.
        mVideoEngine.unRegisterStatusChangeListener(this);
        mVideoEngine.unRegisterMessageListener(this);
        mVideoEngine.destroy();

        if (mVideoFrame != null) {
            mVideoFrame.destroy();
            mVideoFrame = null;
        }

        LiveViewManager.getInstance().destroy();
    }

    @Override
    public void onStatusChange(int status, Object data) {
        // The codes follow the log labels: 0 init, 1 init success, 2 init fail; other values are
        // ignored.
        switch (status) {
            case 0:
                TaoLog2.Logi(TAG, "STATUS_INIT");
                break;
            case 1:
                TaoLog2.Logi(TAG, "STATUS_INIT_SUCCESS");
                // Only on status 1 is data cast to LiveDataModel, so the engine must send that
                // type with this code.
                setUpView((LiveDataModel) data);
                break;
            case 2:
                TaoLog2.Logi(TAG, "STATUS_INIT_FAIL");
                break;
            default:
                break;
        }
    }

    @Override
    public void onMessageReceived(int msgType, Object msg) {
        StringBuilder builder = new StringBuilder();
        builder.append("onMessageReceived---- msgType = ").append(msgType).append(" msg = ").append(msg);

        switch (msgType) {
            // For type 1002 the payload is unboxed as Long: another type throws ClassCastException
            // and null throws NullPointerException.
            case 1002:
                long value = (Long) msg;
                break;
            default:
                break;
        }
    }


}
