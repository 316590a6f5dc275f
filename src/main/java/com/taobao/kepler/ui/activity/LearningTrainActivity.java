/*
 * Shows a tabbed set of self-study course pages, one per product id passed in the launching
 * intent, and fills each page from a remote request. init sets up a ViewPager whose
 * TrainPageAdapter builds each page's frame lazily. Each frame holds a hidden pull-to-refresh
 * content view, a loading view, and a TrainPageWrapper stored as its tag. loadData requests one
 * product's course list and, on success, binds the data through that wrapper, swaps the loading
 * view for the content and caches the result. mViews, mProductIds and mCachedData share one index,
 * found from a product id by binary search, so mProductIds must be in ascending order.
 */
package com.taobao.kepler.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.model.CourseCategory;
import com.taobao.kepler.network.request.ListselfcourseRequest;
import com.taobao.kepler.network.response.ListselfcourseResponse;
import com.taobao.kepler.network.response.ListselfcourseResponseData;
import com.taobao.kepler.ui.ViewWrapper.BigCourseList;
import com.taobao.kepler.ui.ViewWrapper.CellViewHolder;
import com.taobao.kepler.ui.viewwrapper.DragAndRefresh;
import com.taobao.kepler.ui.ViewWrapper.SimpleCourseList;
import com.taobao.kepler.ui.model.LearningCourseBlock;
import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.kepler.video.widget.PageLoadingView;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.Arrays;
import java.util.List;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

