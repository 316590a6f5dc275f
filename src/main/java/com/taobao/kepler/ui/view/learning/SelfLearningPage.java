/*
 * Shows a pull-to-refresh list of self-study course categories, with one cell per product that has
 * courses, plus a loading view that replaces the list while a request runs. On construction it
 * restores a cached MtopResponse through StaticCacheManager and renders it at once, or else posts
 * a reload after 200 ms. Each successful response is cached again, sorted by product id and
 * rebuilt into cells. A cell shows its new flag when the category's newest course id exceeds the
 * id last stored in the "learning" SharedPreferences. A click stores that id and opens
 * LearningTrainActivity with the ids of all shown categories.
 */
package com.taobao.kepler.ui.view.learning;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.core.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.model.CourseProduct;
import com.taobao.kepler.network.request.FindselfcoursecategoryRequest;
import com.taobao.kepler.network.response.FindselfcoursecategoryResponse;
import com.taobao.kepler.network.response.FindselfcoursecategoryResponseData;
import com.taobao.kepler.staticache.StaticCacheField;
import com.taobao.kepler.staticache.StaticCacheManager;
import com.taobao.kepler.ui.viewwrapper.DragAndRefresh;
import com.taobao.kepler.ui.ViewWrapper.CellViewHolder;
import com.taobao.kepler.ui.activity.LearningTrainActivity;
import com.taobao.kepler.ui.activity.MainTabLearningActivity;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.kepler.video.widget.PageLoadingView;
import com.taobao.kepler.ui.view.AdvanceRadioButton;
import com.taobao.kepler.ui.view.AdvanceRadioGroup;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

public class SelfLearningPage extends FrameLayout {

    /**
     * These four strings are both SharedPreferences keys and mLastIdMap keys, each holding the
     * newest course id seen when that category was last opened.
     */
    private static final String ZTC_KEY = "ztc_category_last_id";
    private static final String ZZ_KEY = "zz_category_last_id";
    private static final String HY_KEY = "hy_category_last_id";
    private static final String TBK_KEY = "tbk_category_last_id";

    // Indexed by product id; ids without a category map to an empty key.
    private static final String[] PRODUCT_KEY_TABLE = {"", ZTC_KEY, ZZ_KEY, "", HY_KEY, TBK_KEY};

    /**
     * Filled by loadLastIds inside initView before any cell can be added, and updated by
     * writeLastIds on click; the add*Cell methods unbox its values, so every key must be present.
     */
    private Map<String, Long> mLastIdMap;

    /**
     * Holds the category cells; it is emptied and refilled on each successful response.
     */
    @BindView(R.id.learning_train_category_container)
    LinearLayout container;

    /**
     * Pull-to-refresh wrapper around the inflated category layout; its view is added as this
     * page's first child.
     */
    DragAndRefresh mDrag;

    private PageLoadingView mLoadingView;

    /**
     * Product ids of the shown cells, in ascending order, passed to LearningTrainActivity on each
     * click; it stays null until the first successful response.
     */
    int[] mValidCategories;

    /**
     * StaticCacheManager saves and restores this field under the name "data", so a new page can
     * render the last successful response before any network call.
     */
    @StaticCacheField(name = "data")
    MtopResponse mainData;
    /**
     * The single listener for every category request; it hands finishLoading -1 on a system error,
     * -2 on other errors and 0 on success.
     */
    private IRemoteBaseListener dataListener = new IRemoteBaseListener() {
        @Override
        public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
            mDrag.notifyRefreshCompleted();
            finishLoading(-1);
        }

