/*
 * Shows one course's detail screen, built in code rather than from a layout. The course id comes
 * from the launching intent. The root is a vertical LinearLayout with the toolbar added first.
 * loadData then requests the course and, on success, stores the response in mData and appends
 * either a video page or a text page. The toolbar's share image captures a share template filled
 * from mData and hands the bitmap to the share framework. onPause and onDestroy forward to the
 * video content only when the view after the toolbar is a VideoDetailPage.
 */
package com.taobao.kepler.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.taobao.kepler.R;
import com.taobao.kepler.network.response.GetcoursedetailbyidResponse;
import com.taobao.kepler.network.response.GetcoursedetailbyidResponseData;
import com.taobao.kepler.rx.RxRequest;
import com.taobao.kepler.rx.RxThrowable;
import com.taobao.kepler.share.KShareInfo;
import com.taobao.kepler.share.ShareFramework;
import com.taobao.kepler.share.ShareUtils;
import com.taobao.kepler.ui.ViewWrapper.CommonShareTemplate;
import com.taobao.kepler.ui.ViewWrapper.TextDetailWrapper;
import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.kepler.utils.ScreenshotUtil;
import com.taobao.kepler.video.KpUtils;
import com.taobao.kepler.video.player.VControl;
import com.taobao.kepler.video.ui.VideoDetailPage;
import com.taobao.kepler.utils.FileUtils;
import com.taobao.kepler.video.widget.PageLoadingView;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

public class LearningCourseDetailActivity extends BaseActivity{

    /**
     * Puts the id under "course_id", the same key onCreate reads back, with -1 as the default when
     * the extra is absent.
     */
    public static Intent makeIntent(Context c, long courseId) {
        Intent intent = new Intent(c, LearningCourseDetailActivity.class);
        intent.putExtra("course_id", courseId);
        return intent;
    }

