// Stand-in for the live-streaming SDK's video frame (com.taobao.taolive.sdk.ui.frame.VideoFrame): a platform
// VideoView with an error panel (ids taolive_video_error / taolive_video_error_btn) in place of the caller's
// ViewStub; the SDK's own player is not present.
package com.taobao.taolive.sdk.ui.frame;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.taobao.taolive.sdk.R;
import com.taobao.taolive.sdk.ui.video.LiveVideoContainer;
import com.taobao.taolive.sdk.ui.video.PlayerController;
import com.taobao.taolive.sdk.ui.video.VideoListeners;
import com.taobao.taolive.sdk.ui.view.LiveViewManager;

public class VideoFrame {
    private final Context mContext;
    private FrameLayout mContentView;
    private VideoView mVideoView;
    private LinearLayout mErrorView;
    private PlayerController mPlayerController;
    private VideoListeners.VideoErrorListener mErrorListener;
    private LiveVideoContainer.ErrorClickListener mErrorClickListener;
    private LiveViewManager.VideoStatusListener mStatusListener;
    private int mStatus;

    public VideoFrame(Context context) {
        mContext = context;
    }

    public void onCreateView(ViewStub stub) {
        mContentView = new FrameLayout(mContext);
        mVideoView = new VideoView(mContext);
        mContentView.addView(mVideoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mErrorView = new LinearLayout(mContext);
        mErrorView.setId(R.id.taolive_video_error);
        mErrorView.setGravity(Gravity.CENTER);
        mErrorView.setVisibility(View.GONE);
        TextView retry = new TextView(mContext);
        retry.setId(R.id.taolive_video_error_btn);
        retry.setText("重试");
        retry.setOnClickListener(v -> {
            if (mErrorClickListener != null) {
                mErrorClickListener.onClick();
            }
        });
        mErrorView.addView(retry);
        mContentView.addView(mErrorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mVideoView.setOnPreparedListener(mp -> {
            showError(false);
            if (mStatusListener != null) {
                mStatusListener.onPrepared();
            }
        });
        mVideoView.setOnErrorListener((mp, what, extra) -> {
            showError(true);
            return mStatusListener != null && mStatusListener.onError(null, what, extra);
        });
        mVideoView.setOnCompletionListener(mp -> {
            if (mStatusListener != null) {
                mStatusListener.onCompletion(null);
            }
        });
        mPlayerController = new PlayerController(mVideoView);

        ViewGroup parent = (ViewGroup) stub.getParent();
        int index = parent.indexOfChild(stub);
        ViewGroup.LayoutParams params = stub.getLayoutParams();
        parent.removeViewInLayout(stub);
        if (stub.getInflatedId() != View.NO_ID) {
            mContentView.setId(stub.getInflatedId());
        }
        parent.addView(mContentView, index, params);
    }

    public View getContentView() {
        return mContentView;
    }

    public PlayerController getPlayerController() {
        return mPlayerController;
    }

    /** The room state the frame shows: 0 live, 2 replay. */
    public void changeStatus(int status) {
        mStatus = status;
    }

    public void playStreamUrl(String url) {
        mVideoView.setVideoURI(Uri.parse(url));
        mVideoView.start();
    }

    public void resumePlay() {
        if (mVideoView != null) {
            mVideoView.resume();
        }
    }

    public void pausePlay() {
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    public void destroy() {
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
    }

    public void setOnVideoErrorListener(VideoListeners.VideoErrorListener listener) {
        mErrorListener = listener;
    }

    public void setOnVideoErrorClickListener(LiveVideoContainer.ErrorClickListener listener) {
        mErrorClickListener = listener;
    }

    public void setOnVideoStatusListener(LiveViewManager.VideoStatusListener listener) {
        mStatusListener = listener;
    }

    private void showError(boolean show) {
        mErrorView.setVisibility(show ? View.VISIBLE : View.GONE);
        if (mErrorListener != null) {
            if (show) {
                mErrorListener.onShowError();
            } else {
                mErrorListener.onHideError();
            }
        }
    }
}