        @Override
        public void onSuccess(int id, MtopResponse response, BaseOutDo baseOutDo, Object o) {
            // The raw response is stored and cached before parsing, so a later page instance can
            // replay it through this same method.
            mainData = response;
            StaticCacheManager.save(SelfLearningPage.this);
            mDrag.notifyRefreshCompleted();
            finishLoading(0);
            // The bytes are parsed again on every call, including the replay of the cached
            // response from the constructor.
            FindselfcoursecategoryResponseData data = (FindselfcoursecategoryResponseData) MtopConvert.jsonToOutputDO(response.getBytedata(), FindselfcoursecategoryResponse.class).getData();
            // Sorting fixes the cell order; for example, results with ids 5, 1, 4 produce cells
            // for 1, 4 and 5 in that order.
            Collections.sort(data.result, ProductIdComparator.getInstance());
            // Old cells are cleared first so a refresh does not append duplicates.
            container.removeAllViews();
            List<Integer> categories = new ArrayList<>();
            // Only ids 1, 2, 4 and 5 with a positive totalCount get a cell; any other id, or a
            // category with zero courses, is skipped and left out of mValidCategories.
            for (CourseProduct course : data.result) {
                if (course.productId == 1 && course.totalCount > 0) {
                    addZtcCell(course.productId, course.totalCount, course.newestCourseId);
                    categories.add(course.productId);
                } else if (course.productId == 2 && course.totalCount > 0) {
                    addZzCell(course.productId, course.totalCount, course.newestCourseId);
                    categories.add(course.productId);
                } else if (course.productId == 4 && course.totalCount > 0) {
                    addHyCell(course.productId, course.totalCount, course.newestCourseId);
                    categories.add(course.productId);
                } else if (course.productId == 5 && course.totalCount > 0) {
                    addTbkCell(course.productId, course.totalCount, course.newestCourseId);
                    categories.add(course.productId);
                }
            }
            // Copied in the same sorted order in which the cells were added.
            mValidCategories = new int[categories.size()];
            for (int i = 0; i < categories.size(); i++) {
                mValidCategories[i] = categories.get(i);
            }
        }

