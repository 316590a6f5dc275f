/*
 * Builds a vertical page of video playback sections from training and live course data, which
 * comes either from a static cache or from one remote request. Construction restores the annotated
 * fields from StaticCacheManager first. If both fields are still null, it requests the data,
 * stores and caches the result, then renders. Otherwise it renders at once. loadData clears the
 * children and appends one VideoPlayBackList section per non-empty group: matching live groups
 * first, then training groups chosen by productType. Each section is also kept in mList. The
 * public startActivity overloads open the full list screens.
 */
package com.taobao.kepler.ui.view.learning;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.taobao.kepler.R;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.model.LiveProductGroupDTO;
import com.taobao.kepler.network.model.TrainingProductType;
import com.taobao.kepler.network.request.FindtraininglistbatchRequest;
import com.taobao.kepler.network.response.FindlivelistbatchResponse;
import com.taobao.kepler.network.response.FindlivelistbatchResponseData;
import com.taobao.kepler.network.response.FindtraininglistbatchResponse;
import com.taobao.kepler.network.response.FindtraininglistbatchResponseData;
import com.taobao.kepler.staticache.StaticCacheField;
import com.taobao.kepler.staticache.StaticCacheManager;
import com.taobao.kepler.ui.ViewWrapper.SimpleCourseList;
import com.taobao.kepler.ui.ViewWrapper.ListWrapper;
import com.taobao.kepler.ui.ViewWrapper.VideoPlayBackList;
import com.taobao.kepler.ui.activity.LearningLivePlaybackListActivity;
import com.taobao.kepler.ui.activity.LearningPlaybackListActivity;
import com.taobao.kepler.ui.model.LearningCourseBlock;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

/**
 * 学习视频回放
 */

public class LearningPlaybackPage extends LinearLayout {

    /**
     * Each add method appends the section wrapper here at the same time as it adds that wrapper's
     * view. The capacity of 4 is only an initial sizing hint.
     */
    ArrayList<VideoPlayBackList> mList = new ArrayList<>(4);

    /**
     * StaticCacheManager.restore fills this from the "product_data" key, and save writes it back
     * after a successful request. It stays null when nothing was cached.
     */
    @StaticCacheField(name = "product_data")
    FindtraininglistbatchResponseData mData;

    /**
     * This works like mData but uses the "live_data" key. Either field may be cached while the
     * other is null.
     */
    @StaticCacheField(name = "live_data")
    FindlivelistbatchResponseData mLiveData;

    /**
     * Every constructor funnels into initViews, so a page built in code or inflated from XML loads
     * its data the same way.
     */
    public LearningPlaybackPage(Context context) {
        super(context);
        initViews();
    }

    public LearningPlaybackPage(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LearningPlaybackPage(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * The cache must be restored before the null check, because restore is what may populate mData
     * and mLiveData.
     */
    private void initViews(){
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.common_window_bg));
        setOrientation(VERTICAL);
        StaticCacheManager.restore(this);
        // A request is made only when both fields are missing. If either one was cached, the page
        // renders that data and does not refresh.
        if(mLiveData == null && mData == null){
            requestApi();
        }else {
            loadData();
        }
    }

