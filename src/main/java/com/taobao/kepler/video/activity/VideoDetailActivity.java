/*
 * Shows a course video detail page. onCreate builds the page view, shows a loading indicator and
 * reads an int course id from the launching intent; when an id is present it sends a course-detail
 * request. Each callback dismisses the indicator first: success parses the response and hands its
 * data to the page, while both error paths only log. Key releases are redirected to
 * VControl.changeOri(false) while the player root view is attached.
 */
package com.taobao.kepler.video.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.KeyEvent;

import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.GetcoursedetailbyidRequest;
import com.taobao.kepler.network.response.GetcoursedetailbyidResponse;
import com.taobao.kepler.network.response.GetcoursedetailbyidResponseData;
import com.taobao.kepler.ui.activity.BaseActivity;
import com.taobao.kepler.utils.KLog;
import com.taobao.kepler.video.util.MtopUtils2;
import com.taobao.kepler.video.KpUtils;
import com.taobao.kepler.video.player.VControl;
import com.taobao.kepler.video.ui.VideoDetailPage;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

/**
 * @desr:课程视频详情页;
 */
public class VideoDetailActivity extends BaseActivity {

    private static final String TAG = VideoDetailActivity.class.getSimpleName();

    VideoDetailPage mDetailPage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDetailPage = new VideoDetailPage(this);
        setContentView(mDetailPage);
        mDialogHepler.showPageLoading();
        Intent intent = getIntent();
        if (intent != null) {
            // -1 marks a missing extra, so a request is sent only when the intent carries a
            // course_id other than -1.
            int id = intent.getIntExtra("course_id", -1);
            if (id != -1) {
                requestApi(id);
            }
        }
    }

    private void loadData(GetcoursedetailbyidResponseData data) {
        mDetailPage.loadData(data);
    }

    private void requestApi(int id) {
        GetcoursedetailbyidRequest request = new GetcoursedetailbyidRequest();
        request.courseId = id;
        KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
            @Override
            public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                mDialogHepler.dismiss();
                MtopUtils2.logResponse(mtopResponse);
            }

            @Override
            public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                mDialogHepler.dismiss();
                KLog.d(KpUtils.toJson(mtopResponse));
                // Parses the raw response bytes into GetcoursedetailbyidResponse rather than using
                // baseOutDo, and passes the data object straight to the page.
                GetcoursedetailbyidResponse resp = (GetcoursedetailbyidResponse) MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), GetcoursedetailbyidResponse.class);
                loadData(resp.getData());
            }

            @Override
            public void onError(int i, MtopResponse mtopResponse, Object o) {
                mDialogHepler.dismiss();
                MtopUtils2.logResponse(mtopResponse);
            }
        }).startRequest();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean res = false;
        // This check applies to every key code, not only Back: if the player root view is
        // attached, the release is consumed by returning true, otherwise the default handling
        // decides.
        if (KpUtils.isAttachDecor(this, VControl.getRootView(this))) {
            VControl.changeOri(false);
            res = true;
        } else {
            res = super.onKeyUp(keyCode, event);
        }
        return res;
    }


}
