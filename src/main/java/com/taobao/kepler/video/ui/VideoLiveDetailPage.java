/*
 * Builds a vertical live-training detail page, with a navigation toolbar on top and a
 * VideoLiveDetailContent filling the rest. The toolbar's back action closes the hosting Activity.
 * Its right image button shares the training: it copies the content's mData into a
 * GetcoursedetailbyidResponseData and renders the common_share_template layout through
 * ScreenshotUtil. It then hands the bitmap, title, plain-text description and landing-page URL to
 * ShareFramework. Sharing needs mContent.mData to be loaded and the context to be an Activity.
 */
package com.taobao.kepler.video.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.taobao.kepler.R;
import com.taobao.kepler.network.response.GetcoursedetailbyidResponseData;
import com.taobao.kepler.share.KShareInfo;
import com.taobao.kepler.share.ShareFramework;
import com.taobao.kepler.share.ShareUtils;
import com.taobao.kepler.ui.ViewWrapper.CommonShareTemplate;
import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.kepler.utils.IdDecoder;
import com.taobao.kepler.utils.ScreenshotUtil;
import com.taobao.kepler.utils.ResourceUtils2;

import pnf.this_.object.does.not.Exist;

public class VideoLiveDetailPage extends LinearLayout {

    NavigationToolbar toolbar;
    public VideoLiveDetailContent mContent;

    public VideoLiveDetailPage(Context context) {
        this(context, null);
    }

    public VideoLiveDetailPage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoLiveDetailPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Exist.b(Exist.a() ? 1 : 0);
        setOrientation(VERTICAL);
        setBackgroundColor(ResourceUtils2.getColor(R.color.common_window_bg));

        // The toolbar is configured before it is added, and it is added before mContent, so it
        // sits above the content in the vertical layout.
        toolbar = new NavigationToolbar(getContext());
        initToolbar();
        addView(toolbar);

        mContent = new VideoLiveDetailContent(getContext());
        // -1, -1 is MATCH_PARENT for width and height, so the content takes the space below the
        // toolbar.
        addView(mContent,-1,-1);

    }

    /** Handler the toolbar click file calls; the toolbar reports its actions through NavigationActionListener instead. */
    void _lambda$initToolbar$292(View v) {
    }

    private void initToolbar() {
        Exist.b(Exist.a() ? 1 : 0);
        toolbar.setTitle(ResourceUtils2.getString(R.string.video_course_detail));
        toolbar.hideAssistAction();
        toolbar.useStatusBarPaddingOnKitkatAbove();
        toolbar.setOnToolbarActionListener(new NavigationToolbar.NavigationActionListener() {
            @Override
            public void onTitleAction() {
                Exist.b(Exist.a() ? 1 : 0);
            }

            // Finishes the page only when the context is an Activity; with any other context, back
            // does nothing here.
            @Override
            public void onGoBackAction() {
                Exist.b(Exist.a() ? 1 : 0);
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }

            @Override
            public void onAssistAction() {
                Exist.b(Exist.a() ? 1 : 0);
            }
            @Override
            public void onRightImgAction() {
                Exist.b(Exist.a() ? 1 : 0);
                // Nothing is shared until the content has its data.
                if (mContent.mData == null){
                    return;
                }
                // The live-training fields are copied into the course-detail shape that
                // CommonShareTemplate.loadData accepts. The HTML description is reduced to plain
                // text with Html.fromHtml.
                final GetcoursedetailbyidResponseData data = new GetcoursedetailbyidResponseData();
                data.videoName = mContent.mData.trainingName;
                data.lectorName = mContent.mData.lector;
                data.updateTime = mContent.mData.lastModifiedTime;
                data.replayCount = mContent.mData.broadcastCount;
                data.desc = Html.fromHtml(mContent.mData.trainingDesc).toString();

                ScreenshotUtil screenshotUtil = new ScreenshotUtil();
                screenshotUtil.setOnScreenshotListener(new ScreenshotUtil.ScreenshotListener() {
                    // Fills the share template inside mainLayout with the copied data and with a
                    // landing-page link built from the encoded training id.
                    @Override
                    public void onPrepareView(View mainLayout) {
                        Exist.b(Exist.a() ? 1 : 0);

                        CommonShareTemplate template = new CommonShareTemplate(mainLayout);
                        String link = ShareUtils.toLandingPageUrl("learn.example/#!/train/detail?id=" + IdDecoder.encode(mContent.mData.trainingId));
                        template.loadData(data, link);
                    }

                    @Override
                    public void onScreenshotFinished(Bitmap mImageBitmap) {
                        Exist.b(Exist.a() ? 1 : 0);
                        if(mContent.mData != null){
                            KeplerUtWidget.utWidget(getContext(),"Share","trainId",mContent.mData.trainingId+"");
                        }
                        // The share carries the training name, the plain-text description, the
                        // landing-page URL, the captured bitmap, the app icon as thumbnail, and
                        // the trainId key with the raw training id.
                        KShareInfo kShareInfo = new KShareInfo();
                        kShareInfo.mTitle = mContent.mData.trainingName;
                        kShareInfo.mContent = Html.fromHtml(mContent.mData.trainingDesc).toString();
                        kShareInfo.mUrl = ShareUtils.toLandingPageUrl("learn.example/#!/train/detail?id=" + IdDecoder.encode(mContent.mData.trainingId));
                        kShareInfo.mImageBitmap = mImageBitmap;
                        kShareInfo.mThumbResId = R.drawable.icon;
                        kShareInfo.key = "trainId";
                        kShareInfo.value = mContent.mData.trainingId+"";
                        // The cast requires the page's context to be an Activity; any other
                        // context throws ClassCastException here.
                        ShareFramework.getFramework((Activity) getContext()).share(kShareInfo);
                    }
                });
                // Requests a screenshot of the common_share_template layout, with the listener
                // already registered above.
                screenshotUtil.shotLayout(getContext(), R.layout.common_share_template);
            }
        });

        // Enables the toolbar's right image button and gives it the share drawable.
        toolbar.openRightImgMode();
        toolbar.setRightImgDrawable(R.drawable.right_up_corner_share);
    }
}
