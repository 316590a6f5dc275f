/*
 * Shows a VideoLiveDetailPage as the whole screen, tags the page with the intent's training id,
 * and recycles the page's content on destroy.
 */
package com.taobao.kepler.video.activity;

import android.os.Bundle;

import com.taobao.kepler.ui.activity.BaseActivity;
import com.taobao.kepler.video.ui.VideoLiveDetailPage;

public class VideoLiveDetailActivity extends BaseActivity {

    long id;

    VideoLiveDetailPage mDetailPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getIntent()!=null){
            // A missing extra falls back to -1, so the property is then the string "-1".
            pageProperties("trainId",""+getIntent().getLongExtra("trainingId",-1));
        }
        mDetailPage = new VideoLiveDetailPage(this);
        setContentView(mDetailPage);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDetailPage != null && mDetailPage.mContent != null) {
            mDetailPage.mContent.recycle();
        }
    }
}
