/*
 * Runs a live or replay video room inside a FrameLayout. The constructor inflates the bound layout
 * and reads userId, liveId and isLive from the host activity's intent. initLive must then be
 * called with a ViewStub: it hooks the activity lifecycle, tears down any earlier engine state,
 * and lets init build the video, chat and favor frames around the shared VideoEngine singleton
 * before starting it. Engine status 1 hands a LiveDataModel to setUpView, which fills the header
 * and counters and picks the stream. A global-layout listener measures the soft keyboard and lifts
 * the input bar above it.
 */
package com.taobao.kepler.taolive;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import androidx.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.taobao.kepler.KPApplication;
import com.taobao.kepler.event3.RxEventBus;
import com.taobao.kepler.event.AppEvents;
import com.taobao.kepler.network.response.GetlectoridbyuseridResponseData;
import com.taobao.kepler.rx.rxreq.Version22Req;
import com.taobao.kepler.taolive.databinding.LiveBinding;
import app.activitystatus.ActivityStatusListener;
import com.taobao.kepler.ui.activity.baseactivity.KActivityStatus;
import com.taobao.kepler.utils.SysUtils;
import com.taobao.kepler.video.VideoScreenUtils;
import com.taobao.kepler.widget.base.ActivityUtils2;
import com.taobao.taolive.sdk.ui.video.ControllerHolder;
import com.taobao.tao.powermsg.callback.ResultCallback;
import com.taobao.taolive.sdk.business.InteractBusiness;
import com.taobao.taolive.sdk.core.TaoLiveSdk;
import com.taobao.taolive.sdk.core.VideoEngine;
import com.taobao.taolive.sdk.core.interfaces.LoginStrategy;
import com.taobao.taolive.sdk.core.callback.StatusChangeListener;
import com.taobao.taolive.sdk.model.LiveDataModel;
import com.taobao.taolive.sdk.model.common.UserInfo;
import com.taobao.taolive.sdk.model.message.MessageListener;
import com.taobao.taolive.sdk.model.message.ChatMessage;
import com.taobao.taolive.sdk.model.message.MessageFilter;
import com.taobao.taolive.sdk.model.message.data.PageViewMessage;
import com.taobao.taolive.sdk.ui.frame.VideoFrame;
import com.taobao.taolive.sdk.ui.video.VideoListeners;
import com.taobao.taolive.sdk.ui.view.LiveViewManager;
import com.taobao.taolivesdktest.component.ChatFrame;
import com.taobao.taolivesdktest.component.FavFrame;

import java.util.ArrayList;
import java.util.Map;

import rx.Subscriber;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 淘宝 直播 view类
 *
 */
public class KTaobaoLiveView extends FrameLayout {

    private static final String TAG = KTaobaoLiveView.class.getSimpleName();
    /**
     * The what code for the avatar loop. Once sent, the handler keeps rescheduling it, so it runs
     * until the destroy branch in initLive clears the handler's queue.
     */
    private static int MSG_AVATARS_UPDATE = 1;
    private VideoEngine mVideoEngine;
    private VideoFrame mVideoFrame;
    private ChatFrame mChatFrame;
    private InteractBusiness mInteractBusiness;
    private FavFrame mFavFrame;
    private LiveDataModel mDataModel;

    /**
     * Starts from the intent flag, default true. setUpView later overwrites it from the room's
     * video status.
     */
    boolean isLive = false;
    /**
     * Filled by the lookup that starts from userId, and passed as lector_id when navigating to the
     * teacher page.
     */
    long lectorId;
    long userId;
    long liveId;

    LiveBinding mBinding;

    /**
     * Bound to the replay bar widgets in initReplay and handed to the player controller.
     */
    ControllerHolder mControllerHolder = new ControllerHolder();

    /**
     * A FIFO of users entering the room. Message type 1003 appends to it, and mHandler reads from
     * its head.
     */
    ArrayList<UserInfo> userAvatarsList = new ArrayList<>();

