/*
 * Shows a horizontal list of filters and applies the one the user picks as a "type_filter" effect
 * on the session's EffectEditor. onViewCreated loads the filter list through the component's
 * FilterManager and remembers which entry was chosen on entry before clearing every flag. It then
 * restores the adapter's selection from the first filter effect already in the editor. Each pick
 * writes its list index into the filter so that reopening the panel can find it again, and it
 * records the index so rollback can restore the flags. In image mode, the panel uses its own
 * layout and close controls.
 */
package com.taobao.drabelor.container.edit.impl.modules.filter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.drabelor.business.DrabelorComponent;
import com.taobao.drabelor.business.IdRes2;
import com.taobao.drabelor.business.LayoutRes2;
import com.taobao.drabelor.business.beautyfilter.FilterBeautyAdapter;
import com.taobao.drabelor.business.beautyfilter.FilterManager;
import com.taobao.taopai.business.beautysticker.json.FilterRes1;
import com.taobao.taopai.business.common.ObjectLocator;
import com.taobao.taopai.business.filter.FilterItemDecoration;
import com.taobao.taopai.business.util.TPUTUtil;
import com.taobao.taopai.container.edit.mediaeditor.EffectEditor;
import com.taobao.taopai.container.edit.mediaeditor.EffectEditor.EffectItem;
import com.taobao.taopai.container.module.fragment.CustomFragment;

import app.filter.FilterPanelScreen;

import imagemodule.ImageModuleController;

import java.util.ArrayList;
import java.util.List;

import app.common.ExposureTracker;

public final class FilterPanelFragment extends CustomFragment<FilterPanelScreen> {

    public FilterManager filterManager;
    public RecyclerView filterRecyclerView;
    public FilterBeautyAdapter filterAdapter;
    public ArrayList<FilterRes1> filterList = new ArrayList<>();
    public EffectEditor effectEditor;
    public ExposureTracker exposureTracker;

    public int pendingPosition = -1;
    public int originalPosition = -1;

    public String sourceType = "video";

