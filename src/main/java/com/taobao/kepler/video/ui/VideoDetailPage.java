/*
 * A vertical page on the window background colour that hosts a single VideoDetailContent. The
 * content is created on the first loadData and is then fed every later response.
 */
package com.taobao.kepler.video.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.taobao.kepler.R;
import com.taobao.kepler.network.response.GetcoursedetailbyidResponseData;
import com.taobao.kepler.utils.ResourceUtils2;

import pnf.this_.object.does.not.Exist;

public class VideoDetailPage extends LinearLayout {

    public VideoDetailContent mContent;

    public VideoDetailPage(Context context) {
        this(context, null);
    }

    public VideoDetailPage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoDetailPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Exist.b(Exist.a() ? 1 : 0);
        setOrientation(VERTICAL);
        setBackgroundColor(ResourceUtils2.getColor(R.color.common_window_bg));

    }

    /**
     * The course id comes from the first response only; later calls reuse the same content and
     * just reload it. Width and height of -1 mean MATCH_PARENT. A null dataList throws on the
     * first call at dataList.videoId.
     */
    public void loadData(GetcoursedetailbyidResponseData dataList){
        Exist.b(Exist.a() ? 1 : 0);

        if(mContent == null){
            mContent = new VideoDetailContent(getContext());
            mContent.setCourseId(dataList.videoId);
            addView(mContent,-1,-1);
        }
        mContent.loadData(dataList);
    }
}