public class LearningTrainActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    NavigationToolbar toolbar;

    @BindView(R.id.learning_train_tab)
    TabLayout tabs;

    @BindView(R.id.learning_train_pager)
    ViewPager pager;

    /**
     * Page frames by pager position, created on first instantiateItem and kept after destroyItem
     * so a page's loaded content survives being swiped away.
     */
    private FrameLayout[] mViews;
    /**
     * Product ids from the intent, one per tab; every id-to-index lookup uses Arrays.binarySearch,
     * which only works if these are sorted ascending.
     */
    private int[] mProductIds;

    /**
     * Last successful payload per page index; a null entry makes onPageSelected fetch that page, a
     * non-null one skips the fetch.
     */
    private ListselfcourseResponseData[] mCachedData;

    /**
     * Packs the starting product id and the product id list into the two extras init reads back;
     * the starting id is expected to be one of productIds, since init and loadData look up its
     * index.
     */
    public static Intent makeIntent(
            Context context, final int setupProductId, int[] productIds) {
        Intent i = new Intent(context, LearningTrainActivity.class);
        i.putExtra("setup_product_id", setupProductId);
        i.putExtra("product_ids", productIds);
        return i;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_train);
        // Binding has to happen before init, which uses toolbar, tabs and pager straight away.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        toolbar.setTitle("自学教程");
        toolbar.useStatusBarPaddingOnKitkatAbove();
        toolbar.hideAssistAction();
        toolbar.setOnToolbarActionListener(new NavigationToolbar.NavigationActionListener() {
            @Override
            public void onTitleAction() {

            }

            @Override
            public void onGoBackAction() {
                LearningTrainActivity.this.finish();
            }

            @Override
            public void onAssistAction() {

            }

            @Override
            public void onRightImgAction() {

            }
        });

        mProductIds = getIntent().getIntArrayExtra("product_ids");
        // Without this extra, product id 1 is treated as the starting page.
        final int setupProductId = getIntent().getIntExtra("setup_product_id", 1);

        // Both arrays are sized to the product count so they stay index-aligned with mProductIds
        // and the pager positions.
        mViews = new FrameLayout[mProductIds.length];
        mCachedData = new ListselfcourseResponseData[mProductIds.length];

        pager.setAdapter(new TrainPageAdapter());
        tabs.setupWithViewPager(pager);
        // Example: ids {1, 2, 4, 5} with starting id 4 give binarySearch index 2, so the third tab
        // opens first.
        pager.setCurrentItem(Arrays.binarySearch(mProductIds, setupProductId));
        // The first load waits 200 ms, giving the pager time to create the current page; loadData
        // only starts the loading view if that page's frame already exists.
        pager.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData(setupProductId);
            }
        }, 200);
        // The listener below is attached after setCurrentItem and does not see the starting
        // selection, so the startup tracking event is sent here.
        KeplerUtWidget.utWidget(this, "Tutorial_Zhitongche");
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tracking events are tied to positions 0 to 3, not to product ids; positions
                // beyond 3 send none.
                if (position == 0) {
                    KeplerUtWidget.utWidget(LearningTrainActivity.class, "Tutorial_Zhitongche");

                } else if (position == 1) {
                    KeplerUtWidget.utWidget(LearningTrainActivity.class, "Tutorial_zuanzhan");
                } else if (position == 2) {
                    KeplerUtWidget.utWidget(LearningTrainActivity.class, "Tutorial_Hangye");
                } else if (position == 3) {
                    KeplerUtWidget.utWidget(LearningTrainActivity.class, "Tutorial_Taobaoke");
                }

                // Pages are fetched on first selection; a cached page is fetched again only by
                // pull-to-refresh or the reload button.
                if (mCachedData[position] == null) {
                    loadData(mProductIds[position]);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Each callback ends the page's pull-to-refresh animation. Success binds and caches the
     * payload, a null payload shows the empty state, and both error paths show the loading view's
     * error state.
     */
    private void loadData(final int productId) {
        ListselfcourseRequest request = new ListselfcourseRequest();
        request.productId = productId;
        KPRemoteBusiness.build(request)
                .registeListener(new IRemoteBaseListener() {
                    @Override
                    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                        // The raw response bytes are converted into ListselfcourseResponse with
                        // MtopConvert instead of using the baseOutDo argument, and getData yields
                        // the payload.
                        ListselfcourseResponseData data = (ListselfcourseResponseData) MtopConvert.jsonToOutputDO(
                                mtopResponse.getBytedata(), ListselfcourseResponse.class).getData();
                        int index = Arrays.binarySearch(mProductIds, productId);
                        // With no payload the content stays hidden and nothing is cached, so
                        // selecting the page again retries the request.
                        if (data == null) {
                            notifyPtrRefreshComplete(productId);
                            PageLoadingView load = (PageLoadingView) mViews[index].findViewById(R.id.page_load_view);
                            if (load != null) {
                                load.showEmpty();
                            }
                            return;
                        }

                        TrainPageWrapper trainPageWrapper = (TrainPageWrapper) mViews[index].getTag();
                        trainPageWrapper.bindData(data);

                        // The loading view is removed on success. Later loads of this page then
                        // find none and show no loading, empty or error state.
                        PageLoadingView load = (PageLoadingView) mViews[index].findViewById(R.id.page_load_view);
                        if (load != null) {
                            mViews[index].removeView(load);
                        }
                        // Child 0 is the pull-to-refresh view added first in instantiateItem and
                        // kept GONE until data arrives.
                        mViews[index].getChildAt(0).setVisibility(View.VISIBLE);

                        notifyPtrRefreshComplete(productId);

                        // The cache is written only after the page shows the data.
                        mCachedData[index] = data;
                    }

                    @Override
                    public void onError(int i, MtopResponse mtopResponse, Object o) {
                        notifyPtrRefreshComplete(productId);
                        int index = Arrays.binarySearch(mProductIds, productId);
                        if (mViews[index] != null) {
                            PageLoadingView load = (PageLoadingView) mViews[index].findViewById(R.id.page_load_view);
                            if (load != null) {
                                load.showError(false, "");
                            }
                        }
                    }

                    @Override
                    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                        notifyPtrRefreshComplete(productId);
                        int index = Arrays.binarySearch(mProductIds, productId);
                        if (mViews[index] != null) {
                            PageLoadingView load = (PageLoadingView) mViews[index].findViewById(R.id.page_load_view);
                            if (load != null) {
                                load.showError(true, "");
                            }
                        }
                    }
                })
                .startRequest();
        // The loading state starts right after the request is sent; the null check covers a page
        // whose frame has not been created yet.
        int index = Arrays.binarySearch(mProductIds, productId);
        if (mViews[index] != null) {
            PageLoadingView load = (PageLoadingView) mViews[index].findViewById(R.id.page_load_view);
            if (load != null) {
                load.startLoading();
            }
        }
    }


    /**
     * Holds one page's two containers, filled in by the ButterKnife binding class, and rebuilds
     * their contents from a response.
     */
    class TrainPageWrapper extends CellViewHolder {
        @BindView(R.id.learn_train_category_container)
        LinearLayout categoryContainer;

        @BindView(R.id.learn_train_suggest_container)
        LinearLayout sugContainer;

        protected TrainPageWrapper(View rootView) {
            super(rootView);
        }

        /**
         * Each call clears a section before refilling it, so a refresh does not stack duplicate
         * rows. A section is hidden when its list is null or empty.
         */
        protected void bindData(ListselfcourseResponseData data) {
            if (data.suggestList == null || data.suggestList.size() == 0) {
                sugContainer.setVisibility(View.GONE);
            } else {
                sugContainer.setVisibility(View.VISIBLE);
                sugContainer.removeAllViews();
                List<LearningCourseBlock> blocks = LearningCourseBlock.from(data.suggestList);
                sugContainer.addView(BigCourseList
                        .create(getContext())
                        .hideLastDivider()
                        .setDataSrc(blocks)
                        .toLinearLayout());
            }

            categoryContainer.removeAllViews();
            if (data.categoryList != null && data.categoryList.size() != 0) {
                categoryContainer.setVisibility(View.VISIBLE);
                // Each category gets its own inflated cell showing its name above a simple course
                // list.
                for (final CourseCategory category : data.categoryList) {
                    View trainRootView = LearningTrainActivity.this.getLayoutInflater()
                            .inflate(R.layout.cell_train_category, categoryContainer, false);
                    ((TextView) trainRootView.findViewById(R.id.learning_category_name)).setText(category.name);
                    LinearLayout container = (LinearLayout) trainRootView.findViewById(R.id.learn_train_rules_container);
                    List<LearningCourseBlock> blocks = LearningCourseBlock.from(category.courseList);
                    // With fewer than four courses, e.g. 3, all rows show, the last divider is
                    // hidden and the show-all button is hidden. With four or more the divider
                    // stays and show-all opens LearningTrainCourseListActivity for this category's
                    // name and id.
                    if (blocks.size() < 4) {
                        container.addView(SimpleCourseList
                                .create(getContext())
                                .hideLastDivider()
                                .setDataSrc(blocks)
                                .toLinearLayout());
                        trainRootView.findViewById(R.id.learn_train_show_all).setVisibility(View.GONE);
                    } else {
                        container.addView(SimpleCourseList
                                .create(getContext())
                                .setDataSrc(blocks)
                                .toLinearLayout());
                        trainRootView.findViewById(R.id.learn_train_show_all)
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        LearningTrainActivity.this.startActivity(LearningTrainCourseListActivity.makeIntent(
                                                getContext(), category.name, category.categoryId.intValue()
                                        ));
                                    }
                                });
                    }

                    categoryContainer.addView(trainRootView);
                }
            } else {
                categoryContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reload action for a page's loading view, rerunning loadData for the product it was built
     * with.
     */
    class ReloadClickListener implements View.OnClickListener {
        private int productId;

        public ReloadClickListener(int productId) {
            this.productId = productId;
        }

        @Override
        public void onClick(View v) {
            loadData(productId);
        }
    }

    class TrainPageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // mViews is sized from mProductIds, so this equals the product count.
            return mViews.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title = "";
            // Titles follow the product id, not the position; ids other than 1, 2, 4 and 5 get an
            // empty title.
            switch (mProductIds[position]) {
                case 1: {
                    title = "直通车";
                    break;
                }
                case 2: {
                    title = "钻石展位";
                    break;
                }
                case 4: {
                    title = "行业攻略";
                    break;
                }
                case 5: {
                    title = "淘宝客";
                    break;
                }
            }
            return title;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough.
            return object == view;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A page is built only once; later calls reuse the cached frame with whatever it has
            // loaded.
            if (mViews[position] == null) {
                mViews[position] = new FrameLayout(LearningTrainActivity.this);

                // The page layout is inflated into a ScrollView, which is wrapped in a
                // pull-to-refresh view and hidden until data is bound.
                ScrollView sv = new ScrollView(container.getContext());
                LayoutInflater.from(container.getContext()).inflate(R.layout.page_learning_train, sv);
                sv.setOverScrollMode(View.OVER_SCROLL_NEVER);
                sv.setVerticalScrollBarEnabled(false);
                TrainPageWrapper wrapper = new TrainPageWrapper(sv);
                DragAndRefresh dragAndRefresh = DragAndRefresh.create(wrapper.getView(), container);
                dragAndRefresh.getView().setVisibility(View.GONE);

                // Added first so it is child 0, the child onSuccess makes visible.
                mViews[position].addView(dragAndRefresh.getView());
                dragAndRefresh.setPtrHandler(new PullRefreshHandler(mProductIds[position]));
                // The loading view fills the frame and carries the page_load_view id that loadData
                // and its callbacks look up.
                PageLoadingView loadingView = new PageLoadingView(LearningTrainActivity.this);
                loadingView.setOnReloadListener(new ReloadClickListener(mProductIds[position]));
                loadingView.setId(R.id.page_load_view);
                mViews[position].addView(loadingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                // Stored as the tag so onSuccess can reach the wrapper from the frame alone.
                mViews[position].setTag(wrapper);
            }

            container.addView(mViews[position]);
            return mViews[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the frame; mViews keeps it for reuse.
            container.removeView((View) object);
        }
    }

    /**
     * Finds the PtrFrameLayout with id ptr inside the product's frame and ends its refresh. Every
     * loadData callback calls this, whether or not a pull was in progress.
     */
    public void notifyPtrRefreshComplete(int productId) {
        String message = "notifyPtrRefreshComplete : " + productId;
        int index = Arrays.binarySearch(mProductIds, productId);
        PtrFrameLayout ptrLayout = (PtrFrameLayout) mViews[index].findViewById(R.id.ptr);
        ptrLayout.refreshComplete();
    }

    /**
     * Pull-to-refresh for one product's page: a pull starts loadData, and the request callbacks
     * end the refresh through notifyPtrRefreshComplete.
     */
    class PullRefreshHandler implements PtrHandler {
        private int productId;

        public PullRefreshHandler(int productId) {
            this.productId = productId;
        }

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // A pull may start only when DragAndRefresh reports the content can be pulled down.
            return DragAndRefresh.checkContentCanBePulledDown(frame, content, header);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            loadData(productId);
        }
    }
}
