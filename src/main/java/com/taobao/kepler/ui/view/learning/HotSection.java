/*
 * Builds the "hot" header of the learning screen as a vertical stack: a live-and-audio area, a
 * training area, a car-club area, and then a 15dp divider that stays hidden until any area adds
 * content. Data comes from one network request or, in onFinishInflate, from the StaticCacheManager
 * copy of the last successful response. In both cases it is passed to setHotLiveAndAudio and
 * setHotTrainingAndCarClub, each of which clears its containers and rebuilds them. A registered
 * RefreshFinishListener is told when every request ends, and destroy releases the live group that
 * was last built.
 */
package com.taobao.kepler.ui.view.learning;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.taobao.kepler.R;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.model.MAudioCourseDTO;
import com.taobao.kepler.network.model.MTrainingDTO;
import com.taobao.kepler.network.model.MLiveDTO;
import com.taobao.kepler.network.model.CampaignApplyInfo;
import com.taobao.kepler.network.request.FindcompositehotcourselistRequest;
import com.taobao.kepler.network.response.FindcompositehotcourselistResponse;
import com.taobao.kepler.network.response.FindcompositehotcourselistResponseData;
import com.taobao.kepler.staticache.StaticCacheField;
import com.taobao.kepler.staticache.StaticCacheManager;
import com.taobao.kepler.taolive.TaoliveLearnGroup;
import com.taobao.kepler.ui.ViewWrapper.LearningHotCarClub;
import com.taobao.kepler.ui.ViewWrapper.LearningHotLiveCourse;
import com.taobao.kepler.ui.view.Banner;
import com.taobao.kepler.utils.CollectionUtils;
import com.taobao.kepler.utils.DensityUtils;
import com.taobao.kepler.utils.LocationHelper;
import com.taobao.kepler.utils.DeviceInfoUtils;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

public class HotSection extends LinearLayout {

    private LinearLayout mHeaderContainer;
    private LinearLayout mHotLiveAndAudioContainer;
    private FrameLayout mHotTrainingContainer;
    private FrameLayout mHotCarClubContainer;

    private RefreshFinishListener mRefreshFinishListener;
    /**
     * Both fields are derived from the response in setHotTrainingAndCarClub; updateHotTraining
     * reads hotCarClub, so both must be set before either update runs.
     */
    List<MTrainingDTO> hotLiveTrain;
    CampaignApplyInfo hotCarClub;

    private View divider;

    /**
     * Saved under "data" after each successful response and read back by
     * StaticCacheManager.restore. This lets a new instance render at once without a request.
     */
    @StaticCacheField(name="data")
    FindcompositehotcourselistResponseData mData;

    /**
     * The live group built by the most recent addBigLiveEnter; the previous one is destroyed
     * whenever it is replaced.
     */
    private TaoliveLearnGroup mLiveGroup;

    public HotSection(Context context) {
        // Both shorter constructors funnel into the three-argument one, so the background and init
        // run exactly once.
        this(context, null);
    }