    private void loadData() {
        // Clearing the children first means that rendering again after a request replaces the
        // sections instead of appending a second copy.
        this.removeAllViews();

        //运营视频
        if(mLiveData != null) {
            // Only groups whose productTypeName equals the fixed label are rendered, and they
            // always come before any training section.
            for(LiveProductGroupDTO liveProduct : mLiveData.result) {
                if(TextUtils.equals(liveProduct.productTypeName, "运营视频")) {
                    addYyspCell(liveProduct);
                }
            }
        }
        //培训内容
        if(mData != null){
            for(TrainingProductType trainingProduct:mData.result){
                // A null productType is skipped. Switching on a null boxed value would throw a
                // NullPointerException.
                if(trainingProduct.productType != null){
                    // Values outside 1 to 5, for example 6, match no case and add no section.
                    switch (trainingProduct.productType){
                        case 1://直通车
                            addZtcCell(trainingProduct);
                            break;
                        case 2://钻展
                            addZzCell(trainingProduct);
                            break;
                        case 3:
                            addQwyxCell(trainingProduct);
                            break;
                        case 4://淘宝客
                            addTbkCell(trainingProduct);
                            break;
                        case 5://会员管理
                            addHyglCell(trainingProduct);
                            break;
                    }
                }
            }
        }
    }
    /**
     * This checks only mData, so a page with cached live data but no training data still sends a
     * request. It returns this so the call can be chained.
     */
    public LearningPlaybackPage requestApiIfNoData() {
        if(mData == null) {
            requestApi();
        }
        return this;
    }
    /**
     * Both error callbacks are empty, so a failed request leaves the page as it was, possibly with
     * no sections at all.
     */
    private void requestApi() {
        FindtraininglistbatchRequest request = new FindtraininglistbatchRequest();
        request.setPageSize(4l);
        KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
            @Override
            public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
            }
            @Override
            public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {

                // The same response bytes are parsed into both response types, so this one call
                // supplies both the training groups and the live groups.
                FindtraininglistbatchResponse trainingResponse = (FindtraininglistbatchResponse) MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), FindtraininglistbatchResponse.class);
                FindlivelistbatchResponse liveResponse = (FindlivelistbatchResponse) MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), FindlivelistbatchResponse.class);
                mData = trainingResponse.getData();
                mLiveData = liveResponse.getData();

                // Saving before rendering means later instances restore this data in initViews
                // instead of requesting it again.
                StaticCacheManager.save(LearningPlaybackPage.this);
                loadData();
            }
            @Override
            public void onError(int i, MtopResponse mtopResponse, Object o) {
            }
        }).startRequest();
    }
    private List<LearningCourseBlock> getCourseList(TrainingProductType trainingProduct) {
        return LearningCourseBlock.from(trainingProduct.trainingDTOList);
    }


    /**
     * Only productType is passed, under the "productType" extra, so the list screen must pick its
     * content from that value alone.
     */
    public void startActivity(TrainingProductType trainingProduct) {
        Intent intent = new Intent();
        intent.putExtra("productType", trainingProduct.productType);
        intent.setClass(getContext(),LearningPlaybackListActivity.class);
        getContext().startActivity(intent);
    }

    /**
     * The live list screen is started without any extras.
     */
    public void startActivity(LiveProductGroupDTO liveProduct) {
        Intent intent = new Intent();
        intent.setClass(getContext(),LearningLivePlaybackListActivity.class);
        getContext().startActivity(intent);
    }

    //运营视频
    public void addYyspCell(LiveProductGroupDTO liveProduct) {
        // A null group, a null list or an empty list returns early, so such groups produce no
        // section and nothing is added to mList.
        if(liveProduct == null || liveProduct.mLiveDTOList == null || liveProduct.mLiveDTOList.size() <= 0) {
            return;
        }

        // Live sections use ListWrapper, while training sections use SimpleCourseList.
        List<LearningCourseBlock> yysp = LearningCourseBlock.from(liveProduct.mLiveDTOList);
        // The section gets a logo, a content list built from the converted blocks, and a show-all
        // listener that is given this page and the group.
        VideoPlayBackList yyspView = VideoPlayBackList.create(getContext(), this)
                .setLogo(R.drawable.learn_logo_yysp)
                .setContent(ListWrapper.create(getContext()).setDataSrc(yysp).toLinearLayout())
                .setShowAllClickListener(LearningPlaybackYyspClickListener.create(this, liveProduct));
        // The wrapper is kept in mList, and only its view is attached to the layout.
        mList.add(yyspView);
        addView(yyspView.getView());
    }

    //直通车
    public void addZtcCell(TrainingProductType trainingProduct) {
        // This uses the same guard as the live section: a missing or empty trainingDTOList adds
        // nothing.
        if(trainingProduct == null || trainingProduct.trainingDTOList == null || trainingProduct.trainingDTOList.size() <= 0) {
            return;
        }

        List<LearningCourseBlock> ztc = getCourseList(trainingProduct);
        // The content is a SimpleCourseList built from the blocks, and the show-all listener
        // receives this page and the training group.
        VideoPlayBackList ztcView = VideoPlayBackList.create(getContext(), this)
                .setLogo(R.drawable.learn_logo_ztc)
                .setContent(SimpleCourseList.create(getContext()).setDataSrc(ztc).toLinearLayout())
                .setShowAllClickListener(LearningPlaybackZtcClickListener.create(this, trainingProduct));
        mList.add(ztcView);
        addView(ztcView.getView());
    }

    //钻展
    public void addZzCell(TrainingProductType trainingProduct) {
        // This guard matches the other training sections, so an empty group is silently skipped.
        if(trainingProduct == null || trainingProduct.trainingDTOList == null || trainingProduct.trainingDTOList.size() <= 0) {
            return;
        }
        List<LearningCourseBlock> zz = getCourseList(trainingProduct);
        VideoPlayBackList zzView = VideoPlayBackList.create(getContext(), this)
                .setLogo(R.drawable.learn_logo_zz)
                .setContent(SimpleCourseList.create(getContext()).setDataSrc(zz).toLinearLayout())
                .setShowAllClickListener(LearningPlaybackZzClickListener.create(this, trainingProduct));
        mList.add(zzView);
        addView(zzView.getView());
    }

    //淘宝客
    public void addTbkCell(TrainingProductType trainingProduct) {
        if(trainingProduct == null || trainingProduct.trainingDTOList == null || trainingProduct.trainingDTOList.size() <= 0) {
            return;
        }
        List<LearningCourseBlock> tbk = getCourseList(trainingProduct);
        // This section is built the same way as the others and differs only in its logo and
        // listener class.
        VideoPlayBackList tbkView = VideoPlayBackList.create(getContext(), this)
                .setLogo(R.drawable.learn_logo_tbk)
                .setContent(SimpleCourseList.create(getContext()).setDataSrc(tbk).toLinearLayout())
                .setShowAllClickListener(LearningPlaybackTbkClickListener.create(this, trainingProduct));
        mList.add(tbkView);
        addView(tbkView.getView());
    }

    public void addQwyxCell(TrainingProductType trainingProduct) {
    }

    //会员管理
    public void addHyglCell(TrainingProductType trainingProduct) {
        // The guard is again the same: a null or empty trainingDTOList produces no section.
        if(trainingProduct == null || trainingProduct.trainingDTOList == null || trainingProduct.trainingDTOList.size() <= 0) {
            return;
        }

        List<LearningCourseBlock> hygl = getCourseList(trainingProduct);
        // The section is built from the converted blocks and registered in mList before its view
        // is added, in the same order as every other section.
        VideoPlayBackList hyglView = VideoPlayBackList.create(getContext(), this)
                .setLogo(R.drawable.learn_logo_hy)
                .setContent(SimpleCourseList.create(getContext()).setDataSrc(hygl).toLinearLayout())
                .setShowAllClickListener(LearningPlaybackHyglClickListener.create(this, trainingProduct));
        mList.add(hyglView);
        addView(hyglView.getView());
    }
}