    /**
     * Built on the current thread's looper, normally the UI thread the view is created on. Each
     * tick shows at most one name. For example, with three queued users it shows and drops the
     * first, waits 300 ms, then does the same for the second. The last user is kept on screen and
     * polled every 1000 ms until more users arrive.
     */
    public Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_AVATARS_UPDATE) {
                // Nothing is queued yet, so it polls again in one second.
                if (userAvatarsList.isEmpty()) {
                    Message msgUpdate = new Message();
                    msgUpdate.what = MSG_AVATARS_UPDATE;
                    this.sendMessageDelayed(msgUpdate, 1000);
                } else {
                    // The single entry is not removed, so its name stays on screen until a newer
                    // arrival pushes it out.
                    if (userAvatarsList.size() == 1) {
                        UserInfo imageUser = userAvatarsList.get(0);
                        mBinding.liveAvatarEnter.setText(imageUser.name + " 来了");
                        Message msgUpdate = new Message();
                        msgUpdate.what = MSG_AVATARS_UPDATE;
                        this.sendMessageDelayed(msgUpdate, 1000);
                    } else {
                        UserInfo imageUser = userAvatarsList.get(0);
                        mBinding.liveAvatarEnter.setText(imageUser.name + " 来了");
                        userAvatarsList.remove(0);
                        Message msgUpdate = new Message();
                        msgUpdate.what = MSG_AVATARS_UPDATE;
                        this.sendMessageDelayed(msgUpdate, 300);
                    }
                }
            }

        }
    };
    /**
     * -1 means no like count is known yet. onFavClick does nothing until message 1002 or setUpView
     * supplies a real count.
     */
    private long mBizCount = -1;

    /**
     * Maps the engine's room states to the user. 5 means the broadcast has ended, 3 that the host
     * stepped away, 4 that it has not started, and 2 that loading the room details failed. Case 0
     * is deliberately ignored.
     */
    StatusChangeListener statusChangeListener = new StatusChangeListener() {
        @Override
        public void onStatusChange(int status, Object object) {
            switch (status) {
                case 0:
                    break;
                case 5:
                    Toast.makeText(getContext(), "主播已经结束了", Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    Toast.makeText(getContext(), "主播暂时离开中，请稍后再来", Toast.LENGTH_SHORT).show();
                    break;
                case 4:
                    Toast.makeText(getContext(), "待直播", Toast.LENGTH_SHORT).show();
                    break;
                case 1:   // 获取到信息数据
                    // This is the only place mDataModel gets filled, so the share buttons and the
                    // like and send actions stay inert until it happens.
                    setUpView((LiveDataModel) object);
                    break;
                case 2:
                    Toast.makeText(getContext(),"直播间详情数据加载失败，请退出后重试",Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    TextView mReloadBtn;

    /**
     * Registered in init with a filter that accepts every message type. Types other than the three
     * handled here fall through silently.
     */
    MessageListener messageListener = new MessageListener() {
        @Override
        public void onMessageReceived(int type, Object object) {
            switch (type) {
                // A page-view update; the count is shown with the "viewers" suffix.
                case 102:
                    PageViewMessage msg = (PageViewMessage) object;
                    long pageView = msg.pageViewCount;
                    mBinding.liveNum.setText(pageView + "观看");
                    break;
                case 1002:
                    // The payload arrives as a boxed Long. It replaces the locally incremented
                    // count, so server totals win over optimistic taps.
                    long szNum = (Long) object;
                    mBizCount = szNum;
                    mBinding.liveFavCount.setVisibility(View.VISIBLE);
                    mBinding.replyFavCount.setVisibility(View.VISIBLE);
                    mBinding.liveFavCount.setText(formateFavNum(szNum));
                    mBinding.replyFavCount.setText(formateFavNum(szNum));
                    break;
                case 1003:
                    // Enter events carry a raw user list. createEnterMessage turns it into
                    // UserInfo entries that are queued for the avatar loop.
                    ArrayList users = (ArrayList) object;
                    if (users != null && users.size() > 0) {
                        ChatMessage message = ChatMessage.createEnterMessage(users);
                        userAvatarsList.addAll(message.mEnterUsers);
                    }
                    break;
            }
        }
    };

    /**
     * All constructors funnel into the three-argument one, so inflation and intent reading happen
     * whichever one the inflater calls.
     */
    public KTaobaoLiveView(@NonNull Context context) {
        this(context, null);
    }

    public KTaobaoLiveView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KTaobaoLiveView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates with attachToParent true, so the layout becomes this view's child and mBinding
        // holds its widgets.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.taobao_live_layout, this, true);

        // The ids come from the host activity's intent. A missing extra gives 0, which later means
        // "unknown".
        userId = ActivityUtils2.getIntentExtra(getContext()).getLongExtra("userId",0);
        liveId = ActivityUtils2.getIntentExtra(getContext()).getLongExtra("liveId",0);

        isLive = ActivityUtils2.getIntentExtra(getContext()).getBooleanExtra("isLive",true);
        // Records the live id as a page property on the base activity, using "0" when none was
        // passed.
        ActivityUtils2.getBaseActivity(getContext()).pageProperties("liveId",liveId+"");


        // Only a known user id allows the lector lookup. Without one, the header has no click
        // action.
        if (userId != 0) {
            // Prefetches the lector id. When the result arrives, handleResult replaces the
            // header's click listener with one that navigates straight away, without another
            // request. Errors are swallowed.
            Version22Req.GetlectoridbyuseridRequest(userId).subscribe(new Subscriber() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Object o) {
                    handleResult((GetlectoridbyuseridResponseData)o);
                }

                public void handleResult (GetlectoridbyuseridResponseData data) {
                    // The response result is unboxed into the primitive field.
                    lectorId = data.result;
                    mBinding.liveHeader.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ARouter.getInstance().build("/kepler/teacher").withLong("lector_id",lectorId).navigation();
                        }
                    });
                }
            });

            // Fallback used until the prefetch completes: every click repeats the lookup and
            // navigates only if the result is non-null. If the observable emits synchronously,
            // this assignment overrides the one made in handleResult.
            mBinding.liveHeader.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Version22Req.GetlectoridbyuseridRequest(userId).subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(Object o) {
                            if (((GetlectoridbyuseridResponseData) o).result != null) {
                                lectorId = ((GetlectoridbyuseridResponseData) o).result;
                                ARouter.getInstance().build("/kepler/teacher").withLong("lector_id",lectorId).navigation();
                            }
                        }
                    });
                }
            });
        }
    }

   /**
    * Must be called after construction, before playback can start; it returns this for chaining.
    * Each call adds one more lifecycle listener to the activity's change set.
    */
   public KTaobaoLiveView initLive(ViewStub viewStub){

       // The initial bar layout comes from the intent flag. setUpView redoes it once the real
       // status is known.
       if (isLive) {
           mBinding.taoliveLiveBar.setVisibility(View.VISIBLE);
           mBinding.replySendStar.setVisibility(GONE);
       } else {
           mBinding.taoliveLiveBar.setVisibility(View.GONE);
           mBinding.replySendStar.setVisibility(VISIBLE);
       }

       // Resume and pause are forwarded to both the frame and the engine. Destroy requests
       // portrait orientation, then tears everything down.
       ActivityUtils2.getBaseActivity(getContext()).getChangeSets().add(new ActivityStatusListener() {
           @Override
           public void onChange(KActivityStatus status) {
               if (status == KActivityStatus.ACTIVITY_RESUME) {
                   if (mVideoEngine != null) {
                       mVideoFrame.resumePlay();
                       mVideoEngine.resume();
                   }
               } else if (status == KActivityStatus.ACTIVITY_PAUSE) {
                   if (mVideoEngine != null) {
                       mVideoFrame.pausePlay();
                       mVideoEngine.pause();
                   }
               } else if (status == KActivityStatus.Activity_DESTROY) {
                   VideoScreenUtils.requestPortrait(ActivityUtils2.getActivity(KTaobaoLiveView.this.getContext()),1);
                   // Teardown runs only when both the engine and the frame exist. Listeners are
                   // removed before the engine is destroyed, because the engine is a shared
                   // singleton.
                   if (mVideoEngine != null && mVideoFrame != null) {
                       mVideoFrame.pausePlay();
                       mVideoFrame.destroy();
                       mVideoEngine.unRegisterStatusChangeListener(statusChangeListener);
                       mVideoEngine.unRegisterMessageListener(messageListener);
                       mVideoEngine.destroy();
                       if (mVideoFrame != null) {
                           mVideoFrame.destroy();
                           mVideoFrame = null;
                       }
                       LiveViewManager.getInstance().destroy();
                       // Without this, the avatar loop would keep rescheduling itself after the
                       // activity is gone.
                       mHandler.removeCallbacksAndMessages(null);
                   }
               }
           }
       });

       // 先destroy掉，防止重复注册
       if (mVideoEngine != null) {
           mVideoEngine.unRegisterStatusChangeListener(statusChangeListener);
           mVideoEngine.unRegisterMessageListener(messageListener);
           mVideoEngine.destroy();
           if (mVideoFrame != null) {
               mVideoFrame.destroy();
               mVideoFrame = null;
           }
           // Also resets the LiveViewManager singleton, so init starts from a fresh frame.
           LiveViewManager.getInstance().destroy();
       }
        // init builds new frames and registers with the engine again.
        init(viewStub);
        return this;
    }

    private void init(ViewStub viewStub) {

        // The video frame is created and inflated into the caller's stub before the engine starts,
        // because the status callback's setUpView plays through mVideoFrame.
        mVideoFrame = new VideoFrame(getContext());
        // 可以在Application中配置，也可以在业务代码中
        TaoLiveSdk.setApplication(KPApplication.getApplication());
        mVideoFrame.onCreateView(viewStub);

        // 聊天列表的view
        mChatFrame = new ChatFrame(getContext());
        // The chat and favor stubs come from data-binding stub proxies, so each frame inflates
        // into its own slot in this layout.
        mChatFrame.onCreateView(mBinding.chatStub.getViewStub());

        mFavFrame = new FavFrame(getContext());
        mFavFrame.onCreateView(mBinding.favStub.getViewStub());

        // VideoEngine is a process-wide singleton. This is why initLive and the destroy path
        // unregister this view's listeners explicitly.
        mVideoEngine = VideoEngine.getInstance();
        mVideoEngine.registerStatusChangeListener(statusChangeListener);
        // Both listeners are registered before start() is called.
        mVideoEngine.registerMessageListener(messageListener, new MessageFilter() {
            @Override
            public boolean filter(int msgType) {
                return true;
            }
        });

        // Click handling for these three buttons goes to helper listener classes created around
        // this view.
        mBinding.sendStar.setOnClickListener(FirstLiveViewClickListener.create(this));
        mBinding.sendMsg.setOnClickListener(SecondLiveViewClickListener.create(this));
        mBinding.liveSend.setOnClickListener(ThirdLiveViewClickListener.create(this));

        // init data
        if (liveId != 0) {
            // A known live id addresses the room directly. Otherwise the engine is given the user
            // id to find the room.
            mVideoEngine.setParams(String.valueOf(liveId), null);
            // Shares the title and live id from the loaded model through the app event bus. Before
            // setUpView runs, a tap does nothing.
            mBinding.liveShare.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mDataModel != null) {
                        AppEvents.ShareLiveEvent info = new AppEvents.ShareLiveEvent();
                        info.context = getContext();
                        info.title = mDataModel.mVideoInfo.title;
                        info.liveId = mDataModel.mVideoInfo.liveId;
                        RxEventBus.getDefault().post(info);
                    }
                }
            });

            // A second share button with the same behaviour, placed elsewhere in the layout.
            mBinding.liveShare2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mDataModel != null) {
                        AppEvents.ShareLiveEvent info = new AppEvents.ShareLiveEvent();
                        info.context = getContext();
                        info.title = mDataModel.mVideoInfo.title;
                        info.liveId = mDataModel.mVideoInfo.liveId;
                        RxEventBus.getDefault().post(info);
                    }
                }
            });
        } else {
            mVideoEngine.setParams(null, String.valueOf(userId));
        }
        // Starts loading. Results come back through statusChangeListener and messageListener.
        mVideoEngine.start();

        initSoftInputMonitor();
        // Starts the avatar loop described at mHandler.
        mHandler.sendEmptyMessage(MSG_AVATARS_UPDATE);
        // initReplay and initCallback both need mVideoFrame, so they run after it has been created
        // and inflated.
        initReplay();
        initCallback();
    }

    /**
     * An optimistic like. The shown count rises at once and the favor is sent for the current
     * room. For example, a count of 9999 becomes 10000 and shows as "1万". Nothing happens while
     * the room info or the count is still unknown.
     */
    void onFavClick(View view) {
        if (mDataModel != null && mDataModel.mRoomInfo != null) {
            if (mInteractBusiness == null) {
                mInteractBusiness = new InteractBusiness();
            }
            if (mBizCount != -1) {
                mBizCount += 1;
                mBinding.liveFavCount.setText(formateFavNum(mBizCount));
                mFavFrame.sendFavor(mDataModel.mRoomInfo.roomId);
            }
        }
    }

    /**
     * Opens the keyboard on the edit box. The layout listener from initSoftInputMonitor then
     * reveals the input bar.
     */
    void onInputClick(View view) {
        SysUtils.showInputMethodPanel(ActivityUtils2.getActivity(getContext()), mBinding.liveEdit);
    }

    /**
     * Requires loaded room info. An empty message only shows a toast.
     */
    void onSendMsgClick(View view) {
        if (mDataModel != null && mDataModel.mRoomInfo != null) {
            if (mInteractBusiness == null) {
                mInteractBusiness = new InteractBusiness();
            }
            final String msg = mBinding.liveEdit.getText().toString();
            if (TextUtils.isEmpty(msg)) {
                Toast.makeText(getContext(), "发送内容不能为空", Toast.LENGTH_SHORT).show();
            } else {
                ChatMessage message = new ChatMessage();
                // The sender nick is filled only when a login strategy is set; otherwise the chat
                // item keeps its default nick.
                LoginStrategy loginStrategy = TaoLiveSdk.getInstance().getLoginStrategy();
                if (loginStrategy != null) {
                    message.mUserNick = loginStrategy.getNick();
                }
                message.mContent = msg;
                // The message is added to the local chat list, the box is cleared and the keyboard
                // is closed, all before the server request. The request's callback does not touch
                // the UI.
                mChatFrame.addItem(message);
                mBinding.liveEdit.setText("");
                SysUtils.closeInputMethod(mBinding.liveEdit);
                mInteractBusiness.sendMessage(mDataModel.mRoomInfo.roomId, msg, new ResultCallback() {
                    @Override
                    public void onResult(int code, Map<String, Object> responseParams, Object... objects) {
                        //如果需要使用消息的相关接口，在相应的code里面得到object
                    }
                });
            }
        }
    }

    /**
     * Hooks the SDK video frame's error UI and player events. Most handlers here only log.
     */
    private void initCallback() {
        // 视频错误界面上的重试按钮和回调
        mReloadBtn = (TextView) mVideoFrame.getContentView().findViewById(com.taobao.taolive.sdk.R.id.taolive_video_error)
                .findViewById(com.taobao.taolive.sdk.R.id.taolive_video_error_btn);
        // Show and hide events of the error panel are logged but do not change this layout.
        mVideoFrame.setOnVideoErrorListener(new VideoListeners.VideoErrorListener() {
            @Override
            public void onShowError() {
                Log.e(TAG, "onshowerror");
            }

            @Override
            public void onHideError() {
                Log.e(TAG, "onhideerror");
            }
        });

        // Taps on the error panel go to the LiveCallbackHolder singleton rather than to this
        // instance.
        mVideoFrame.setOnVideoErrorClickListener(LiveCallbackHolder.getInstance());
        mVideoFrame.setOnVideoStatusListener(new LiveViewManager.VideoStatusListener() {
            @Override
            public void onSurfaceCreated() {


            }

            @Override
            public void onPrepared() {
            }

            @Override
            public boolean onError(IMediaPlayer mediaPlayer, int what, int extra) {
                Log.e(TAG, "onError");
                return false;
            }

            @Override
            public boolean onInfo(IMediaPlayer mediaPlayer, int what, int extra, Object obj) {
                return false;
            }

            @Override
            public void onCompletion(IMediaPlayer mediaPlayer) {
                Log.e(TAG, "onCompetion");
            }

            @Override
            public void onEnd() {
                Log.e(TAG, "onEnd");
            }

            @Override
            public void onAnchorLeave() {
                Log.e(TAG, "on anchor leave");
            }

            @Override
            public void onAnchorBack() {
                Log.e(TAG, "on anchor back");
            }

            @Override
            public void onNetworkChange(boolean avaiable, boolean changedTo) {
                Log.e(TAG, "onNetworkChange");
            }
        });
    }

    /**
     * Static, so it can be reached without an instance of this view.
     */
    static void onVideoErrorClick() {
        Log.e(TAG, "videoerror click");
    }

    /**
     * Binds the replay bar's position, duration, play and pause button and seek bar to the player
     * controller. It then shows or hides the chat, favor and entry widgets according to the
     * intent's isLive flag.
     */
    private void initReplay() {

        mControllerHolder.currentTimeTv = mBinding.livePosition;
        mControllerHolder.totalTimeTv = mBinding.liveDuration;
        mControllerHolder.playOrPauseButton = mBinding.livePause;
        // Drawables used for the play and pause button states.
        mControllerHolder.startResId = R.drawable.taolive_video_play;
        mControllerHolder.pauseResId = R.drawable.taolive_video_pause;
        mControllerHolder.seekBar = mBinding.liveSeekbar;
        mVideoFrame.getPlayerController().setControllerHolder(mControllerHolder);

        if (isLive) {
            mBinding.chatStubLayout.setVisibility(View.VISIBLE);
            mBinding.favStubLayout.setVisibility(View.VISIBLE);
            mBinding.liveAvatarEnterContent.setVisibility(View.VISIBLE);
            mBinding.liveStatus.setText("直播");
        } else {
            mBinding.chatStubLayout.setVisibility(View.GONE);
            mBinding.favStubLayout.setVisibility(View.GONE);
            mBinding.liveAvatarEnterContent.setVisibility(View.GONE);
            mBinding.liveStatus.setText("回放");
        }
    }

    /**
     * Counts of 10000 and up are shown in 万 followed by the hundreds digits, truncated. Examples:
     * 12345 gives "1万23", 10500 gives "1万05", 10050 and 120000 give "1万" and "12万", and 9999 gives
     * "9999".
     */
    private String formateFavNum(long num) {
        String str = "";
        if (num >= 10000) {
            long wanNum = num / 10000;
            // The hundreds part, from 0 to 99, which is kept as two digits after the 万 unit.
            long qianNum = (num % 10000) / 100;
            if (qianNum != 0) {
                // A leading zero keeps 10500 as "1万05", so it is not read as 1万5.
                str = wanNum + "万" + (qianNum < 10 ? "0" : "") + qianNum;
            } else {
                str = wanNum + "万";
            }
        } else {
            str = num + "";
        }
        return str;
    }

    /**
     * Runs when the engine reports status 1. A null model or one without video info is ignored, so
     * the screen stays as initialised.
     */
    private void setUpView(LiveDataModel object) {
        if (object == null || object.mVideoInfo == null) {
            return;
        }
        // Shows the viewer's own nick as the first entry line.
        String nick = TaoLiveSdk.getInstance().getLoginStrategy().getNick();
        mBinding.liveAvatarEnter.setText(nick + " 来了");

        mDataModel = object;
        // An empty live id gets a fixed error address instead of a real stream.
        if (TextUtils.isEmpty(mDataModel.mVideoInfo.liveId)) {
            mVideoFrame.playStreamUrl("http://error.example");
        } else {
            // Landscape rooms force the activity into landscape and drop focus from the edit box.
            // onConfigurationChanged then resets the keyboard measurements.
            if (mDataModel.mVideoInfo.landScape) {
                ActivityUtils2.getActivity(getContext()).
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                mBinding.liveEdit.clearFocus();
            }
            // Seeds the like count so onFavClick can work before any 1002 message arrives.
            mBizCount = object.mVideoInfo.praiseCount;
            mBinding.liveFavCount.setVisibility(View.VISIBLE);
            mBinding.replyFavCount.setVisibility(View.VISIBLE);
            mBinding.liveFavCount.setText(formateFavNum(mBizCount));
            mBinding.replyFavCount.setText(formateFavNum(mBizCount));
            mBinding.liveNum.setText(object.mVideoInfo.totalJoinCount + "观看");
            mBinding.liveLocation.setText(mDataModel.mVideoInfo.location);
            mBinding.liveName.setText(mDataModel.mVideoInfo.broadCaster.accountName);
            String url = object.mVideoInfo.broadCaster.headImg;
            // 协议相对地址补上 http
            if (url != null && url.startsWith("//")) {
                int length = url.length();
                url = "http://" + url.substring(2, length);
            }
            // Loads the host avatar as a bitmap and sets it on the header image once it is ready.
            Glide.with(getContext()).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    showBitmap(resource);
                }

                public void showBitmap(Bitmap resource) {
                    mBinding.liveHeaderImage.setImageBitmap(resource);
                }
            });
            // Video status 0 means live; any other status is treated as a replay. This overrides
            // the flag taken from the intent.
            if (mDataModel.mVideoInfo.status == 0) {
                isLive = true;
            } else {
                isLive = false;
            }
            if (isLive) {
                mBinding.liveAvatarEnterContent.setVisibility(View.VISIBLE);
                mBinding.taoliveLiveBar.setVisibility(View.VISIBLE);
                mBinding.replySendStar.setVisibility(GONE);
                mBinding.liveStatus.setText("直播");
            } else {
                mBinding.liveAvatarEnterContent.setVisibility(View.GONE);
                mBinding.taoliveLiveBar.setVisibility(View.GONE);
                mBinding.replySendStar.setVisibility(VISIBLE);
                mBinding.liveStatus.setText("回放");
            }
            // Plays the live URL with frame status 0 or the replay URL with status 2. If the
            // matching URL is empty, it falls back to the error address.
            if (isLive && !TextUtils.isEmpty(mDataModel.mVideoInfo.liveUrl)) {
                mVideoFrame.changeStatus(0);
                mVideoFrame.playStreamUrl(mDataModel.mVideoInfo.liveUrl);
            } else if (!isLive && !TextUtils.isEmpty(mDataModel.mVideoInfo.replayUrl)) {
                mVideoFrame.changeStatus(2);
                mVideoFrame.playStreamUrl(mDataModel.mVideoInfo.replayUrl);
            } else {
                mVideoFrame.playStreamUrl("http://error.example");
            }
        }
    }

    /**
     * 200 ms after switching to landscape, it clears the keyboard baseline so the next layout pass
     * re-measures it with the new window size.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    mIsSoftShow = false;
                    minH = Integer.MIN_VALUE;
                    maxH = Integer.MIN_VALUE;
                }
            }, 200);
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Shared between the layout listener and onConfigurationChanged. Integer.MIN_VALUE marks a
     * height that has not been measured yet.
     */
    private boolean mIsSoftShow = false;
    private int minH = Integer.MIN_VALUE;
    private int maxH = Integer.MIN_VALUE;

    /**
     * The first measured covered height becomes minH, the keyboard-closed baseline. Any different
     * later height means the keyboard is shown. For example, if the root is 1920 px and the
     * visible frame shrinks to 1100 px, the covered height is 820. With a baseline of 0, the input
     * bar gets an 820 px bottom margin.
     */
    private void initSoftInputMonitor() {
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                Rect r = new Rect();
                KTaobaoLiveView.this.getWindowVisibleDisplayFrame(r);
                // Despite its name, this holds the height covered by system UI or the keyboard:
                // the root height minus the visible frame height.
                int screenHeight = KTaobaoLiveView.this.getRootView().getHeight() - (r.bottom - r.top);
                Log.e("Keyboard Size", "Size: " + screenHeight);
                if (minH == Integer.MIN_VALUE) {
                    minH = screenHeight;
                } else {
                    // After these two steps, maxH always holds the latest non-baseline
                    // measurement.
                    maxH = screenHeight;
                    maxH = Math.max(maxH, screenHeight);
                }
                if (minH == screenHeight) {
                    mIsSoftShow = false;
                } else {
                    mIsSoftShow = true;
                }
                if (mIsSoftShow) {
                    // Deferred by 100 ms, then the bar is repositioned with the measured heights.
                    postDelayed(this::adjustInputLayout, 100);
                } else {
                    // With the keyboard closed, the input bar is hidden and focus leaves the edit
                    // box.
                    mBinding.liveInput.setVisibility(GONE);
                    mBinding.liveEdit.clearFocus();
                }
            }

            // Sets the bar's bottom margin to the keyboard height (maxH - minH), so it sits just
            // above the keyboard, then shows it and focuses the edit box.
            void adjustInputLayout() {
                MarginLayoutParams mlp = (MarginLayoutParams) mBinding.liveInput.getLayoutParams();
                mlp.bottomMargin = maxH - minH;
                mBinding.liveInput.setLayoutParams(mlp);
                mBinding.liveInput.setVisibility(VISIBLE);
                mBinding.liveEdit.requestFocus();
            }
        });
    }
}
