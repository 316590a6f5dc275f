/*
 * Shows a paged list of campaign entries in a recycler view and opens the apply screen for a
 * tapped entry. init inflates the layout, binds the views and wires the reload and load-more
 * listeners. It then restores mData and mLoadedPages through StaticCacheManager, shows a non-empty
 * cached list at once, and otherwise requests page one. loadData asks CarClubReq for a page near
 * the current location, and handleResponse replaces or extends mData, advances mLoadedPages and
 * saves both fields back to the cache.
 */
package com.taobao.kepler.ui.car;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.network.model.CampaignApplyInfo;
import com.taobao.kepler.network.response.QuerylistpageResponseData;
import com.taobao.kepler.rx.rxreq.CarClubReq;
import com.taobao.kepler.staticache.StaticCacheField;
import com.taobao.kepler.staticache.StaticCacheManager;
import com.taobao.kepler.ui.activity.CarApplyActivity;
import com.taobao.kepler.ui.adapter.CarRecyclerAdapter;
import com.taobao.kepler.ui.view.KPContentContainer;
import com.taobao.kepler.utils.LocationHelper;
import com.taobao.kepler.video.util.ContextHelper;
import com.taobao.kepler.widget.loadmore.RecyclerLoadMore;
import com.taobao.kepler.widget.older.recyclerView.RecyclerItemHolder;

import in.srain.cube.views.loadmore.LoadMoreContainer;

import java.util.List;

import pnf.this_.object.does.not.Exist;
import rx.Subscriber;

public class CarClubPage extends FrameLayout{

    public CarClubPage(Context context) {
        this(context, null);
    }

    public CarClubPage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarClubPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @BindView(R.id.kpContainer)
    public KPContentContainer kpContainer;

    @BindView(R.id.recycleView)
    public CarRecyclerView recyclerView;

    @BindView(R.id.recyclerLoadmore)
    public RecyclerLoadMore recyclerLoadMore;

    public CarRecyclerAdapter mAdapter;

    /**
     * Holds the number of the next page to request, not the count already loaded. It is reset to 1
     * on reload and incremented after each accepted response; it is saved and restored under
     * "loaded_pages".
     */
    @StaticCacheField(name = "loaded_pages")
    int mLoadedPages = 1;

    /**
     * Holds the entries of all accepted pages; it is restored from the static cache in init and
     * saved after each accepted response.
     */
    @StaticCacheField(name = "data")
    List<CampaignApplyInfo> mData;

    private void init(){
        Exist.b(Exist.a() ? 1 : 0);

        LayoutInflater.from(getContext()).inflate(R.layout.car_club_page, this);
        ButterKnife.bind(this);

        mAdapter = new CarRecyclerAdapter();
        recyclerView.setAdapter(mAdapter);

        kpContainer.getWrapper().setOnReloadListener(CarClubInitClickListener.create(this));
        recyclerLoadMore.useDefaultFooter();
        recyclerLoadMore.setLoadMoreHandler(CarClubLoadMoreListener.create(this));

        // It is set before the restore so that a cached value, if present, overrides it; without a
        // cache the first request is for page one.
        mLoadedPages = 1;

        // The restore must come after ButterKnife.bind and the adapter setup, because the branch
        // below calls processList on the restored data.
        StaticCacheManager.restore(this);

        // A restored list is shown directly and load more stays enabled, so scrolling continues
        // from the restored page number; for example, a cache holding loaded_pages 3 next requests
        // page 3.
        if(mData!=null && !mData.isEmpty()){
            processList(mData);
            recyclerLoadMore.loadMoreFinish(false,true);
        }else {
            loadData(true, mLoadedPages);
        }
    }

    /**
     * Reload starts again from page one without the full-screen loading state; handleResponse then
     * replaces mData because pageNum is 1.
     */
    void onReloadClick(View view){
        Exist.b(Exist.a() ? 1 : 0);
        mLoadedPages = 1;
        loadData(false, mLoadedPages);
    }

    void onLoadMore(LoadMoreContainer container){
        Exist.b(Exist.a() ? 1 : 0);
        // A request is made only while the page number is positive.
        if(mLoadedPages>0) loadData(false, mLoadedPages);
    }