    public HotSection(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotSection(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.common_window_bg));
        init();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // restore must run before the null check. When no cached response exists, a runnable is
        // posted 100 ms later; otherwise the cached data is drawn immediately.
        StaticCacheManager.restore(this);
        if (mData == null){
            postDelayed(HotSectionFinishInflateRunnable.create(this),100);
        }else {
            setHotLiveAndAudio(mData);
            setHotTrainingAndCarClub(mData);
        }
    }

    void loadDataDelayed() {
        loadData();
    }

    /**
     * Child order fixes on-screen order: live/audio first, then training, then car club, with the
     * divider below the whole header.
     */
    private void init() {
        setOrientation(VERTICAL);

        mHotLiveAndAudioContainer = new LinearLayout(getContext());
        mHotLiveAndAudioContainer.setOrientation(VERTICAL);

        mHotTrainingContainer = new FrameLayout(getContext());
        mHotCarClubContainer = new FrameLayout(getContext());

        //Header
        mHeaderContainer = new LinearLayout(getContext());
        mHeaderContainer.setOrientation(VERTICAL);
        mHeaderContainer.addView(mHotLiveAndAudioContainer,ViewGroup.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        mHeaderContainer.addView(mHotTrainingContainer,ViewGroup.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        mHeaderContainer.addView(mHotCarClubContainer,ViewGroup.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        addView(mHeaderContainer);
        //View as Divider
        divider = new View(getContext());
        divider.setVisibility(GONE);
        addView(divider, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(15));
    }

    //Load data
    public void loadData(){
        loadHotCourseData();
    }

    /**
     * Always requests page 0. Coordinates are sent only when a location fix exists; otherwise the
     * defaults of a fresh LocationParams are sent.
     */
    private void loadHotCourseData() {
        FindcompositehotcourselistRequest request = new FindcompositehotcourselistRequest();
        request.pageNo = 0L;
        LocationHelper.LocationParams params = new LocationHelper.LocationParams();
        if (LocationHelper.getInstance(getContext()).getLocation() != null) {
            params.city = "";
            params.longitude = LocationHelper.getInstance(getContext()).getLocation().getLongitude();
            params.latitude = LocationHelper.getInstance(getContext()).getLocation().getLatitude();
        }
        request.city = params.city;
        request.latitude = params.latitude;
        request.longitude = params.longitude;
        // Every callback ends by calling onFinished when a listener is set, so a pull-to-refresh
        // stops on success, system error or business error alike. Only onSuccess changes mData.
        KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
            @Override
            public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                if (mRefreshFinishListener != null){
                    mRefreshFinishListener.onFinished();
                }
            }

            @Override
            public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                // The raw byte data is parsed into FindcompositehotcourselistResponse here, rather
                // than using the baseOutDo argument. It is saved to the cache before rendering, so
                // the cache holds what is shown.
                BaseOutDo outDO = MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), FindcompositehotcourselistResponse.class);
                mData = (FindcompositehotcourselistResponseData) outDO.getData();
                StaticCacheManager.save(HotSection.this);
                setHotLiveAndAudio(mData);
                setHotTrainingAndCarClub(mData);
                if (mRefreshFinishListener != null){
                    mRefreshFinishListener.onFinished();
                }
            }

            @Override
            public void onError(int i, MtopResponse mtopResponse, Object o) {
                if (mRefreshFinishListener != null){
                    mRefreshFinishListener.onFinished();
                }
            }
        }).startRequest();
    }

    public void setOnRefreshFinishListener(RefreshFinishListener listener){
        mRefreshFinishListener = listener;
    }

    private void setHotLiveAndAudio(FindcompositehotcourselistResponseData data) {
        // Clearing first makes a reload replace the area instead of appending. With no
        // mLiveCompositeDTO the method returns early, so audio courses are not shown either.
        mHotLiveAndAudioContainer.removeAllViews();

        if (data.mLiveCompositeDTO == null)
            return;

        List<MLiveDTO> itemList;
        //1.加入大图入口
        itemList = addBigLiveEnter(data);

        //2.加入小图入口
        addSmallLiveEnter(itemList);

        addAudioCourseList(data);
    }

    /**
     * Keeps only courses with a non-empty videoUrl and a non-null id. The others are removed from
     * the response's own list, which is the same object held in mData.
     */
    private void addAudioCourseList(FindcompositehotcourselistResponseData data) {
        //2.过滤不合法的数据
        if (data.audioCourseDTOList != null) {
            List<MAudioCourseDTO> illegalData = new ArrayList<>();
            for (MAudioCourseDTO course : data.audioCourseDTOList) {
                if (!TextUtils.isEmpty(course.videoUrl) && course.id != null) {
                    continue;
                }
                illegalData.add(course);
            }
            if (!illegalData.isEmpty()) {
                data.audioCourseDTOList.removeAll(illegalData);
            }
        }

        if (data.audioCourseDTOList != null && data.audioCourseDTOList.size() > 0) {
            //3.加入音频列表
            Banner audioLiveBanner = new Banner(getContext());
            audioLiveBanner.setAutoScroll(true);
            // The height-to-width ratio is 88dp in pixels over the screen width; for example, 264
            // px on a 1080 px screen gives about 0.244.
            audioLiveBanner.setRatio((float) DensityUtils.dp2px(88) / DeviceInfoUtils.getScreenWidth());
            audioLiveBanner.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    // Reads the list on every call, so the adapter always sees the filtered list.
                    return data.audioCourseDTOList.size();
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    // Each page is a new row view; destroyItem removes it from the pager, and
                    // nothing is reused.
                    HotLiveAndAudio itemView = new HotLiveAndAudio(getContext());
                    itemView.applyData(data.audioCourseDTOList.get(position));
                    container.addView(itemView);
                    return itemView;
                }

                @Override
                public boolean isViewFromObject(View view, Object o) {
                    return view == o;
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    container.removeView((View) object);
                }
            });
            mHotLiveAndAudioContainer.addView(audioLiveBanner);

            showDividerWhenHotSectionNotEmpty();
        }
    }

    private void addSmallLiveEnter(List<MLiveDTO> itemList) {
        // Needs at least two live entries. A status of 0 shows a prepare row and 1 shows an
        // on-live row; any other status adds no row but still reveals the divider. status must be
        // non-null, since intValue unboxes it.
        if (itemList.size() > 1) {
            //2.加入小图入口
            MLiveDTO item = itemList.get(1);
            if (item.status.intValue()==0) {
                HotLiveAndAudio itemView = new HotLiveAndAudio(getContext());
                itemView.applyData(HotLiveAndAudio.Type.PREPARE_LIVE, item);
                mHotLiveAndAudioContainer.addView(itemView);
            }else if (item.status == 1) {
                HotLiveAndAudio itemView = new HotLiveAndAudio(getContext());
                itemView.applyData(HotLiveAndAudio.Type.ON_LIVE, item);
                mHotLiveAndAudioContainer.addView(itemView);
            }
            showDividerWhenHotSectionNotEmpty();
        }
    }

    /**
     * Builds a new live group on every call and attaches it only when the merged list is
     * non-empty. It still destroys and replaces mLiveGroup when the list is empty.
     */
    @NonNull
    private List<MLiveDTO> addBigLiveEnter(FindcompositehotcourselistResponseData data) {
        //1.加入Taoliver入口
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        TaoliveLearnGroup itemView = new TaoliveLearnGroup(getContext());
        List<MLiveDTO> list = new ArrayList<>();
        if (!CollectionUtils.isEmpty(data.mLiveCompositeDTO.onLiveDTOList)){
            list.addAll(data.mLiveCompositeDTO.onLiveDTOList);
        }
        if (!CollectionUtils.isEmpty(data.mLiveCompositeDTO.preLiveDTOList)){
            list.addAll(data.mLiveCompositeDTO.preLiveDTOList);
        }

        if (!CollectionUtils.isEmpty(list)){
            itemView.loadData(list);
            mHotLiveAndAudioContainer.addView(itemView, params);
            showDividerWhenHotSectionNotEmpty();
        }
        if (mLiveGroup != null){
            mLiveGroup.destroy();
        }
        mLiveGroup = itemView;
        return list;
    }

    private void setHotTrainingAndCarClub(FindcompositehotcourselistResponseData data) {

        hotLiveTrain = data.trainingDTOList;
        // Only the first subway camp entry is used; a null or empty list means no car-club area.
        hotCarClub = data.subwayCampDTOList == null || data.subwayCampDTOList.isEmpty()? null :data.subwayCampDTOList.get(0);

        updateHotTraining();
        updateHotCarClub();
    }

    private void updateHotTraining() {
        mHotTrainingContainer.removeAllViews();
        if (hotLiveTrain == null || hotLiveTrain.isEmpty())   return;
        LearningHotLiveCourse hotLiveCourse = LearningHotLiveCourse.create(LayoutInflater.from(getContext()), mHotTrainingContainer);
        hotLiveCourse.bindData(hotLiveTrain);
        // The training area shows its own divider only when a car-club area follows it.
        hotLiveCourse.setDivideVisibility(hotCarClub == null? GONE:VISIBLE);
        mHotTrainingContainer.addView(hotLiveCourse.getView());
        showDividerWhenHotSectionNotEmpty();
    }

    private void updateHotCarClub() {
        mHotCarClubContainer.removeAllViews();
        if (hotCarClub == null) return;
        LearningHotCarClub carClub = LearningHotCarClub.create(LayoutInflater.from(getContext()), mHotCarClubContainer);
        carClub.bindData(hotCarClub);
        mHotCarClubContainer.addView(carClub.getView());
        showDividerWhenHotSectionNotEmpty();
    }

    /**
     * Only init sets the divider to GONE, so once any area adds content the divider stays visible
     * through later reloads.
     */
    private void showDividerWhenHotSectionNotEmpty(){
        divider.setVisibility(VISIBLE);
    }

    /**
     * Called once per loadData request, whatever the outcome.
     */
    public interface RefreshFinishListener{
        void onFinished();
    }

    /**
     * Releases the live group from the last data load; call it when the section goes away.
     */
    public void destroy() {
        if (mLiveGroup != null){
            mLiveGroup.destroy();
        }
    }
}
