/*
 * Shows a horizontal list of beauty filters for image editing and reports which one the user
 * picks. A FilterManager taken from the component supplies the filter list and calls back through
 * filterManagerCallback, which forwards list updates, clicks and item status to the
 * FilterBeautyAdapter. The adapter is built only once, either early through prefetchFilterRes or
 * when the view is created. A choice made in the adapter reaches filterChangeListener with the
 * item and its index and is also passed to TPUTUtil.VideoWatchUt. When RecordUiConfig.isNewUi
 * holds, onCreate and prefetchFilterRes skip all manager setup.
 */
package com.taobao.taopai.business.image.edit.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.drabelor.business.DrabelorComponent;
import com.taobao.taopai.business.IdRes;
import com.taobao.taopai.business.LayoutRes;
import com.taobao.drabelor.business.beautyfilter.FilterBeautyAdapter;
import com.taobao.drabelor.business.beautyfilter.FilterManager;
import com.taobao.taopai.business.beautysticker.json.FilterRes1;
import com.taobao.taopai.business.filter.FilterItemDecoration;
import com.taobao.taopai.business.util.TPUTUtil;

import java.util.ArrayList;

import app.common.ExposureTracker;
import uiconfig.RecordUiConfig;

public class BottomFilterFragment extends BaseFragment {

    public interface FilterChangeListener {
        void onFilterChanged(FilterRes1 filterRes, int index);
    }

    /**
     * Tag under which BottomMultipleBarFragment adds this panel and later looks it up with
     * findFragmentByTag.
     */
    public static final String TAG_ADD_NAME = BottomFilterFragment.class.getName();

    public RecyclerView recyclerView;
    public View.OnClickListener closeClickListener;
    public FilterChangeListener filterChangeListener;
    public ExposureTracker exposureTracker;

    public FilterManager filterManager;
    public FilterBeautyAdapter filterBeautyAdapter;
    /**
     * selectedIndex and currentRes are passed to the adapter constructor only, so changing them
     * after the adapter exists has no effect on it; use setSelected instead.
     */
    public int selectedIndex = 0;
    public FilterRes1 currentRes;
    /**
     * Replaced by the list that initBeautyFilterRes returns; onItemChoosed reads this field at
     * click time, so it indexes whatever list is stored when the click happens.
     */
    public ArrayList<FilterRes1> filterResList = new ArrayList<>();
    /**
     * Each callback checks the adapter for null because the manager can call back before
     * initAdapter has run.
     */
    public final FilterManager.FilterManagerCallback filterManagerCallback = new FilterManager.FilterManagerCallback() {
        @Override
        public void onFilterUpdate(ArrayList<FilterRes1> filterResList) {
            if (filterBeautyAdapter != null) {
                filterBeautyAdapter.updateChooseStatus();
                filterBeautyAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onItemOnClick(FilterRes1 materialRes, final int position) {
            if (filterBeautyAdapter != null) {
                filterBeautyAdapter.onItemOnClick(materialRes, position);
            }
        }

        @Override
        public void onFaceUpdate() {
        }

        @Override
        public void updateFilterItemStatus(String resourcePath) {
            if (filterBeautyAdapter != null) {
                filterBeautyAdapter.updateFilterItemStatus(resourcePath);
            }
        }
    };

    @Override
    public int getLayoutResId() {
        return LayoutRes.drabelor_bottom_filter_fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DrabelorComponent component = getComponent();
        // Without a component there is no filter manager to use, so the hosting activity is closed
        // instead.
        if (component == null) {
            getActivity().finish();
            return;
        }

        if (RecordUiConfig.isNewUi(component.getDrabelorParams())) {
            return;
        }

        filterManager = component.getFilterManager();
        filterManager.setMaterialCallback(filterManagerCallback);
        // The current list is handed in and the returned list is stored, so a list already filled
        // by prefetchFilterRes is passed back to the manager rather than starting from a new one.
        filterResList = filterManager.initBeautyFilterRes(filterResList);
    }

    public void setOnCloseClickListener(View.OnClickListener onClickListener) {
        this.closeClickListener = onClickListener;
    }

    public void setOnFilterChangedListener(FilterChangeListener listener) {
        this.filterChangeListener = listener;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is bound here once, so setOnCloseClickListener has to be called before the
        // view is created to reach the close button.
        view.findViewById(IdRes.close).setOnClickListener(closeClickListener);
        recyclerView = view.findViewById(IdRes.list);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new FilterItemDecoration(getContext()));
        // Does nothing if prefetchFilterRes already built the adapter, so the prefetched adapter
        // is the one attached below.
        initAdapter(getContext());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The tracker is only created after this listener is added, so the null check
                    // covers scroll events before that point.
                    if (exposureTracker != null) {
                        exposureTracker.trackExposureOfItemWhenIDLE();
                    }
                }
            }
        });
        recyclerView.setAdapter(filterBeautyAdapter);
        exposureTracker = new ExposureTracker(filterBeautyAdapter, linearLayoutManager, recyclerView);
    }

    /**
     * Lets the filter list and adapter be prepared before the view exists, reusing a manager
     * already set by onCreate.
     */
    public void prefetchFilterRes(Context context, DrabelorComponent component) {
        if (RecordUiConfig.isNewUi(component.getDrabelorParams())) {
            return;
        }
        if (this.filterManager == null) {
            this.filterManager = component.getFilterManager();
        }
        filterResList = filterManager.initBeautyFilterRes(filterResList);
        initAdapter(context);
    }

    /**
     * Idempotent: a second call keeps the first adapter, its context and its list.
     */
    public final void initAdapter(Context context) {
        if (filterBeautyAdapter != null) {
            return;
        }

        filterBeautyAdapter = new FilterBeautyAdapter(context, filterManager, filterResList, selectedIndex, currentRes, FilterBeautyAdapter.TYPE_EDIT);
        filterBeautyAdapter.setFilterInterface(new FilterBeautyAdapter.FilterChooseListener() {
            @Override
            public void onItemChoosed(int index) {
                if (filterChangeListener != null) {
                    filterChangeListener.onFilterChanged(filterResList.get(index), index);
                }
                TPUTUtil.VideoWatchUt.specificFilterSelected(filterResList.get(index).name);
            }
        });
    }

    public void setSelected(FilterRes1 res, int index) {
        if (filterBeautyAdapter == null) {
            return;
        }
        // An index past the end is ignored; for example, with 5 items an index of 5 returns
        // without selecting anything.
        if (filterBeautyAdapter.getItemCount() <= index) {
            return;
        }
        // A null resource at index 0 is replaced by the manager's first resource, so the adapter
        // always gets a non-null item for the first slot.
        if (res == null && index == 0) {
            res = (FilterRes1) filterManager.getResArrayList().get(0);
        }
        filterBeautyAdapter.onItemOnClick(res, index);
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(index);
        }
    }

    public int getIndexByName(String filterName) {
        // Returns -1 when no manager is set, which is the case under the new UI or before onCreate
        // or prefetchFilterRes.
        if (filterManager == null) {
            return -1;
        }
        return filterManager.getIndexByName(filterName);
    }

}