    private LinearLayout mRoot;
    /**
     * Stays null until a response has been parsed; the share action returns early while it is
     * null.
     */
    private GetcoursedetailbyidResponseData mData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getIntent() != null) {
            // Tags the page with the course id as text, so a missing extra is reported as "-1".
            pageProperties("tutorialId", getIntent().getLongExtra("course_id", -1) + "");
        }
        getWindow().setFormat(PixelFormat.TRANSPARENT);
        // The toolbar is added to this root first, at index 0, so whichever detail view
        // handleResponse adds lands at index 1.
        mRoot = new LinearLayout(this);
        mRoot.setBackgroundColor(ContextCompat.getColor(this, R.color.common_window_bg));
        mRoot.setOrientation(LinearLayout.VERTICAL);
        setContentView(mRoot);

        NavigationToolbar toolbar = new NavigationToolbar(this);
        toolbar.useStatusBarPaddingOnKitkatAbove();
        toolbar.hideAssistAction();
        toolbar.setTitle("详情");
        toolbar.setOnToolbarActionListener(new NavigationToolbar.NavigationActionListener() {
            @Override
            public void onTitleAction() {

            }

            @Override
            public void onGoBackAction() {
                LearningCourseDetailActivity.this.finish();
            }

            @Override
            public void onAssistAction() {

            }

            @Override
            public void onRightImgAction() {
                // Tapping share before the course has loaded does nothing, because the template
                // and share info are both filled from mData.
                if(mData == null) return;

                // Sharing is split across two callbacks: onPrepareView fills the template view
                // from mData, and onScreenshotFinished receives the captured bitmap and builds the
                // share info around it.
                ScreenshotUtil screenshotUtil = new ScreenshotUtil();
                screenshotUtil.setOnScreenshotListener(new ScreenshotUtil.ScreenshotListener() {
                        @Override
                        public void onPrepareView(View view) {
                            CommonShareTemplate templateWrapper = new CommonShareTemplate(view);
                            // The same landing-page URL is built again in onScreenshotFinished
                            // from videoId; change both together so the image and the link agree.
                            String dest = "shuyuan.taobao.com/#!/tutorial/detail?id=" + mData.videoId;
                            String url = ShareUtils.toLandingPageUrl(dest);
                            templateWrapper.loadData(mData, url);
                        }

                        @Override
                        public void onScreenshotFinished(Bitmap imageBitmap) {
                            // Records the share event, keyed by the video id, before the share
                            // sheet is opened.
                            KeplerUtWidget.utWidget(LearningCourseDetailActivity.this, "Share", "tutorialId", "" + mData.videoId);
                            KShareInfo shareInfo = new KShareInfo();
                            shareInfo.mTitle = mData.videoName;
                            shareInfo.mContent = mData.desc;
                            shareInfo.mThumbResId = R.drawable.icon;
                            shareInfo.mImageBitmap = imageBitmap;
                            shareInfo.mImageUrl = mData.imgUrl;
                            String dest = "shuyuan.taobao.com/#!/tutorial/detail?id=" + mData.videoId;

                            String url =  ShareUtils.toLandingPageUrl(dest);
                            shareInfo.mUrl = url;
                            // The key/value pair repeats the tracking tag, so the share framework
                            // receives the same identifier used for page tracking.
                            shareInfo.key = "tutorialId";
                            shareInfo.value = "" + mData.videoId;
                            ShareFramework.getFramework(LearningCourseDetailActivity.this).share(shareInfo);
                        }
                    });
                // Starts the capture of the common_share_template layout; the listener set above
                // is driven from this call.
                screenshotUtil.shotLayout(LearningCourseDetailActivity.this, R.layout.common_share_template);
            }
        });

        toolbar.openRightImgMode();
        toolbar.setRightImgDrawable(R.drawable.right_up_corner_share);
        mRoot.addView(toolbar);

        // This read is outside the null check above, which guards only the tracking call.
        mCourseId = getIntent().getLongExtra("course_id", -1);
        loadData();

    }

    long mCourseId;
    /**
     * Subscribes first and then shows the page-loading dialog; onError and handleResponse both
     * dismiss it, and a retry calls loadData again, so each attempt shows the dialog anew.
     */
    private void loadData() {
        RxRequest.getcoursedetailbyidRequest(mCourseId)
                .subscribe(new rx.j() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mDialogHepler.dismiss();
                        PageLoadingView pageLoadingView = null;
                        // Reuses an error view left by an earlier failure, found by its id, so
                        // repeated failures do not stack extra views under the toolbar.
                        if (mRoot.findViewById(R.id.page_load_view) != null) {
                            pageLoadingView = (PageLoadingView) mRoot.findViewById(R.id.page_load_view);
                        } else {
                            pageLoadingView = new PageLoadingView(LearningCourseDetailActivity.this);
                            pageLoadingView.setId(R.id.page_load_view);
                            mRoot.addView(pageLoadingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        }

                        RxThrowable throwable = RxThrowable.fromThrowable(e);
                        // System errors and other errors differ only in the first argument passed
                        // to showError; both get an empty message.
                        if (throwable.isSysErr) {
                            pageLoadingView.showError(true, "");
                        } else {
                            pageLoadingView.showError(false, "");
                        }

                        // Reload repeats the whole request; a later success removes this view in
                        // handleResponse.
                        pageLoadingView.setOnReloadListener(v -> retryLoad());
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((MtopResponse) o);
                    }

                    void retryLoad() {
                        loadData();
                    }

                    public void handleResponse(MtopResponse mtopResponse) {
                        FileUtils.toJsonPrint(mtopResponse);

                        mDialogHepler.dismiss();
                        // Removes any error view before adding the detail view, so the detail view
                        // ends up at index 1, the index onPause and onDestroy check.
                        View v = mRoot.findViewById(R.id.page_load_view);
                        if (v != null) {
                            mRoot.removeView(v);
                        }
                        BaseOutDo outputDO = MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), GetcoursedetailbyidResponse.class);
                        mData = ((GetcoursedetailbyidResponseData) outputDO.getData());
                        // With no type, only the toolbar remains on screen, but mData is already
                        // set, so sharing still works.
                        if(mData.type == null) return;

                        // Type 0 adds the video page and type 1 adds the text page; any other
                        // value adds nothing below the toolbar.
                        if ( mData.type.intValue() == 0) {
                            VideoDetailPage page = new VideoDetailPage(LearningCourseDetailActivity.this);
                            mRoot.addView(page);
                            page.loadData(mData);
                        } else if ( mData.type.intValue() == 1) {
                            TextDetailWrapper textDetailWrapper = TextDetailWrapper.create(LearningCourseDetailActivity.this);
                            mRoot.addView(textDetailWrapper.getView());
                            textDetailWrapper.applyData(mData);
                        }

                    }
                });

        mDialogHepler.showPageLoading();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // A back key-up while the full-screen video root is attached to the decor view only leaves
        // full screen via changeOri(false) and consumes the key. Any other key goes to the default
        // handling.
        boolean b = true;
        //处理再全屏视频带返回键事件
        if (keyCode == KeyEvent.KEYCODE_BACK
            && event.getAction() == KeyEvent.ACTION_UP
            && KpUtils.isAttachDecor(this, VControl.getRootView(this))) {
            VControl.changeOri(false);
        } else {
            b = super.onKeyUp(keyCode, event);
        }
        return b;
    }

    @Override
    protected void onPause() {
        // Index 1 holds the view after the toolbar; only a VideoDetailPage there has content to
        // pause, while text pages are skipped.
        if(mRoot.getChildAt(1) instanceof VideoDetailPage) {
            ((VideoDetailPage) mRoot.getChildAt(1)).mContent.onPause();
        }

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // child 0 is the toolbar; the detail page follows it
        if(mRoot.getChildAt(1) instanceof VideoDetailPage) {
            ((VideoDetailPage) mRoot.getChildAt(1)).mContent.onDestroy();
        }

        super.onDestroy();
    }
}