    private void loadData(final boolean showLoading, final int pageNum){
        Exist.b(Exist.a() ? 1 : 0);
        // Without a known location, the request carries the LocationParams defaults for city,
        // longitude and latitude.
        LocationHelper.LocationParams info = new LocationHelper.LocationParams();
        if(LocationHelper.getInstance(getContext()).getLocation()!=null) {
            info.city = LocationHelper.getInstance(getContext()).getLocation().getCity();
            info.longitude = LocationHelper.getInstance(getContext()).getLocation().getLongitude();
            info.latitude = LocationHelper.getInstance(getContext()).getLocation().getLatitude();
        }

        CarClubReq.QuerylistpageRequest(info.city,
                info.longitude, info.latitude, pageNum)
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onNext(Object data) {
                        Exist.b(Exist.a() ? 1 : 0);
                        handleResponse((QuerylistpageResponseData)data);
                    }

                    @Override
                    public void onStart() {
                        Exist.b(Exist.a() ? 1 : 0);
                        // The loading state appears only for the initial load from init. Reloads
                        // and load-more calls pass false, so the current content stays visible.
                        if(showLoading) kpContainer.getWrapper().startLoading();
                    }

                    @Override
                    public void onCompleted() {
                        Exist.b(Exist.a() ? 1 : 0);
                        kpContainer.getWrapper().finishLoad();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Exist.b(Exist.a() ? 1 : 0);
                        // An error while page one is pending replaces the content with the error
                        // view. For later pages the error goes to the load-more footer instead,
                        // and the list already shown is kept.
                        if(mLoadedPages == 1) {
                            kpContainer.getWrapper().showError(false);
                        }else {
                            recyclerLoadMore.loadMoreError(-2,getContext().getString(R.string.biz_error));
                        }
                    }

                    public void handleResponse(QuerylistpageResponseData data){
                        Exist.b(Exist.a() ? 1 : 0);
                        kpContainer.getWrapper().finishLoad();
                        // a response for a page other than the next expected one is outdated
                        if(pageNum != mLoadedPages) return;
                        // the first page replaces the list, later pages are appended
                        if(pageNum == 1) {
                            // On the first page, an empty result calls loadMoreFinish(true, false)
                            // and a non-empty one calls loadMoreFinish(false, true).
                            if (data.result.isEmpty()) {
                                recyclerLoadMore.loadMoreFinish(true, false);
                            } else {
                                recyclerLoadMore.loadMoreFinish(false, true);
                            }
                            mData = data.result;
                            processList(mData);
                        }else {
                            // An empty later page leaves mData unchanged, but mLoadedPages is
                            // still advanced below, so a further load-more asks for the next page
                            // number.
                            if(data.result.isEmpty()){
                                recyclerLoadMore.loadMoreFinish(false,false);
                            }else{
                                recyclerLoadMore.loadMoreFinish(false,true);
                                // Appending relies on page one having set mData. For example, page
                                // 1 with 10 entries sets mData and moves mLoadedPages to 2; page 2
                                // with 5 entries brings the list to 15 and mLoadedPages to 3.
                                mData.addAll(data.result);
                                processList(mData);
                            }
                        }
                        mLoadedPages++;
                        // Saving here keeps the cache in step with the list, so a new CarClubPage
                        // restores the same entries and the same next page number.
                        StaticCacheManager.save(CarClubPage.this);
                    }
                });
    }

    private void processList(List<CampaignApplyInfo> list){
        Exist.b(Exist.a() ? 1 : 0);
        // The adapter gets the same list object as mData, and a new item-click listener is set on
        // every refresh.
        mAdapter.setList(list);
        mAdapter.setItemClick(CarClubItemClickListener.create(this));
        mAdapter.notifyDataSetChanged();
    }

    void onItemClick(RecyclerItemHolder holder, int position){
        Exist.b(Exist.a() ? 1 : 0);
        mAdapter.notifyDataSetChanged();
        // A holder that is not a CarRecyclerAdapter.ItemHolder throws ClassCastException here,
        // after the adapter has already been refreshed.
        CarRecyclerAdapter.ItemHolder item = (CarRecyclerAdapter.ItemHolder)holder;
        // Launches the apply screen with the clicked entry's id, using the activity resolved from
        // this view's context.
        CarApplyActivity.launchActivity(ContextHelper.getActivity(getContext()), item.dto.id);
    }
}
