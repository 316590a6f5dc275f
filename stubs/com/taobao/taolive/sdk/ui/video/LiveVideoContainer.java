// Stand-in for the live-streaming SDK's player view (com.taobao.taolive.sdk.ui.video.LiveVideoContainer):
// a platform VideoView put in place of the caller's ViewStub; the SDK's own player is not present.
package com.taobao.taolive.sdk.ui.video;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.VideoView;

public class LiveVideoContainer {
    private final Context mContext;
    private VideoView mVideoView;

    public LiveVideoContainer(Context context) {
        mContext = context;
    }

    public void onCreateView(ViewStub stub) {
        ViewGroup parent = (ViewGroup) stub.getParent();
        int index = parent.indexOfChild(stub);
        ViewGroup.LayoutParams params = stub.getLayoutParams();
        parent.removeViewInLayout(stub);
        mVideoView = new VideoView(mContext);
        if (stub.getInflatedId() != android.view.View.NO_ID) {
            mVideoView.setId(stub.getInflatedId());
        }
        parent.addView(mVideoView, index, params);
    }

    public void playStreamUrl(String url) {
        mVideoView.setVideoURI(Uri.parse(url));
        mVideoView.start();
    }

    // The SDK's error panel over the player is not present: these calls show nothing.
    public void showVideoError(boolean landscape, int errorCode) {
    }

    public void hideVideoError() {
    }

    public void setVideoErrorText(String text, String subText) {
    }

    public interface ErrorClickListener {
        void onClick();
    }
}