    public final DrabelorComponent getComponent() {
        // The hosting activity must implement ObjectLocator, otherwise this cast throws
        // ClassCastException.
        return ((ObjectLocator<?>) getActivity()).locate(null, DrabelorComponent.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The "video" default only survives when there are no arguments; arguments without
            // "from" give null, which isImageMode treats as video.
            sourceType = getArguments().getString("from");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (isImageMode()) {
            return inflater.inflate(LayoutRes2.ly_filter_image_panel, null);
        } else {
            return inflater.inflate(LayoutRes2.ly_filter_panel, null);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        effectEditor = getModule().getEditorSession().getEffectEditor();
        filterManager = getComponent().getFilterManager();


        // The callback is registered before the adapter and tracker exist, so each of its methods
        // null-checks them.
        filterManager.setMaterialCallback(materialCallback);

        filterRecyclerView = view.findViewById(IdRes2.tp_edit_video_filter);
        filterRecyclerView.addItemDecoration(
            new FilterItemDecoration(getContext()));
        filterList = filterManager.initBeautyFilterRes(filterList);

        // If several entries are flagged, the last one wins as originalPosition; every flag is
        // then cleared so that the adapter starts from the editor's effect instead.
        for (int i = 0; i < filterList.size(); i++) {
            if (filterList.get(i).choosed) {
                originalPosition = i;
            }
            filterList.get(i).choosed = false;
        }

        filterAdapter = new FilterBeautyAdapter(getContext(), filterManager, filterList, 0, null, FilterBeautyAdapter.TYPE_EDIT);

        List<EffectItem> effectItemList = effectEditor.getEffects("type_filter");
        // The adapter must already exist here, because the listener is installed on it.
        initItemChoiceListener();
        filterRecyclerView.setAdapter(filterAdapter);

        if (effectItemList != null && effectItemList.size() > 0) {
            // This reads back the index stored by onItemChoosed; a stored -1 falls back to the
            // first entry, and with no filter effect the adapter's selection is left as it is.
            int pos = ((FilterRes1) effectItemList.get(0).data).position;
            if (-1 != pos) {
                filterAdapter.setChoosedV2(pos);
            } else {
                filterAdapter.setChoosedV2(0);
            }
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        filterRecyclerView.setLayoutManager(linearLayoutManager);
        filterRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Exposure is tracked only once scrolling settles. The null check matters because
                // the tracker is created after this listener is added.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (exposureTracker != null) {
                        exposureTracker.trackExposureOfItemWhenIDLE();
                    }
                }
            }
        });

        exposureTracker = new ExposureTracker(filterAdapter, linearLayoutManager, filterRecyclerView);
        // The data stays marked as not prepared until onFilterUpdate delivers filters and sets it
        // to true.
        exposureTracker.setDataPrepared(false);
        if (isImageMode()) {
            View closeBtn = view.findViewById(IdRes2.close);
            FrameLayout llSubMenu = view.findViewById(IdRes2.tp_edit_filter_layout);
            closeBtn.setOnClickListener(closeClickListener);
            llSubMenu.setOnClickListener(closeClickListener);
        }
    }

    /**
     * rollback re-marks the entry chosen on entry and clears the one picked here, unless that is
     * the same entry.
     */
    @Override
    public void rollback() {
        super.rollback();
        if (filterList != null) {
            if (originalPosition != -1) {
                filterList.get(originalPosition).choosed = true;
            }
            // With no pick in this session, pendingPosition stays -1 and only the entry-time flag
            // is restored.
            if (pendingPosition != -1 && pendingPosition != originalPosition) {
                filterList.get(pendingPosition).choosed = false;
            }
        }
    }

    public final boolean isImageMode() {
        // Only the exact value "image" selects image mode.
        return TextUtils.equals(sourceType, "image");
    }

    public View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both the close button and the surrounding frame close the image module named
            // "Filter".
            new ImageModuleController(getModule().getEditorSession()).closeImageModule("Filter");
        }
    };

    public final void initItemChoiceListener() {
        filterAdapter.setFilterInterfaceV2(new FilterBeautyAdapter.FilterChooseListenerV2() {
            @Override
            public void onItemChoosed(int beautyMode, int lastchoosePos) {
                EffectItem filter = new EffectItem();

                filter.type = "type_filter";

                FilterRes1 filterRes = filterList.get(lastchoosePos);
                // Storing the index on the filter itself is what lets the next onViewCreated
                // select the same entry from the effect list.
                filterRes.position = lastchoosePos;
                filter.data = filterRes;
                effectEditor.addEffect(filter);

                // The index is kept so rollback can clear this pick if it differs from the
                // entry-time choice.
                pendingPosition = lastchoosePos;

                /*****
                 * 上报选择滤镜
                 */
                TPUTUtil.VideoPreviewUt.filterSelected(
                        getModule().getDrabelorParams(),
                        filterList.get(lastchoosePos).name);

            }
        });
    }

    public final FilterManager.FilterManagerCallback materialCallback = new FilterManager.FilterManagerCallback() {

        @Override
        public void updateFilterItemStatus(String itemId) {
            if (filterAdapter != null) {
                filterAdapter.updateFilterItemStatus(itemId);
            }
        }

        @Override
        public void onFaceUpdate() {

        }

        @Override
        public void onFilterUpdate(ArrayList<FilterRes1> updates) {
            if (filterAdapter != null) {
                // A filter update refreshes the chosen state before redrawing, and marks the
                // exposure data as ready.
                filterAdapter.updateChooseStatus();
                filterAdapter.notifyDataSetChanged();
            }
            if (exposureTracker != null) {
                exposureTracker.setDataPrepared(true);
            }
        }

        @Override
        public void onItemOnClick(FilterRes1 updateFilter, int position) {
            if (filterAdapter != null) {
                filterAdapter.onItemOnClick(updateFilter, position);
            }
        }
    };
}