        @Override
        public void onError(int i, MtopResponse mtopResponse, Object o) {
            // On either error path, cells from an earlier success stay in the container but are
            // hidden by finishLoading.
            mDrag.notifyRefreshCompleted();
            finishLoading(-2);
        }
    };

    public SelfLearningPage(Context context) {
        this(context, null);
    }

    public SelfLearningPage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must run before restore: replaying the cached response adds cells, and those need
     * the bound container and the loaded last ids.
     */
    public SelfLearningPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.common_window_bg));
        initView();
        StaticCacheManager.restore(this);
        // With a cached response, it is replayed as if it had just arrived and no request is sent,
        // so fresh data then comes only from a pull or a reload.
        if (mainData != null) {
            dataListener.onSuccess(0, mainData, null, null);
        } else {
            // Without a cache, the first load is deferred by 200 ms through
            // SelfLearningPageRunner, which calls reloadAll.
            postDelayed(SelfLearningPageRunner.create(this), 200L);
        }
    }

    void _lambda$initViews$223() {
        reloadAll();
    }

    // SelfLearningPageCheckedListener's target: this page shows no radio group, so a change has nothing to do.
    void _lambda$initViews$222(AdvanceRadioGroup group, AdvanceRadioButton button) {
    }

    /**
     * Sends a request and swaps the list for the spinner; the loading view's reload button does
     * the same two steps.
     */
    void reloadAll() {
        loadData();
        startLoadingEffects();
    }

    /**
     * Adds the pull-to-refresh wrapper first and the loading view second; startLoadingEffects and
     * finishLoading tell them apart only by type.
     */
    private void initView() {
        final ViewGroup categoryView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.page_learning_train_category, this, false);
        mDrag = DragAndRefresh.create(categoryView, this);
        mDrag.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
                // Pulling is allowed only when the first child of the inflated layout is at its
                // top, rather than the content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, categoryView.getChildAt(0), header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // A pull skips startLoadingEffects, so the list stays visible while the request
                // runs.
                loadData();
            }
        });
        addView(mDrag.getView());

        mLoadingView = new PageLoadingView(getContext());
        mLoadingView.setOnReloadListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
                startLoadingEffects();
            }
        });
        addView(mLoadingView);
        // ButterKnife binds container through SelfLearningPage_ViewBinding, searching under this
        // page, so it must run after the views are added.
        ButterKnife.bind(this);
        loadLastIds();
    }

    /**
     * Starts the spinner on the loading view and hides every other child.
     */
    private void startLoadingEffects() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof PageLoadingView) {
                ((PageLoadingView) child).startLoading();
            } else {
                child.setVisibility(GONE);
            }
        }
    }

    /**
     * The codes map to loading view states: 0 finishLoad, -1 showError(true), -2 showError(false),
     * 1 showEmpty. Other children are visible only for 0, so any other code hides the list, and an
     * unknown code leaves the loading view unchanged.
     */
    final void finishLoading(int serverResult) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof PageLoadingView) {
                if (serverResult == 0) {
                    ((PageLoadingView) child).finishLoad();
                } else if (serverResult == -1) {
                    ((PageLoadingView) child).showError(true, "");
                } else if (serverResult == -2) {
                    ((PageLoadingView) child).showError(false, "");
                } else if (serverResult == 1) {
                    ((PageLoadingView) child).showEmpty();
                }
            } else {
                if (serverResult == 0) {
                    child.setVisibility(VISIBLE);
                } else {
                    child.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Adds a cell for product 1. The new flag shows only when newestCourseId exceeds the stored
     * id; for example, 120 against a stored 100 shows it, and a stored default of 0 shows it for
     * any positive id.
     */
    final void addZtcCell(int categoryId, long count, long newestCourseId) {
        TrainCategoryCell cell = new TrainCategoryCell(LayoutInflater.from(getContext()).inflate(R.layout.cell_learning_train_category, container, false))
                .setCount(count);
        cell.bg.setImageResource(R.drawable.learning_train_ztc_bg);
        cell.logo.setImageResource(R.drawable.learning_train_ztc);
        cell.newFlag.setVisibility(newestCourseId > mLastIdMap.get(ZTC_KEY) ? VISIBLE : GONE);
        container.addView(cell.getView());
        // The tag lets CategoryClickListener get this cell back to hide its new flag.
        cell.getView().setTag(cell);
        cell.getView().setOnClickListener(new CategoryClickListener(categoryId, newestCourseId));
    }

    /**
     * Same steps as addZtcCell, using product 2's images and ZZ_KEY.
     */
    final void addZzCell(int categoryId, long count, long newestCourseId) {
        TrainCategoryCell cell = new TrainCategoryCell(LayoutInflater.from(getContext()).inflate(R.layout.cell_learning_train_category, container, false))
                .setCount(count);
        cell.bg.setImageResource(R.drawable.learning_train_zz_bg);
        cell.logo.setImageResource(R.drawable.learning_train_zz);
        cell.newFlag.setVisibility(newestCourseId > mLastIdMap.get(ZZ_KEY) ? VISIBLE : GONE);
        container.addView(cell.getView());
        cell.getView().setTag(cell);
        cell.getView().setOnClickListener(new CategoryClickListener(categoryId, newestCourseId));
    }

    /**
     * Same steps as addZtcCell, using product 4's images and HY_KEY.
     */
    final void addHyCell(int categoryId, long count, long newestCourseId) {
        TrainCategoryCell cell = new TrainCategoryCell(LayoutInflater.from(getContext()).inflate(R.layout.cell_learning_train_category, container, false))
                .setCount(count);
        cell.bg.setImageResource(R.drawable.learning_train_hygl_bg);
        cell.logo.setImageResource(R.drawable.learning_train_hygl);
        cell.newFlag.setVisibility(newestCourseId > mLastIdMap.get(HY_KEY) ? VISIBLE : GONE);
        container.addView(cell.getView());
        cell.getView().setTag(cell);
        cell.getView().setOnClickListener(new CategoryClickListener(categoryId, newestCourseId));
    }

    /**
     * Same steps as addZtcCell, using product 5's images and TBK_KEY.
     */
    final void addTbkCell(int categoryId, long count, long newestCourseId) {
        TrainCategoryCell cell = new TrainCategoryCell(LayoutInflater.from(getContext()).inflate(R.layout.cell_learning_train_category, container, false))
                .setCount(count);
        cell.bg.setImageResource(R.drawable.learning_train_tbk_bg);
        cell.logo.setImageResource(R.drawable.learning_train_tbk);
        cell.newFlag.setVisibility(newestCourseId > mLastIdMap.get(TBK_KEY) ? VISIBLE : GONE);
        container.addView(cell.getView());
        cell.getView().setTag(cell);
        cell.getView().setOnClickListener(new CategoryClickListener(categoryId, newestCourseId));
    }

    /**
     * Every outcome of the request comes back through dataListener.
     */
    private void loadData() {
        KPRemoteBusiness.build(new FindselfcoursecategoryRequest()).registeListener(dataListener).startRequest();
    }

    /**
     * The default of 0 stands for no course opened yet; all four keys are put so the lookups in
     * the add*Cell methods never unbox null.
     */
    private void loadLastIds() {
        mLastIdMap = new HashMap<>(4);
        SharedPreferences sp = getContext().getSharedPreferences("learning", Context.MODE_PRIVATE);
        mLastIdMap.put(ZTC_KEY, sp.getLong(ZTC_KEY, 0));
        mLastIdMap.put(ZZ_KEY, sp.getLong(ZZ_KEY, 0));
        mLastIdMap.put(HY_KEY, sp.getLong(HY_KEY, 0));
        mLastIdMap.put(TBK_KEY, sp.getLong(TBK_KEY, 0));
    }

    /**
     * Updates the in-memory map and the preferences together. productId indexes PRODUCT_KEY_TABLE,
     * so it must be 0 to 5, and 0 or 3 select the empty key.
     */
    private void writeLastIds(int productId, long newestCourseId) {
        mLastIdMap.put(PRODUCT_KEY_TABLE[productId], newestCourseId);
        SharedPreferences sp = getContext().getSharedPreferences("learning", Context.MODE_PRIVATE);
        sp.edit().putLong(PRODUCT_KEY_TABLE[productId], newestCourseId).apply();
    }

    /** The views SelfLearningPage$TrainPageWrapper_ViewBinding fills: the suggestion row and the category list. */
    static class TrainPageWrapper {
        View sugWrapper;
        LinearLayout sugContainer;
        LinearLayout categoryContainer;
    }

    /**
     * Holder for one category cell; its four fields match the ids that
     * SelfLearningPage$TrainCategoryCell_ViewBinding looks up.
     */
    static class TrainCategoryCell extends CellViewHolder {
        @BindView(R.id.learning_train_logo)
        ImageView logo;
        @BindView(R.id.learning_train_bg)
        ImageView bg;
        @BindView(R.id.learning_train_new)
        ImageView newFlag;
        @BindView(R.id.learning_train_new_desc)
        TextView newDesc;

        protected TrainCategoryCell(View view) {
            super(view);
        }

        /**
         * Appends a fixed suffix to the count; for example, 12 gives "12篇自学教程", and its leading
         * number is then highlighted.
         */
        public TrainCategoryCell setCount(long count) {
            setHighlightedDesc(count + "篇自学教程");
            return this;
        }

        public TrainCategoryCell setHighlightedDesc(String fullDesc) {
            SpannableString ss = new SpannableString(fullDesc);
            // Colors from index 0 up to the first "篇", which is the count digits; for "12篇…" that
            // is characters 0 to 1. The text must contain "篇", since indexOf would otherwise
            // return -1 and setSpan would throw.
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.learn_orange_hightlight)), 0, fullDesc.indexOf("篇"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            newDesc.setText(ss);
            return this;
        }
    }

    /**
     * Keeps the product id and newest course id of the cell it was attached to.
     */
    private class CategoryClickListener implements OnClickListener {

        private int categoryId;
        private long newestCourseId;

        public CategoryClickListener(int categoryId, long newestCourseId) {
            this.categoryId = categoryId;
            this.newestCourseId = newestCourseId;
        }

        @Override
        public void onClick(View v) {
            // Logs a usage event named for the product; any other id logs nothing but still opens
            // the activity.
            if (categoryId == 1) {
                KeplerUtWidget.utWidget(MainTabLearningActivity.class, "Tutorial_Zhitongche");
            } else if (categoryId == 2) {
                KeplerUtWidget.utWidget(MainTabLearningActivity.class, "Tutorial_zuanzhan");
            } else if (categoryId == 4) {
                KeplerUtWidget.utWidget(MainTabLearningActivity.class, "Tutorial_Hangye");
            } else if (categoryId == 5) {
                KeplerUtWidget.utWidget(MainTabLearningActivity.class, "Tutorial_Taobaoke");
            }
            // mValidCategories is read at click time, so it reflects the latest response rather
            // than the one that built this cell.
            getContext().startActivity(LearningTrainActivity.makeIntent(getContext(), categoryId, mValidCategories));
            // Storing the newest id keeps the flag hidden on later rebuilds until a larger course
            // id arrives.
            writeLastIds(categoryId, newestCourseId);
            ((TrainCategoryCell) v.getTag()).newFlag.setVisibility(GONE);
        }
    }
}
